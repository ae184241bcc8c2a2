package `in`.co.obtato.common.tools.tasks

import android.content.ContentValues
import android.database.SQLException
import android.util.Log
import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.database.FCDBData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Writes values into the task's row of todo. field names what changed: "done" and "starred" come
 * from the lists, which already show the change; "task" is a whole task saved by the edit form.
 */
class FCUpdateTaskCoroutine(
    private val activity: MainActivity,
    private val values: ContentValues,
    private val taskID: Int,
    private val field: String
) {

    private suspend fun updateRecordInDB() {
        withContext(Dispatchers.IO) {
            try {
                val db = DatabaseHandler(activity, "feelcom_tasks_08.sqlite", 0).openDataBase()
                val rows = db!!.update("todo", values, "_id=?", arrayOf(taskID.toString()))
                FCDBData.updateRecordSuccess = rows > 0
            } catch (e: SQLException) {
                FCDBData.updateRecordSuccess = false
                Log.e(this.javaClass.toString(), "Error while connecting to database")
            }
        }
    }

    private suspend fun afterUpdatingRecord() {
        withContext(Dispatchers.Main) {
            if (!FCDBData.updateRecordSuccess) {
                activity.dialogBoxFunctions.showErrorSnackBar("Error updating task.")
            } else if (field == "task") {
                activity.dialogBoxFunctions.showSnackBar("Task updated successfully")

                /*----- Back to the pending tasks list -----*/
                FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.common.tools.tasks.FCPendingTasksFragment")
            }
        }
    }

    /**
     * afterUpdatingRecord reads the flag that updateRecordInDB set, so the two run in this order.
     */
    suspend fun updateTask() {
        updateRecordInDB()
        afterUpdatingRecord()
    }
}
