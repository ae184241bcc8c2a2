/*
 * Reads the MCQ categories for the current main menu from the civilapp_contents table on the IO
 * dispatcher and turns each row into a JCMCQCategoryItem, keeping cursor order. It also leaves its
 * outcome in FCDBData: dbOperationSuccess is false after a failed open or query or when no rows
 * match, and recordsFound is set true only when rows exist.
 */
package `in`.co.obtato.content.mcq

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

class JCMCQCategoryCoroutine(private val activity: MainActivity) {

    /**
     * Suspends until the IO block finishes; on a failed query or no matching rows the returned
     * list is empty.
     */
    suspend fun getMCQCategoryList(): ArrayList<JCMCQCategoryItem> {

        val mcqCategoryList = ArrayList<JCMCQCategoryItem>()

        withContext(Dispatchers.IO) {

            var db: SQLiteDatabase? = null
            var cursor: Cursor? = null

            try {
                // FCMainData.currentMainMenu is bound to type=?, so it has to be set before this
                // runs.
                db = DatabaseHandler(activity, "ceapp_common_11.sqlite", 1).openDataBase()
                // The column order here fixes the getString indexes below: 0 title, 1 detail, 2
                // filter, 3 deep_link, 4 pro.
                cursor = db!!.query(false, "civilapp_contents", arrayOf("title", "detail", "filter", "deep_link", "pro"), "type=?", arrayOf(FCMainData.currentMainMenu), null, null, null, null, null)

            } catch (_: SQLException) {
                FCDBData.dbOperationSuccess = false
                Log.e(this.javaClass.toString(), "Error while connecting to database")
            }
            // A null cursor means the catch ran, so the flags stay as it set them.
            if (cursor != null) {
                FCDBData.dbOperationSuccess = true
                val rowCount: Int = cursor.count
                if (rowCount > 0) {
                    FCDBData.recordsFound = true
                    cursor.moveToFirst()
                    for (i in 0 until rowCount) {
                        val item = JCMCQCategoryItem()
                        item.title = cursor.getString(0)
                        item.detail = cursor.getString(1)
                        item.filter = cursor.getString(2)
                        item.deepLink = cursor.getString(3)
                        item.proStatus = cursor.getString(4)
                        // Zero-based row index, e.g. the third row gets 2; the row composable uses
                        // it for highlighting and bar colour.
                        item.position = i
                        mcqCategoryList.add(item)
                        cursor.moveToNext()
                    }
                    cursor.close()
                    db?.close()
                } else FCDBData.dbOperationSuccess = false
            }
        }
        return mcqCategoryList
    }
}
