package `in`.co.obtato.content.symbols

import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log

import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.database.FCDBData
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads symbol rows from the common database into a list of JCSymbolsItem objects.
 */
class JCSymbolsListCoroutine internal constructor(private val activity: MainActivity) {

    /**
     * Runs on the IO dispatcher. Returns an empty list when the query fails or matches nothing. On
     * failure FCDBData.dbOperationSuccess is set false and recordsFound is left unchanged.
     */
    suspend fun getSymbolsList(allSymbols: Boolean): ArrayList<JCSymbolsItem> {
        // Create an empty list
        val dataList: ArrayList<JCSymbolsItem> = ArrayList()
        withContext(Dispatchers.IO) {
            //Open database and query records
            var cursor: Cursor? = null
            var db: SQLiteDatabase? = null
            try {
                val dbHandler =
                    DatabaseHandler(activity, "ceapp_common_11.sqlite", 1) // use common database
                db = dbHandler.openDataBase()

                // Filtering binds FCMainData.currentContentFilter as a parameter rather than
                // splicing it into the SQL.
                cursor = if (allSymbols){ // If all items are to be returned
                    db!!.rawQuery(
                        "SELECT doctype,filter,title, bigsymbolavailable FROM civilapp_symbols",
                        null
                    )
                }
                else{ // If items to be returned are from current filter
                    db!!.rawQuery(
                        "SELECT doctype,filter,title, bigsymbolavailable FROM civilapp_symbols WHERE filter = ?",
                        arrayOf(FCMainData.currentContentFilter)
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
                        // For common dbase: 0 doctype, 1-filter. 2-title, 3-bigsymbolavailable,

                        // Maintain all symbols data in this list as JCSymbolsItem objects
                        val item = JCSymbolsItem()
                        // Indexes follow the SELECT order. fileName has no column of its own and
                        // is derived from the title.
                        item.docType = cursor.getString(0)
                        item.filter = cursor.getString(1)
                        item.title = cursor.getString(2)
                        // Spaces become underscores and the text is lowercased using the root
                        // locale, e.g. "Gate Valve" gives "gate_valve.jpg".
                        item.fileName = cursor.getString(2).replace(" ", "_").lowercase(Locale.ROOT) + ".jpg"
                        item.bigSymbolAvailable = cursor.getString(3)
                        // position is the zero-based order within this result.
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
