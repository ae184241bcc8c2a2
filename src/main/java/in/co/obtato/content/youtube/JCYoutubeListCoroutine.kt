/*
 * Loads video entries for the current content filter from an SQLite table and returns them as a
 * list, doing the database work on the IO dispatcher. The query's category argument comes from
 * FCMainData.currentContentFilter, and the call reports status through shared flags:
 * FCDBData.dbOperationSuccess is set false when connecting fails, and FCDBData.recordsFound tells
 * whether any rows matched. Callers should read those flags only after this suspend call returns.
 */
package `in`.co.obtato.content.youtube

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

class JCYoutubeListCoroutine(private val activity: MainActivity) {

    suspend fun getYoutubeList(): ArrayList<JCYoutubeVideoItem> {
        val youtubeList = ArrayList<JCYoutubeVideoItem>()
        // The list is filled inside this block and returned only after withContext completes.
        withContext(Dispatchers.IO) {
            var db: SQLiteDatabase? = null
            var cursor: Cursor? = null
            try {
                db = DatabaseHandler(activity, "ceapp_common_11.sqlite", 1).openDataBase()
                cursor = db!!.rawQuery("SELECT title,detail,youtube_id FROM civilapp_youtube WHERE category = ?", arrayOf(FCMainData.currentContentFilter))
            } catch (e: SQLException) {
                FCDBData.dbOperationSuccess = false
                Log.e(javaClass.toString(), "Error while connecting to database")
                db?.close()
            }
            // A null cursor means opening or querying failed, so the list comes back empty and
            // recordsFound keeps its previous value.
            if (cursor != null) {
                val recordsFound = cursor.count
                if (recordsFound > 0) {
                    FCDBData.recordsFound = true
                    cursor.moveToFirst()
                    for (i in 0 until recordsFound) {
                        val item = JCYoutubeVideoItem()
                        item.title = cursor.getString(0)
                        item.detail = cursor.getString(1)
                        item.youtubeID = cursor.getString(2)
                        // Position is the zero-based row order; the third row, for example, gets
                        // 2.
                        item.position = i
                        youtubeList.add(item)
                        cursor.moveToNext()
                    }
                    cursor.close()
                    db?.close()
                } else {
                    // With zero matching rows, the flag is cleared and an empty list is returned.
                    FCDBData.recordsFound = false
                    cursor.close()
                    db?.close()
                }
            }
        }

        return youtubeList
    }
}
