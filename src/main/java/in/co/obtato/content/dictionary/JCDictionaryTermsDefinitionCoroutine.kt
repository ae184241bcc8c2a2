/*
 * Reads dictionary terms from the bundled SQLite database on the IO dispatcher and appends them to
 * JCDictionaryData.termsList, which the terms list and the definitions pager read. Success, and
 * whether any rows came back, are reported through FCDBData flags rather than a return value.
 */
package `in`.co.obtato.content.dictionary

import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.database.FCDBData
import `in`.co.obtato.common.mainframe.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JCDictionaryTermsDefinitionCoroutine(private val activity: MainActivity) {

    /**
     * Fills JCDictionaryData.termsList with the terms of the current alphabet, or with every term
     * when allTerms is true (the search list).
     */
    suspend fun getTermsAndDefinitions(allTerms: Boolean = false) {
        // The database and cursor work runs off the main thread, and the suspend call returns only
        // after the list is filled.
        withContext(Dispatchers.IO) {
            val terms = ArrayList<JCDictionaryTermItem>()
            var db: SQLiteDatabase? = null
            var cursor: Cursor? = null
            try {
                // On SQLException the cursor stays null, so terms stays empty, totalNumberOfTerms
                // becomes 0 and recordsFound keeps its previous value.
                db = DatabaseHandler(activity, "ceapp_common_11.sqlite", 1).openDataBase()
                cursor = if (allTerms) {
                    db!!.rawQuery("SELECT _id, term, definition FROM civilapp_dictionary", null)
                } else {
                    db!!.rawQuery("SELECT _id, term, definition FROM civilapp_dictionary WHERE letter = ?",
                        arrayOf(JCDictionaryData.currentAlphabet))
                }
            } catch (_: SQLException) {
                FCDBData.dbOperationSuccess = false
                Log.e(this.javaClass.toString(), "Error while connecting to database")
            }
            if (cursor != null) {
                FCDBData.dbOperationSuccess = true
                FCDBData.recordsFound = cursor.count > 0
                while (cursor.moveToNext()) {
                    terms.add(JCDictionaryTermItem().apply {
                        // cursor.position is 0-based, so it equals the item's index in termsList
                        // only when that list was empty before this call.
                        position = cursor.position
                        // Columns 1 and 2 are term and definition in SELECT order; _id at column 0
                        // is not read.
                        term = cursor.getString(1)
                        definition = cursor.getString(2)
                    })
                }
                cursor.close()
            }
            db?.close()
            JCDictionaryData.totalNumberOfTerms = terms.size
            // addAll appends. The caller clears termsList first, or a second load repeats every
            // term.
            JCDictionaryData.termsList.addAll(terms)
        }
    }
}
