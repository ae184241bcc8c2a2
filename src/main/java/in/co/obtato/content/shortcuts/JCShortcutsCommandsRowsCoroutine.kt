/*
 * Loads keyboard shortcut rows from a bundled SQLite database on the IO dispatcher and returns
 * them as a list of JCShortcutsCommandItem objects. The rows are filtered by the shared
 * FCMainData.currentContentTitle and, unless all commands are requested, also by
 * JCShortcutsData.currentShortcutsCategory, so those values must be set before the call. Results
 * are also reported through the shared FCDBData flags. Each item's position is its row index,
 * which the search row uses to pick a bar color.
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

class JCShortcutsCommandsRowsCoroutine(private val activity: MainActivity) {

    // This coroutine function gets the list of shortcuts commands from the Databasehandler and returns an ArrayList
    // of JCShortcutsCommandItems
    suspend fun getShortcutsCommandsList(
        allCommands: Boolean
    ): ArrayList<JCShortcutsCommandItem> {
        // Created outside withContext so the function still returns a list, empty, when opening or
        // querying the database fails.
        val shortcutsCommandItemsList = ArrayList<JCShortcutsCommandItem>()
        withContext(Dispatchers.IO) {
            var databaseHandler: DatabaseHandler? = null
            var db: SQLiteDatabase? = null
            var cursor: Cursor? = null

            try {
                databaseHandler = DatabaseHandler(activity, "engineering_shortcuts_ver_01.sqlite", 1)
                db = databaseHandler.openDataBase()

                // With allCommands true only the software filter applies; otherwise the category
                // filter is added. Values are passed as bound ? arguments instead of being joined
                // into the SQL text.
                cursor =
                    if (allCommands) {
                        // Get ALL shortcuts defined for this software
                        db!!.rawQuery(
                            "SELECT software,category,shortcut, tasktodo FROM engineering_shortcuts WHERE software = ?", arrayOf(
                                FCMainData.currentContentTitle
                            )
                        )
                    } else {
                        // Get only the rows for the CURRENT software and CURRENT category
                        db!!.rawQuery(
                            "SELECT software,category,shortcut, tasktodo FROM engineering_shortcuts WHERE software = ? AND category = ?", arrayOf(
                                FCMainData.currentContentTitle, JCShortcutsData.currentShortcutsCategory
                            )
                        )
                    }
            } catch (error: SQLException) {
                // On failure the cursor stays null, so the reading block below is skipped and the
                // caller gets an empty list.
                FCDBData.dbOperationSuccess = false
                Log.e(
                    this.javaClass.toString(), "Error while connecting to database"
                )
            }

            if (cursor != null) {
                val cursorCount = cursor.count
                if (cursorCount > 0) {
                    FCDBData.recordsFound = true
                    // Rows are read by starting at the first row and stepping forward exactly
                    // count times.
                    cursor.moveToFirst()
                    lateinit var shortcutsCommandItem: JCShortcutsCommandItem
                    for (i in 0 until cursorCount) {
                        shortcutsCommandItem = JCShortcutsCommandItem()
                        // Column indexes follow the SELECT order: software, category, shortcut,
                        // tasktodo.
                        shortcutsCommandItem.software = cursor.getString(0)
                        shortcutsCommandItem.category = cursor.getString(1)
                        shortcutsCommandItem.shortcut = cursor.getString(2)
                        shortcutsCommandItem.task = cursor.getString(3)
                        // Zero-based row index, so the third row gets 2.
                        shortcutsCommandItem.position = i
                        shortcutsCommandItemsList.add(shortcutsCommandItem)
                        cursor.moveToNext()
                    }
                    cursor.close()
                    db?.close()
                } else {
                    // No records found
                    FCDBData.recordsFound = false
                    // An empty result still closes the cursor and the database before returning.
                    cursor.close()
                    db?.close()
                }
            }
        }
        return shortcutsCommandItemsList
    }
}
