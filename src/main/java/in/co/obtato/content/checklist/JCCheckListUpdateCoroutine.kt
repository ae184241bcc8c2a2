/*
 * Writes a new done value to the checklist row whose _id matches the given ID on the IO dispatcher
 * and returns how many rows the update changed. Both the state and the ID are passed as strings,
 * which matches how JCCheckListItem holds them.
 */
package `in`.co.obtato.content.checklist

import android.content.ContentValues
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.database.FCDBData
import `in`.co.obtato.common.mainframe.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JCCheckListUpdateCoroutine(private val activity: MainActivity, private val checkListItemState: String ,private val checkListItemID: String) {

    suspend fun updateCheckList(): Int {

        var rowsAffected = 0

        withContext(Dispatchers.IO) {         // Opens up a background thread

            var database: SQLiteDatabase? = null
            try {
                database = DatabaseHandler(activity, "ceapp_common_11.sqlite", 0).openDataBase()
                val updateCheckListState = ContentValues().apply {
                    put("done", checkListItemState)
                }
                // SQLiteDatabase.update returns the number of changed rows, so an ID with no match
                // gives 0.
                rowsAffected = database!!.update("civilapp_checklists",
                    updateCheckListState, "_id=?", arrayOf(checkListItemID))
            } catch (sqlEx: SQLException) {
                    // On failure rowsAffected stays 0, and nothing in this class sets
                    // dbOperationSuccess to true on success.
                    FCDBData.dbOperationSuccess = false
                    Log.e(this.javaClass.toString(), "Error while connecting to database")
                }
            database?.close()

        }
        return rowsAffected    // Returns the output to the calling coroutine
    }
}
