/*
 * Loads the steel section types for the current standard from an SQLite database on the IO
 * dispatcher and turns each row into a list item. The outcome is reported through the shared
 * FCDBData flags: dbOperationSuccess when a cursor was obtained, recordsFound when rows matched.
 */
package `in`.co.obtato.civilengineering.steeltables.typelist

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

class JCSteelSectionsTypeListCoroutine
    (private val activity: MainActivity)
    {
        // Returns an empty list when the query fails or matches nothing, so callers read the
        // FCDBData flags to tell those cases apart.
        suspend fun getSteelSectionsTypeList() : ArrayList<JCSteelSectionsTypeListItem> {
            val sectionTypeList  = ArrayList<JCSteelSectionsTypeListItem>()

            withContext(Dispatchers.IO) {

                var cursor: Cursor? = null
                var selCol = arrayOf("_id", "section", "detail", "section_icon", "deep_link", "pro")
                // Rows are filtered on standard equal to this value, passed as a bound argument.
                var selArgs = arrayOf(JCSteelTablesData.currentSteelTablesStandard)

                var db: SQLiteDatabase? = null
                try {
                    db = DatabaseHandler(activity, "ceapp_common_11.sqlite", 1).openDataBase()!!
                    cursor = db.query(false, "steel_sections_data", selCol, "standard=?", selArgs, null, null, null, null)
                } catch (ex: SQLException) {
                    // Only SQLException is caught; cursor stays null, so the list comes back
                    // empty.
                    FCDBData.dbOperationSuccess = false
                    Log.e(this.javaClass.toString(), "Error while connecting to database")
                }
                if (cursor != null) {

                    FCDBData.dbOperationSuccess = true
                    var count = cursor.count

                    if(count > 0) {
                        FCDBData.recordsFound = true
                        cursor.moveToFirst()
                        // Columns are read by index in selCol order, so reordering that array
                        // shifts every field; position is the zero-based row order, so the third
                        // row gets 2.
                        for(i in 0 until count) {
                            var typeListItem = JCSteelSectionsTypeListItem()
                            typeListItem.title = cursor.getString(1)
                            typeListItem.detail = cursor.getString(2)
                            typeListItem.icon = cursor.getString(3)
                            typeListItem.deepLink = cursor.getString(4)
                            typeListItem.proStatus = cursor.getString(5)
                            typeListItem.position = i
                            sectionTypeList.add(typeListItem)
                            cursor.moveToNext()
                        }
                        cursor.close()
                        db?.close()
                    } else {
                        FCDBData.recordsFound = false
                    }
                }
                cursor?.close()
                db?.close()
            }
            return sectionTypeList
        }
    }
