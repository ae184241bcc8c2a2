/*
 * Puts a deleted task back in two steps. addRecordInDB inserts all nine columns on an IO thread
 * and stores the outcome in the shared FCDBData.addRecordSuccess flag. afterAddingRecord reads
 * that flag on the main thread and either restores the row in the adapter or shows an error.
 */
package `in`.co.obtato.common.tools.tasks

import android.content.ContentValues
import android.database.SQLException
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.database.FCDBData
import `in`.co.obtato.common.mainframe.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Undo of FCDeleteTaskCoroutine: the deleted row goes back into todo under its old _id, and the
 * record back into the completed list at its old position.
 */
class FCUndoDeleteTaskCoroutine(
        private val activity: MainActivity,
        private val listView: RecyclerView,
        private val adapter: CompletedTasksRecyclerViewAdapter,
        private val taskPosition: Int,
        private val restoreItem: FCTaskRecord,
        private val completedTaskHeader: TextView
) {

    private suspend fun addRecordInDB() {
        withContext(Dispatchers.IO) {
            try {
                val cv = ContentValues()
                // The old _id is written explicitly so the restored row keeps the id it had.
                cv.put("_id", restoreItem.taskID)
                cv.put("category", restoreItem.taskCategory)
                cv.put("title", restoreItem.taskTitle)
                cv.put("note", restoreItem.taskNote)
                cv.put("starred", restoreItem.starred)
                cv.put("creation_date", restoreItem.creationDate)
                cv.put("due_date", restoreItem.dueDate)
                cv.put("done", restoreItem.taskDone)
                cv.put("all_day", restoreItem.allDay)
                val db = DatabaseHandler(activity, "feelcom_tasks_08.sqlite", 0).openDataBase()
                // SQLiteDatabase.insert returns -1 on failure, e.g. when that _id is already
                // taken.
                FCDBData.addRecordSuccess = db!!.insert("todo", null, cv) != -1L
            } catch (e: SQLException) {
                // The flag is reset on failure too, so afterAddingRecord never sees a stale true
                // from an earlier insert.
                FCDBData.addRecordSuccess = false
                Log.e(this.javaClass.toString(), "Error while connecting to database")
            }
        }
    }

    private suspend fun afterAddingRecord() {
        withContext(Dispatchers.Main) {
            if (FCDBData.addRecordSuccess) {
                // The record goes back at the position it was deleted from.
                adapter.restoreItem(restoreItem, taskPosition)
                // The completed list now holds at least this task, so its header must show.
                completedTaskHeader.visibility = View.VISIBLE
                // Scrolls so the restored row is in view.
                listView.scrollToPosition(taskPosition)
            } else {
                activity.dialogBoxFunctions.showErrorSnackBar("Unable to restore the task.")
            }
        }
    }

    /**
     * The row is back in the database before the list shows it again.
     */
    suspend fun addTask() {
        addRecordInDB()
        afterAddingRecord()
    }
}
