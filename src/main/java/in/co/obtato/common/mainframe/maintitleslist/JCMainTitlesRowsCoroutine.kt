/*
 * Reads the rows of civilapp_contents for the current main menu on the IO dispatcher and turns
 * each row into a JCMainTitlesListItem. FCMainData.currentMainMenuType picks which column is
 * matched against FCMainData.currentMainMenu. The outcome is also written to the shared FCDBData
 * flags dbOperationSuccess and recordsFound, so callers should read those flags after the call
 * returns, next to the list.
 */
package `in`.co.obtato.common.mainframe.maintitleslist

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

class JCMainTitlesRowsCoroutine(private val activity: MainActivity) {

    suspend fun getMainTitlesRows(): ArrayList<JCMainTitlesListItem> {
        val mainTitlesListItems = ArrayList<JCMainTitlesListItem>()
        // The list is created outside the IO block and filled inside it, so it is complete once
        // withContext returns.
        withContext(Dispatchers.IO) {
            var sqlDB: SQLiteDatabase? = null
            var cursor: Cursor? = null
            try {
                val dbHandler =
                    DatabaseHandler(activity, "ceapp_common_11.sqlite", 1)
                sqlDB = dbHandler.openDataBase()

                // Only the exact string "type" matches on the type column; any other value falls
                // through to the subject query.
                if (FCMainData.currentMainMenuType == "type") {
                    // The order of this projection fixes the column indices read below: title is 1
                    // and pro is 8, while _id at index 0 is fetched but never read.
                    cursor = sqlDB!!.query(
                        false,
                        "civilapp_contents",
                        arrayOf(
                            "_id",
                            "title",
                            "icon_folder",
                            "javaclass",
                            "filter",
                            "detail",
                            "deep_link",
                            "ext", "pro"
                        ),
                        "type=?",
                        arrayOf(FCMainData.currentMainMenu), null, null, null, null, null
                    )
                } else {
                    cursor = sqlDB!!.query(
                        false,
                        "civilapp_contents",
                        arrayOf(
                            "_id",
                            "title",
                            "icon_folder",
                            "javaclass",
                            "filter",
                            "detail",
                            "deep_link",
                            "ext", "pro"
                        ),
                        "subject=?",
                        arrayOf(FCMainData.currentMainMenu),
                        null,
                        null,
                        null,
                        null,
                        null
                    )
                }
            } catch (sqle: SQLException) {
                // The cursor is assigned last in the try block, so after an exception it stays
                // null, the row block is skipped and the list comes back empty.
                FCDBData.dbOperationSuccess = false
                sqlDB?.close()
                Log.e(this.javaClass.toString(), "Error while connecting to database")
            }

            // A cursor that is present marks the operation as successful, even if it holds no
            // rows.
            if (cursor != null) {
                FCDBData.dbOperationSuccess = true
                val numberOfMainRows = cursor?.count
                // With a count of 0, recordsFound is set to false and the list is returned empty.
                if (numberOfMainRows!! > 0) {
                    FCDBData.recordsFound = true
                    var j = 0
                    cursor?.moveToFirst()
                    // j counts the rows read and the loop stops once j reaches the count; for 3
                    // rows it reads positions 0, 1 and 2, then breaks.
                    while (true) {
                        var mainItem = JCMainTitlesListItem()

                        // Each index here matches the projection order of the query above.
                        mainItem.title = cursor?.getString(1)!!
                        mainItem.iconFolder = cursor?.getString(2)!!
                        mainItem.setClass(cursor?.getString(3)!!)
                        mainItem.filter = cursor?.getString(4)!!
                        mainItem.detail = cursor?.getString(5)!!
                        mainItem.deepLink = cursor?.getString(6)!!
                        mainItem.iconExtension = cursor?.getString(7)!!
                        mainItem.proStatus = cursor?.getString(8)!!
                        // Position is the zero-based order of the row in the cursor.
                        mainItem.position = j

                        mainTitlesListItems.add(mainItem)
                        cursor?.moveToNext()
                        j++
                        if (j >= numberOfMainRows) {
                            break
                        }
                    }
                    // The cursor and the database are closed only here, after every row has been
                    // copied.
                    cursor?.close()
                    sqlDB?.close()
                } else {
                    FCDBData.recordsFound = false
                    cursor?.close()
                    sqlDB?.close()
                }
            }
        }

        return mainTitlesListItems
    }
}
