/*
 * Reads the active article categories from a local SQLite database into a list of
 * JCArticlesCategoryItem, one item per row in cursor order. The query and row reads run inside
 * withContext(Dispatchers.Main). The outcome is also written to the shared FCDBData flags:
 * dbOperationSuccess says whether a cursor was obtained and recordsFound whether it held rows.
 * Callers should read those flags after the call, because an empty list alone does not tell the
 * two cases apart.
 */
package `in`.co.obtato.content.articles

import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.database.FCDBData
import `in`.co.obtato.common.mainframe.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JCArticlesCategoryListCoroutine(private val activity: MainActivity) {
  suspend fun getArticlesCategoryList(): ArrayList<JCArticlesCategoryItem> {
    val fcArticlesCategoryListArrayList = ArrayList<JCArticlesCategoryItem>()
    withContext(Dispatchers.Main) {
      var cursor: Cursor?
      var db: SQLiteDatabase? = null
      try {
        db = DatabaseHandler(activity, "ceapp_common_11.sqlite", 1).openDataBase()
        // Only rows whose active column equals "yes" are returned, and the projection order sets
        // the cursor indexes read below.
        cursor = db!!.query(
          false,
          "feelcom_articles_categories",
          arrayOf("_id", "category", "white_icon", "details", "active"),
          "active=?", arrayOf("yes"),  //	group by
          null,  //	having
          null,  //	order by
          null,  //	limit
          null,  //	cancellation signal
          null
        )
      } catch (exception: SQLException) {
        // With a null cursor the row loop is skipped, so the caller gets an empty list.
        cursor = null
        FCDBData.dbOperationSuccess = false
        Log.e(javaClass.toString(), "Error while connecting to database")
      }
      if (cursor != null) {
        FCDBData.dbOperationSuccess = true
        val totalArticles = cursor.count
        if (totalArticles > 0) {
          var iLoop: Int
          FCDBData.recordsFound = true
          cursor.moveToFirst()
          iLoop = 0
          while (iLoop < totalArticles) {
            val fcArticlesCategoryItem = JCArticlesCategoryItem()
            // Index 0 is _id, which is never copied, so reads start at 1.
            fcArticlesCategoryItem.category = cursor.getString(1)
            fcArticlesCategoryItem.whiteIcon = cursor.getString(2)
            fcArticlesCategoryItem.details = cursor.getString(3)
            fcArticlesCategoryItem.active = cursor.getString(4)
            // Position is the row's zero-based index, so the third row gets 2.
            fcArticlesCategoryItem.position = iLoop
            fcArticlesCategoryListArrayList.add(fcArticlesCategoryItem)
            cursor.moveToNext()
            iLoop++
          }
          cursor.close()
          if (db != null) {
            db.close()
          }
        } else {
          FCDBData.recordsFound = false
          cursor.close()
          if (db != null) {
            db.close()
          }
        }
      }
      cursor?.close()
      db?.close()
    }
    return fcArticlesCategoryListArrayList
  }

}
