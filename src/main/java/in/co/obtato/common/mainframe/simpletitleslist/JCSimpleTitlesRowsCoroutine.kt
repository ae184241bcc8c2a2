/*
 * Reads the civilapp_contents rows for the current menu selection on the IO dispatcher and turns
 * each row into a JCSimpleTitlesListItem. The type branch matches on FCMainData.currentMainMenu,
 * while the subject branch matches on FCMainData.currentContentSubject. The result is also written
 * to the shared FCDBData flags dbOperationSuccess and recordsFound, which callers should check
 * next to the returned list.
 */
package `in`.co.obtato.common.mainframe.simpletitleslist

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

class JCSimpleTitlesRowsCoroutine(private val activity: MainActivity) {
    suspend fun getSimpleTitlesRows(): ArrayList<JCSimpleTitlesListItem> {
        val simpleTitlesListItems = ArrayList<JCSimpleTitlesListItem>()

        // The list is filled inside the IO block and returned after it finishes, so the caller
        // always gets a list, even if it is empty.
        withContext(Dispatchers.IO) {
            var sqlDB: SQLiteDatabase? = null
            var cursor: Cursor? = null
            try {
                val dbHandler = DatabaseHandler(activity,
                    "ceapp_common_11.sqlite", 1)
                sqlDB = dbHandler.openDataBase()
                // Only the exact value "type" selects the type filter; everything else queries by
                // subject.
                if (FCMainData.currentMainMenuType == "type") {
                    // The projection order sets the indices read below: type is 1, title 2,
                    // small_icon 3 and pro 8, while _id at 0 is not read.
                    cursor = sqlDB!!.query(false,
                        "civilapp_contents",
                        arrayOf(
                            "_id",
                            "type",
                            "title",
                            "small_icon",
                            "javaclass",
                            "filter",
                            "detail",
                            "deep_link",
                            "pro"
                        ),
                        "type=?",
                        arrayOf(FCMainData.currentMainMenu), null, null, null, null, null)
                } else {
                    // Unlike the type branch, the subject branch binds currentContentSubject
                    // rather than currentMainMenu.
                    cursor = sqlDB!!.query(false,
                        "civilapp_contents",
                        arrayOf(
                            "_id",
                            "type",
                            "title",
                            "small_icon",
                            "javaclass",
                            "filter",
                            "detail",
                            "deep_link",
                            "pro"
                        ),
                        "subject=?",
                        arrayOf(FCMainData.currentContentSubject), null, null, null, null, null)
                }


            } catch (sqle: SQLException) {
                // The cursor is assigned last in the try block, so after this path it stays null
                // and an empty list is returned.
                FCDBData.dbOperationSuccess = false
                Log.e(this.javaClass.toString(), "Error while connecting to database")
                sqlDB?.close()

            }

             // A cursor that is present sets dbOperationSuccess to true, whatever its row count.
             if (cursor != null) {
                FCDBData.dbOperationSuccess = true
                val numberOfMainRows = cursor?.count
                 // With no matching rows, recordsFound is set to false and the list stays empty.
                 if (numberOfMainRows!! > 0) {
                    FCDBData.recordsFound = true
                    var j = 0
                    cursor?.moveToFirst()
                    // j counts the rows copied; with a count of 2 the loop fills positions 0 and 1
                    // and then breaks.
                    while (true) {

                        var jcItItem = JCSimpleTitlesListItem()
                        jcItItem.type = cursor?.getString(1)!!
                        jcItItem.title = cursor?.getString(2)!!
                        // The small_icon column fills the whiteIcon field.
                        jcItItem.whiteIcon = cursor?.getString(3)!!
                        jcItItem.setClass(cursor?.getString(4)!!)
                        jcItItem.filter = cursor?.getString(5)!!
                        jcItItem.detail = cursor?.getString(6)!!
                        jcItItem.deepLink = cursor?.getString(7)!!
                        jcItItem.proStatus = cursor?.getString(8)!!
                        // Position records the zero-based order of the row in the cursor.
                        jcItItem.position = j
                        simpleTitlesListItems.add(jcItItem)

                        cursor?.moveToNext()
                        j++
                        if (j >= numberOfMainRows) {
                            break
                        }
                    }
                    // The cursor and the database are closed only after every row has been copied.
                    cursor?.close()
                    sqlDB?.close()
                } else {
                    FCDBData.recordsFound = false
                    cursor?.close()
                    sqlDB?.close()
                }
            }
        }

        // An empty result can mean either a failed query or no matches; the FCDBData flags tell
        // the two apart.
        return simpleTitlesListItems
    }
}
