/*
 * Loads the dimension columns of the currently selected steel section table from the section
 * database into an in-memory grid of strings, running on the IO dispatcher. The column list and
 * table name are read from JCSteelTablesData, so callers must set them before calling
 * loadSectionDimensions. The grid is written back to JCSteelTablesData.sectionDimensionsDataTable,
 * and FCDBData flags report whether the query ran and whether any rows came back.
 */
package `in`.co.obtato.civilengineering.steeltables.sectiondimensions

import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import `in`.co.obtato.civilengineering.steeltables.JCSteelTablesData
import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.database.FCDBData
import `in`.co.obtato.common.mainframe.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JCSectionDimLoadCoroutine(private val activity:MainActivity) {

    internal suspend fun loadSectionDimensions() {

        withContext(Dispatchers.IO) {

            // Starts as the coroutine scope so the log tag in the catch block has a non-null class
            // to name; after a good query it holds the cursor, and null marks a failed query.
            var appReturn: Any? = this
            var appDatabase:SQLiteDatabase? = null
            var appCursor:Cursor? = null

            try {
                appDatabase = DatabaseHandler(activity, JCSteelTablesData.steelSectionsDB, 1).openDataBase()
                // The column list and table name are spliced straight into the SQL text, so both
                // must name real columns and a real table in the opened database.
                val query = "SELECT ${JCSteelTablesData.currentDimColumnNames} FROM ${JCSteelTablesData.currentTableName}"
                appCursor = appDatabase.rawQuery(query, null)
                appReturn = appCursor
            } catch (ex: SQLException) {
                FCDBData.dbOperationSuccess = false
                appDatabase?.close()
                Log.e("${appReturn!!::class.java}", "Error while connecting to database")
                appReturn = null
            }
            if (appReturn != null) {
                val localCursor = appCursor
                FCDBData.dbOperationSuccess = true
                val columnsCount = localCursor!!.columnCount
                val rowsCount = localCursor.count
                // With zero rows the grid from an earlier load is left as it was and only
                // recordsFound is cleared.
                if (rowsCount > 0) {

                    /* creating data array */
                    JCSteelTablesData.sectionDimensionsDataTable = Array(rowsCount) { Array(columnsCount) { "" } }

                    // Cells are copied row by row in cursor order as text, so a query giving 3
                    // rows of 5 columns fills a 3 by 5 grid.
                    localCursor.moveToFirst()
                    for (rowIndex in 0..<rowsCount) {
                        for (columnIndex in 0..<columnsCount) {
                            JCSteelTablesData.sectionDimensionsDataTable[rowIndex][columnIndex] = localCursor.getString(columnIndex)
                        }
                        localCursor.moveToNext()
                    }
                } else { FCDBData.recordsFound = false }
                localCursor.close()
                appDatabase?.close()
            }
            appDatabase?.close()
            if (appReturn != null) { appCursor!!.close() }
        }
    }
}
