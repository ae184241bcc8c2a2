/*
 * Loads every checklist row whose category equals FCMainData.currentContentFilter on the IO
 * dispatcher and returns them as JCCheckListItem objects in cursor order. The caller must be
 * inside a coroutine, which suspends until the query finishes. The outcome is also published
 * through the shared FCDBData flags dbOperationSuccess and recordsFound, which callers read after
 * the call. An empty list can mean either no matching rows or a failed connection, and only those
 * flags tell the two apart.
 */
package `in`.co.obtato.content.checklist

import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.database.FCDBData
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JCCheckListRowsCoroutine(private val activity: MainActivity) {

    suspend fun getCheckListRows(): ArrayList<JCCheckListItem> {

        val checkListRows = ArrayList<JCCheckListItem>()

        withContext(Dispatchers.IO) {         // Opens up a background thread

            var database: SQLiteDatabase? = null
            var cursor: Cursor? = null
            var rowsFound: Int

            try {
                database = DatabaseHandler(activity, "ceapp_common_11.sqlite", 1).openDataBase()
                // The column order here fixes the indices read below: 0 is _id, 1 is serial, 2 is
                // checklist_entry and 3 is done.
                cursor = database!!.query(
                    false,
                    "civilapp_checklists",
                    arrayOf("_id", "serial", "checklist_entry", "done"), "category=?",
                    arrayOf(FCMainData.currentContentFilter), null, null, null,
                    null, null)

            } catch (sqlEx: SQLException) {
                // The cursor stays null here, so the block below is skipped and an empty list is
                // returned.
                FCDBData.dbOperationSuccess = false
                Log.e(this.javaClass.toString(), "Error while connecting to database")
            }

            if (cursor != null) {
                FCDBData.dbOperationSuccess = true
                rowsFound = cursor.count
                if (rowsFound > 0) {
                    FCDBData.recordsFound = true
                    cursor.moveToFirst()
                    for (i in 0 until rowsFound) {
                        checkListRows.add(
                            JCCheckListItem().apply {
                                setID(cursor.getString(0))
                                setSerial(cursor.getString(1))
                                setTask(cursor.getString(2))
                                setDone(cursor.getString(3))
                                // Position comes from the loop counter, so the third row read gets
                                // 2.
                                setPosition(i)
                            }
                        )
                        cursor.moveToNext()
                    }
                    cursor.close()
                    database?.close()
                } else {
                    // Zero matching rows still count as a successful operation, because
                    // dbOperationSuccess was already set true above.
                    FCDBData.recordsFound = false
                }
            }

            cursor?.close()
            database?.close()
        }
            return checkListRows           // Returns the output to the calling coroutine
    }
}
