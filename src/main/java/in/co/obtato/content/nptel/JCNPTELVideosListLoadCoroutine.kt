/*
 * Reads the NPTEL video rows for the current content filter from a local SQLite database on the IO
 * dispatcher and turns each row into a JCNPTELVideoItem. The category comes from
 * FCMainData.currentContentFilter. The outcome is also reported through the shared flags
 * FCDBData.dbOperationSuccess and FCDBData.recordsFound. The returned list is empty when no cursor
 * is obtained or no rows match.
 */
package `in`.co.obtato.content.nptel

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

class JCNPTELVideosListLoadCoroutine(private val activity: MainActivity) {

    /**
     * Suspends the caller until the IO block ends, so the list is complete when returned.
     */
    suspend fun getNPTELVideosList(): ArrayList<JCNPTELVideoItem> {
        val nptelVideoListElements = ArrayList<JCNPTELVideoItem>()
        withContext(Dispatchers.IO) {
            var db: SQLiteDatabase? = null
            val category = FCMainData.currentContentFilter
            var myCursor: Cursor? = null

            /*Open database and read record*/
            try {
                val myDbHelper = DatabaseHandler(activity, "ceapp_common_11.sqlite", 1)
                db = myDbHelper.openDataBase()!!
                // The projection order fixes the cursor indices read below: title is 1, detail 2
                // and youtube_id 3, while _id at 0 is never read.
                myCursor = db.query(false, "civilapp_nptel", arrayOf("_id", "title", "detail", "youtube_id"), "category=?", arrayOf(category), null, null, null, null, null)
            } catch (sqle: SQLException) {
                FCDBData.dbOperationSuccess = false
                Log.e(this.javaClass.toString(), "Error while connecting to database")
            }

            if (myCursor != null) {
                FCDBData.dbOperationSuccess = true
                val nptelCount = myCursor.count

                if (nptelCount > 0) {
                    FCDBData.recordsFound = true
                    myCursor.moveToFirst()
                    for (i in 0 until nptelCount) {
                        val nptelItem = JCNPTELVideoItem()
                        nptelItem.title = myCursor.getString(1)
                        nptelItem.detail = myCursor.getString(2)
                        nptelItem.youtubeID = myCursor.getString(3)
                        // Position is the zero-based row index in cursor order, so the third row
                        // gets 2.
                        nptelItem.position = i
                        nptelVideoListElements.add(nptelItem)
                        myCursor.moveToNext()
                    }
                    myCursor.close()
                    db?.close()
                } else {
                    FCDBData.recordsFound = false
                    myCursor.close()
                    db?.close()
                }
            }

            // Also releases an opened database when no cursor was produced.
            myCursor?.close()
            db?.close()
        }

        return nptelVideoListElements
    }
}
