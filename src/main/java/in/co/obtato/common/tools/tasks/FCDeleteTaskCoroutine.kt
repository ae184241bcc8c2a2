package `in`.co.obtato.common.tools.tasks

import android.database.SQLException
import android.graphics.Color
import android.util.Log
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.database.FCDBData
import `in`.co.obtato.common.mainframe.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FCDeleteTaskCoroutine(
        private val activity: MainActivity,
        private val listView: RecyclerView,
        private val adapter: CompletedTasksRecyclerViewAdapter,
        private val taskPosition: Int,
        private val restoreItem: FCTaskRecord,
        private val completedTaskHeader: TextView
) {

    private suspend fun deleteRecordFromDB() {
        withContext(Dispatchers.IO) {
            try {
                val db = DatabaseHandler(activity, "feelcom_tasks_08.sqlite", 0).openDataBase()

                // delete returns the number of rows whose _id matches; the id is passed as a bound
                // argument to the "_id=?" clause.
                val success = db!!.use {
                    it.delete(
                            "todo",
                            "_id=?",
                            arrayOf(restoreItem.taskID.toString())
                    )
                }

                // One matching row gives 1 and counts as success; an id already gone from the
                // table gives 0 and is reported as a failure.
                FCDBData.deleteRecordSuccess = success > 0
            } catch (e: SQLException) {
                FCDBData.deleteRecordSuccess = false
                Log.e(this.javaClass.toString(), "Error while connecting to database")
            }
        }
    }


    private suspend fun afterDeletingRecord() {

        withContext(Dispatchers.Main) {
            if (FCDBData.deleteRecordSuccess) {

                // The list item is removed only after the database confirms the delete;
                // taskPosition is the index captured when this object was built.
                adapter.removeItem(taskPosition)

                val snackBar = Snackbar.make(activity.container, "Task Deleted Successfully.", Snackbar.LENGTH_LONG)
                snackBar.setAction("UNDO") {
                    // Undo is selected, restore the deleted item

                    CoroutineScope(Dispatchers.IO).launch {
                        val task = FCUndoDeleteTaskCoroutine(activity, listView, adapter, taskPosition, restoreItem, completedTaskHeader)
                        task.addTask()
                    }
                }
                snackBar.setActionTextColor(Color.YELLOW)
                snackBar.show()
            } else {
                // On failure the adapter is left unchanged, so the task stays visible in the list.
                activity.dialogBoxFunctions.showSnackBar("Unable to delete Record")
            }
        }
    }


    suspend fun deleteRecord() {
        deleteRecordFromDB()
        afterDeletingRecord()
    }
}
