/*
 * Loads the property columns of the currently selected steel section table into an in-memory grid
 * of strings on the IO dispatcher, using the column list and table name held in JCSteelTablesData.
 * It also rebuilds propertiesIndexArray, which numbers every selected column after the first.
 * JCSteelSectionsPropertiesRow then reads a property from the grid at that number plus one.
 * FCDBData flags report whether the query ran and whether rows were found.
 */
package `in`.co.obtato.civilengineering.steeltables.sectionproperties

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

class JCSectionPropertiesLoadCoroutine(private val activity:MainActivity) {

    internal suspend fun loadSectionProperties() {

        withContext(Dispatchers.IO) {

            // Holds the coroutine scope until the query succeeds so the catch block can log with
            // its class name; null afterwards means the query failed.
            var appReturn: Any? = this
            var appDatabase: SQLiteDatabase? = null
            var appCursor: Cursor? = null

            try {
                appDatabase = DatabaseHandler(activity, JCSteelTablesData.steelSectionsDB, 1).openDataBase()
                // Both names are inserted into the SQL text directly and must match the opened
                // database.
                val query = "SELECT ${JCSteelTablesData.currentPropertiesColumnNames} FROM ${JCSteelTablesData.currentTableName}"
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

                /* creating array of indices to the property columns */
                val totalProperties = columnsCount - 1
                // Rebuilt before the row check, so the index array is refreshed even when the
                // table returns no rows.
                JCSteelTablesData.propertiesIndexArray = Array(totalProperties) { 0 }
                for (i in 0..<totalProperties) { JCSteelTablesData.propertiesIndexArray[i] = i }

                if (rowsCount > 0) {

                    /* creating data array */
                    JCSteelTablesData.sectionPropertiesDataTable = Array(rowsCount) { Array(columnsCount) { "" } }

                    // Each row's cells are read as text in cursor order, then the cursor advances;
                    // 4 rows of 6 columns fill a 4 by 6 grid.
                    localCursor.moveToFirst()
                    for (rowIndex in 0..<rowsCount) {
                        for(columnIndex in 0..<columnsCount) {
                            JCSteelTablesData.sectionPropertiesDataTable[rowIndex][columnIndex] = localCursor.getString(columnIndex)
                        }
                        localCursor.moveToNext()
                    }
                }else {
                    // The grid from an earlier load is kept; only this flag signals that the query
                    // was empty.
                    FCDBData.recordsFound = false
                }

                localCursor.close()
                appDatabase?.close()
            }
            appDatabase?.close()
            if (appReturn != null) { appCursor!!.close() }
        }
    }
}
