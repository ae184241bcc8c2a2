/*
 * Loads the _id and designation of each distinct row on the IO dispatcher. The rows come from the
 * table named by JCSteelTablesData.currentTableName, in the database file
 * JCSteelTablesData.steelSectionsDB. It turns those rows into list items in cursor order. Along
 * the way it records the row count and the FCDBData flags.
 */
package `in`.co.obtato.civilengineering.steeltables.sectionslist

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

internal class JCSteelSectionsListLoadCoroutine(private val activity: MainActivity) {

    /**
     * Returns an empty list when the query fails or finds no rows, so callers need the FCDBData
     * flags to tell these cases apart.
     */
    suspend fun getSteelSectionsList(): ArrayList<JCSteelSectionsListItem>{

        val  currentSteelSectionsList = arrayListOf<JCSteelSectionsListItem>()

        withContext(Dispatchers.IO) {

            var sectionsListCursor: Cursor? = null
            var database: SQLiteDatabase? = null

            try {
                database = DatabaseHandler(
                    activity,
                    JCSteelTablesData.steelSectionsDB,
                    1
                ).openDataBase()
                // No ordering is given, so the list follows the order SQLite returns.
                sectionsListCursor = database!!.query(
                    true,
                    JCSteelTablesData.currentTableName,
                    arrayOf("_id", "designation"),
                    null, null,
                    null, null,
                    null, null, null
                )
            } catch (sqle: SQLException) {

                FCDBData.dbOperationSuccess = false
                Log.e(this.javaClass.toString(), "Error while connecting to database")
                database?.close()

            }

            if (sectionsListCursor != null) {
                FCDBData.dbOperationSuccess = true

                val rowsFound = sectionsListCursor.count

                // Set from the cursor count even when it is zero.
                JCSteelTablesData.numberOfSteelSections = rowsFound

                if (rowsFound > 0) {

                    FCDBData.recordsFound = true

                    sectionsListCursor.moveToFirst()


                    // Each pass reads the current row and then advances; position records the loop
                    // index, so the third row gets position 2.
                    for (index in 0 until rowsFound) {

                        val mSectionListItemBase = JCSteelSectionsListItem()

                        mSectionListItemBase.rowID = sectionsListCursor.getString(0)
                        mSectionListItemBase.sectionTitle = sectionsListCursor.getString(1)
                        mSectionListItemBase.position = index

                        currentSteelSectionsList.add(mSectionListItemBase)

                        sectionsListCursor.moveToNext()

                    }

                } else {

                    // Only reached when the query succeeded but the table is empty.
                    FCDBData.recordsFound = false
                }

                // Closed after the loop, since the items hold copied strings rather than cursor
                // references.
                sectionsListCursor.close()
                database?.close()
            }
        }

        return currentSteelSectionsList
    }
}
