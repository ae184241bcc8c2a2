package `in`.co.obtato.content.standards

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

/**
 * Loads standards rows from the common database into a list of JCStandardsItem objects.
 */
class JCStandardsListCoroutine internal constructor(private val activity: MainActivity) {

    /**
     * Runs on the IO dispatcher. Returns an empty list when the query fails or matches nothing. On
     * failure FCDBData.dbOperationSuccess is set false and recordsFound is left unchanged.
     */
    suspend fun getStandardsList(allCommands: Boolean): ArrayList<JCStandardsItem> {
        // Create an empty list
        val dataList: ArrayList<JCStandardsItem> = ArrayList()
        withContext(Dispatchers.IO) {
            //Open database and query records
            var cursor: Cursor? = null
            var db: SQLiteDatabase? = null
            try {
                val dbHandler =
                    DatabaseHandler(activity, "ceapp_common_11.sqlite", 1) // use common database
                db = dbHandler.openDataBase()

                // Filtering binds FCMainData.currentContentTitle as a parameter, so the category
                // text is never spliced into the SQL.
                cursor = if (allCommands){ // If all items are to be returned: "allCommands" is true
                    db!!.rawQuery(
                        "SELECT standard_category,standard_number,standard_title, web_link FROM civilapp_standards",
                        null
                    )
                }
                else{ // If items to be returned are from current category: "allCommands" is false
                    db!!.rawQuery(
                        "SELECT standard_category,standard_number,standard_title, web_link FROM civilapp_standards WHERE standard_category = ?",
                        arrayOf(FCMainData.currentContentTitle)
                    )
                }
            } catch (ex: SQLException) {
                // Database operation is not successful now.
                FCDBData.dbOperationSuccess = false
                Log.e(javaClass.toString(), "Error while connecting to database")
            }

            //If cursor is not null
            if (cursor != null) {
                //Check if any records found
                val rowsFound = cursor.count
                if (rowsFound > 0) {
                    //Move to first
                    FCDBData.recordsFound = true
                    cursor.moveToFirst()

                    //Loop through all records
                    for (index in 0 until rowsFound) {
                        // For common dbase: 0 Standard Category, 1 Standard Number. 2 Standard Title, 3 Web Link

                        // Maintain all standards data in this list as JCStandardsItem objects
                        val item = JCStandardsItem()
                        // Column indexes follow the SELECT order, so reordering the query changes
                        // which field each index fills.
                        item.category = cursor.getString(0)
                        item.number = cursor.getString(1)
                        item.title = cursor.getString(2)
                        item.webLink = cursor.getString(3)
                        // position is the row's order in this result, starting at 0, not a
                        // database id.
                        item.position = index
                        dataList.add(item)
                        cursor.moveToNext()
                    }
                    cursor.close() // free the resource associated with the cursor
                    db?.close() // close database
                }
                else {
                    FCDBData.recordsFound = false
                    cursor.close() // free the resource associated with the cursor
                    db?.close() // close database
                }
            }
        }
        return dataList
    }

}
