/*
 * Loads the articles whose category equals FCMainData.currentContentFilter from the bundled SQLite
 * database on the IO dispatcher and turns each row into a JCArticlesListItem. It records the
 * outcome in the shared FCDBData flags dbOperationSuccess and recordsFound, which callers can read
 * after the suspend call returns alongside the list.
 */
package `in`.co.obtato.content.articles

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

class JCArticlesListCoroutine(activity: MainActivity) {
    private val activity: MainActivity

    init {
        this.activity = activity
    }

    suspend fun getArticlesList(): ArrayList<JCArticlesListItem> {
        val result = ArrayList<JCArticlesListItem>()
        withContext(Dispatchers.IO) {
            var database: SQLiteDatabase? = null
            var cursor: Cursor? = null
            try {
                val databaseHandler = DatabaseHandler(
                    activity,
                    "ceapp_common_11.sqlite", 1
                )
                database = databaseHandler.openDataBase()
                // The column indexes 0 to 3 read below follow the order of this projection, and
                // the category filter is read from shared state at call time.
                cursor = database!!.query(false, "civilapp_articles", arrayOf("title", "details", "icon", "html"), "category=?", arrayOf<String>(FCMainData.currentContentFilter), null, null, null, null, null)
            } catch (e: SQLException) {
                // A failed open or query leaves cursor null, so the method returns an empty list
                // with dbOperationSuccess false.
                FCDBData.dbOperationSuccess = false
                Log.e(this.javaClass.toString(), "Error while connecting to database")
            }
            if (cursor != null) {
                FCDBData.dbOperationSuccess = true
                val cnt = cursor.count
                if (cnt > 0) {
                    FCDBData.recordsFound = true
                    cursor.moveToFirst()
                    for (i in 0 until cnt) {
                        val item = JCArticlesListItem()
                        item.title = cursor.getString(0)
                        item.details = cursor.getString(1)
                        item.icon = cursor.getString(2)
                        item.html = cursor.getString(3)
                        // Position is the row's zero-based order in the cursor, so the third row
                        // gets 2.
                        item.position = i
                        result.add(item)
                        cursor.moveToNext()
                    }
                } else {
                    FCDBData.recordsFound = false
                    cursor.close()
                    if (database != null) {
                        database.close()
                    }
                }
            }
            // Closing after the loop does not affect the returned items, which hold Strings
            // already read from the cursor.
            if (cursor != null) {
                cursor.close()
            }
            if (database != null) {
                database.close()
            }
        }
        return result
    }
}
