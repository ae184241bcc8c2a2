package `in`.co.obtato.common.tools.unitsconverter

import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log

import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.string.FCStringFunctions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JCGetUnitsConverterMultiplier(
    // Defining the activity
    private val activity: MainActivity
) {
    /**
     * Returns 0.0 when no row matches or the database cannot be opened, so callers cannot tell a
     * missing pair from a zero multiplier.
     */
    suspend fun getMultiplier(fromUnit: String?, toUnit: String?): Double {
        // What this function does is that, we store the value in string and then return a double value
        var multiplier = "0"

        // Tracks whether a row was found, so parsing happens only for a real value.
        var multiplierSet = false
        var resultValue = 0.0

        // This code will run on the background
        withContext(Dispatchers.IO) {
            var cursor: Cursor? = null
            var db: SQLiteDatabase? = null

            // Open the database
            try {
                // Opening the database
                db = DatabaseHandler(activity,
                    JCUnitsConverterStatics.unitsConverterDBName, 1).openDataBase()
                // The unit names are bound as arguments, so quotes inside a name cannot break the
                // SQL.
                val query = "SELECT multiplier FROM units_converter_table WHERE fromunit = ? AND tounit = ?"

                // This string is only logged; the query that runs is the bound one above.
                Log.d("SQL", "SELECT multiplier FROM units_converter_table WHERE fromunit = '" + fromUnit + "' AND tounit = '" + toUnit + "'")

                cursor = db!!.rawQuery( query, arrayOf( fromUnit, toUnit ) )
            } catch (sqle: SQLException) {
                Log.e(this.javaClass.toString(), "Error while connecting to database")
            }

            // Extract data one by one
            if (cursor != null) {
                if (cursor.count == 0) {
                    // Return zero
                    resultValue = 0.0
                } else {
                    // Set multiplierSet to true so that the function can know that whether to return a zero or not
                    multiplierSet = true
                    // If several rows match, only the first one is used.
                    cursor.moveToFirst()
                    // Get the multiplier
                    multiplier = cursor.getString(0)
                }

                // Close the cursor
                cursor.close()
                // Close the database
                db?.close()
            }

            if (multiplierSet) {
                // Parse the stored string into a double
                resultValue = FCStringFunctions.fcParseDouble(multiplier)
            }
            Log.d("Multiplier", resultValue.toString())
        }

        // withContext suspends until its block finishes, so resultValue is already set here.
        return resultValue
    }
}
