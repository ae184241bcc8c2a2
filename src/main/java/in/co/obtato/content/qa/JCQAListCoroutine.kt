/*
 * Loads questions and answers from the bundled SQLite database on the IO dispatcher and returns
 * them as a list for the caller to store. A database failure and an empty result both give an
 * empty list; FCDBData's flags tell them apart.
 */
package `in`.co.obtato.content.qa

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

class JCQAListCoroutine(private val activity: MainActivity) {

    /**
     * The questions of the category FCMainData.currentContentFilter, or of every category when
     * allQuestions is true; empty when the database can't be read.
     */
    suspend fun getQAList(allQuestions: Boolean): List<JCQAItem> = withContext(Dispatchers.IO) {
        val qaList = ArrayList<JCQAItem>()
        var db: SQLiteDatabase? = null
        var cursor: Cursor? = null
        try {
            // On SQLException the cursor stays null, so the loop is skipped, dbOperationSuccess is
            // false and recordsFound keeps its previous value.
            db = DatabaseHandler(activity, "ceapp_common_11.sqlite", 1).openDataBase()
            cursor = if (allQuestions) {
                db!!.rawQuery("SELECT _id, question, answer FROM civilapp_qa", null)
            } else {
                // The category is bound as a query argument, not pasted into the SQL text.
                db!!.rawQuery("SELECT _id, question, answer FROM civilapp_qa WHERE category = ?",
                    arrayOf(FCMainData.currentContentFilter))
            }
        } catch (_: SQLException) {
            FCDBData.dbOperationSuccess = false
            Log.e(this.javaClass.toString(), "Error while connecting to database")
        }
        if (cursor != null) {
            FCDBData.dbOperationSuccess = true
            FCDBData.recordsFound = cursor.count > 0
            while (cursor.moveToNext()) {
                qaList.add(JCQAItem().apply {
                    // cursor.position is the 0-based row index and matches the item's index in the
                    // returned list, e.g. the third row gets position 2.
                    position = cursor.position
                    question = cursor.getString(1)
                    answer = cursor.getString(2)
                })
            }
            cursor.close()
        }
        // Closed whether or not the query ran; on a failed open, db is null and nothing happens.
        db?.close()
        return@withContext qaList
    }
}
