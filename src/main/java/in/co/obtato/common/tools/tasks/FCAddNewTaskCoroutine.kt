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

class FCAddNewTaskCoroutine (private val activity: MainActivity, private val cv: ContentValues){

    private suspend fun addRecordInDB() {
        withContext(Dispatchers.IO) {
            try {
                val db = DatabaseHandler(activity, "feelcom_tasks_08.sqlite", 0).openDataBase()
                // insert returns the new row id, or -1 when no row was added; use closes the
                // database once the insert returns.
                val success = db!!.use { it.insert("todo", null, cv) }

                FCDBData.addRecordSuccess = success != -1L
            } catch (e: SQLException) {
                FCDBData.addRecordSuccess = false
                Log.e(this.javaClass.toString(), "Error while connecting to database")
            }
        }
    }

    private suspend fun afterAddingRecord() {
        withContext(Dispatchers.Main) {
            if (FCDBData.addRecordSuccess) {
                activity.dialogBoxFunctions.showSnackBar("New Task added successfully")

                /*----- Back to the pending tasks list -----*/
                val task = FCFragmentFunctions(activity)
                task.loadFragmentByName("in.co.obtato.common.tools.tasks.FCPendingTasksFragment")
            } else {
                activity.dialogBoxFunctions.showErrorSnackBar("Error adding task.")
            }
        }
    }


    /**
     * The IO write finishes before the Main step starts, so the flag read in afterAddingRecord is
     * the one just set.
     */
    suspend fun addTask() {
        addRecordInDB()
        afterAddingRecord()
    }
}
