/*
 * Loads, on the IO dispatcher, the MCQ rows whose mcq_title equals the current content filter from
 * a bundled SQLite database into question items numbered by row order. It also sets shared
 * FCDBData flags that report whether the query returned a cursor and whether it found rows.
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

class JCMCQQuestionsCoroutine(private val activity: MainActivity) {

    suspend fun getMCQQuestionsList(): ArrayList<JCMCQQuestionItem> = withContext(Dispatchers.IO) {
        val mcqList= ArrayList<JCMCQQuestionItem>()
        var db: SQLiteDatabase? = null
        var cur: Cursor? = null
        try {
            db = DatabaseHandler(activity, "ceapp_common_11.sqlite", 1).openDataBase()
            cur = db!!.query(
                false, "civilapp_mcqs",
                arrayOf("id", "question", "option1", "option2", "option3", "option4", "answer", "option"),
                "mcq_title=?", arrayOf(FCMainData.currentContentFilter), null, null, null, null, null
            )
        } catch (s: SQLException) {
            // A SQLException leaves cur null, so the method returns an empty list and leaves the
            // FCDBData flags untouched.
            Log.e(javaClass.toString(), "Error while connecting to database")
        }
        if (cur != null) {
            FCDBData.dbOperationSuccess = true
            val count = cur.count
            if (count > 0) {
                FCDBData.recordsFound = true
                cur.moveToFirst()
                for (i in 0 until count) {
                    val jcMCQQuestionItem = JCMCQQuestionItem()
                    // Indexes follow the projection order and skip id at 0; the column named
                    // option becomes correctOption.
                    jcMCQQuestionItem.question = cur.getString(1)
                    jcMCQQuestionItem.option1 = cur.getString(2)
                    jcMCQQuestionItem.option2 = cur.getString(3)
                    jcMCQQuestionItem.option3 = cur.getString(4)
                    jcMCQQuestionItem.option4 = cur.getString(5)
                    jcMCQQuestionItem.answer = cur.getString(6)
                    jcMCQQuestionItem.correctOption = cur.getString(7)
                    // This is the zero-based row index, so the third row gets position 2.
                    jcMCQQuestionItem.position = i
                    mcqList.add(jcMCQQuestionItem)
                    cur.moveToNext()
                }
            } else {
                // An empty result overrides the success flag set above, so no rows reads as
                // failure; recordsFound is not reset here.
                FCDBData.dbOperationSuccess = false
            }
            cur.close()
            db?.close()
        }
        return@withContext mcqList
    }
}
