/*
 * Reads the one configuration row for the current steel standard and section type from
 * steel_sections_data on the IO dispatcher. It copies that row's column values into the shared
 * JCSteelTablesData fields. It also reports the outcome through the FCDBData flags. The
 * currentTableName set here is the table that the section list loader queries afterwards.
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

internal class JCSteelSectionTypeDataCoroutine(private val activity: MainActivity) {

    /**
     * Returns nothing; callers read the results from JCSteelTablesData and from
     * FCDBData.dbOperationSuccess and recordsFound once it resumes.
     */
    suspend fun getSteelSectionTypeData(){
        withContext(Dispatchers.IO) {

            var database: SQLiteDatabase? = null
            var steelSectionTypeInformationCursor: Cursor?

            try {
                // The database file name is fixed here, while the list loader takes its file name
                // from JCSteelTablesData.steelSectionsDB.
                database = DatabaseHandler(activity, "ceapp_common_11.sqlite", 1).openDataBase()
                // A distinct query filtered by both the current standard and the current section
                // type; if more than one row matches, only the first is read.
                steelSectionTypeInformationCursor = database!!.query(
                    true,
                    "steel_sections_data",
                    arrayOf("table_name", "dim_columns_list", "properties_columns_list", "properties_columns_titles_array","header_image", "x_locations", "y_locations", "anchor_locations","dim_unit", "directions", "text_size","has_section_properties"),
                    "standard = ? AND section = ?",
                    arrayOf(JCSteelTablesData.currentSteelTablesStandard, JCSteelTablesData.currentSteelSectionType),
                    null,
                    null,
                    null,
                    null,
                    null)
            } catch (sqle: SQLException) {
                FCDBData.dbOperationSuccess = false
                Log.e(this.javaClass.toString(), "Error while connecting to database")
                // A null cursor sends control to the else branch, so a failed connection also
                // reports recordsFound as false.
                steelSectionTypeInformationCursor = null
            }

            if (steelSectionTypeInformationCursor != null) {
                FCDBData.dbOperationSuccess = true
                // Set to false before counting, so a query that returns zero rows leaves the flag
                // false.
                FCDBData.recordsFound = false
                val rowsFound = steelSectionTypeInformationCursor.count

                Log.d("Steel Section Type Details", "Rows Found $rowsFound")

                if (rowsFound > 0) {

                    FCDBData.recordsFound = true
                    // The cursor starts before the first row, so it must be moved there before any
                    // getString call.
                    steelSectionTypeInformationCursor.moveToFirst()

                    // Column indexes 0 to 11 follow the order of the projection array above, so
                    // reordering that array shifts every field.
                    JCSteelTablesData.currentTableName = steelSectionTypeInformationCursor.getString(0)
                    JCSteelTablesData.currentDimColumnNames = steelSectionTypeInformationCursor.getString(1)
                    JCSteelTablesData.currentPropertiesColumnNames = steelSectionTypeInformationCursor.getString(2)
                    JCSteelTablesData.currentSectionalPropertiesColumnNamesArrayResource = steelSectionTypeInformationCursor.getString(3)
                    JCSteelTablesData.currentHeaderImage = steelSectionTypeInformationCursor.getString(4)
                    JCSteelTablesData.currentXLocations = steelSectionTypeInformationCursor.getString(5)
                    JCSteelTablesData.currentYLocations = steelSectionTypeInformationCursor.getString(6)
                    JCSteelTablesData.currentAnchorLocations = steelSectionTypeInformationCursor.getString(7)
                    JCSteelTablesData.currentDimUnits = steelSectionTypeInformationCursor.getString(8)
                    JCSteelTablesData.currentDirections = steelSectionTypeInformationCursor.getString(9)
                    JCSteelTablesData.currentTextSize = steelSectionTypeInformationCursor.getString(10)
                    // Only the value 1 maps to true; for example, 0 or 2 both give false.
                    JCSteelTablesData.hasSectionProperties = steelSectionTypeInformationCursor.getInt(11) == 1
                }
                // Both the cursor and the database are closed only after all columns have been
                // copied out.
                steelSectionTypeInformationCursor.close()
                database?.close()
            } else {
                FCDBData.recordsFound = false
            }
        }
    }
}
