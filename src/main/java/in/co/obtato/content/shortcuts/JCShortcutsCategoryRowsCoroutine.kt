/*
 * Loads the distinct shortcut categories for the current content filter from a bundled SQLite
 * database, working on the IO dispatcher, and returns them in the table's category sequence. Each
 * cursor row becomes a JCShortcutsCategoryItem numbered by its row index. Shared FCDBData flags
 * report a failed query or whether any rows were found. When the query throws, the list comes back
 * empty and recordsFound is left unchanged.
 */
package `in`.co.obtato.content.shortcuts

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

class JCShortcutsCategoryRowsCoroutine(private val activity: MainActivity) {

    suspend fun getShortcutsCategoryList(): ArrayList<JCShortcutsCategoryItem> {

        val shortcutsCategoryItems = ArrayList<JCShortcutsCategoryItem>()

        withContext(Dispatchers.IO) {

            var cursorCategory: Cursor? = null
            var sqDb: SQLiteDatabase? = null

            try {
                val databaseHandler =
                    DatabaseHandler(activity, "engineering_shortcuts_ver_01.sqlite", 1)

                sqDb = databaseHandler.openDataBase()

                val selectionArgsCategory = arrayOf(FCMainData.currentContentFilter)

                // A distinct query on the category column alone, limited to rows whose software
                // equals the filter, grouped by category and sorted by cat_sequence, so each
                // category appears once.
                cursorCategory = sqDb!!.query(
                    true,
                    "engineering_shortcuts",
                    arrayOf("category"),
                    "software = ?",
                    selectionArgsCategory,
                    "category",
                    null,
                    "cat_sequence",
                    null,
                    null
                )

            } catch (exception: SQLException) {
                // Only failure sets this flag; success never resets it here.
                FCDBData.dbOperationSuccess = false
                Log.e(this.javaClass.toString(), "Error while connecting to database")
                sqDb?.close()
            }

            // A null cursor means the query failed, so the empty list is returned.
            if (cursorCategory != null) {
                if (cursorCategory.getCount() > 0) {
                    FCDBData.recordsFound = true
                    cursorCategory.moveToFirst()

                    for (j in 0 until cursorCategory.getCount()) {
                        val category = JCShortcutsCategoryItem()

                        // Index 0 is category, the only column selected.
                        category.category = cursorCategory.getString(0)

                        // Zero-based row order, so the third category gets position 2.
                        category.position = j
                        shortcutsCategoryItems.add(category)

                        cursorCategory.moveToNext()
                    }

                    cursorCategory.close()
                    sqDb?.close()

                } else {
                    FCDBData.recordsFound = false
                    cursorCategory.close()
                    sqDb?.close()
                }
            }
        }

        return shortcutsCategoryItems
    }
}
