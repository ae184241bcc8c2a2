/*
 * Loads the ICICI front grid's menu records from the bundled SQLite database and hands them to a
 * RecyclerView adapter. showICICIGridView is the entry point: it runs getICICIGridList on the IO
 * dispatcher, then loadICICIGridView on the main dispatcher. The two steps communicate through the
 * shared FCDBData.dbOperationSuccess flag, which the query step sets and the entry point reads to
 * choose between showing the grid and opening the database error fragment. The query step also
 * sets FCDBData.recordsFound and trims the list to whole grid rows.
 */
package `in`.co.obtato.common.mainframe.icici

import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.database.FCDBData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.mainframe.MainMenuRecyclerData
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.support.string.FCStringFunctions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/*
 * Class to execute coroutine task to generate the grid of ICICI.
 */

class FCICICIGridLoadCoroutine constructor(
    private val  activity: MainActivity,
    private val mICICIRecyclerView: RecyclerView
    ) {
    /********************************************
     * Functions
     ********************************************/
    /*
     * Function to get grid list data for ICICI from database.
     */
    private suspend fun getICICIGridList(): ArrayList<MainMenuRecyclerData> {
        val mIciciGridList = ArrayList<MainMenuRecyclerData>()
        // Opening the database, querying and reading the cursor all run on the IO dispatcher,
        // keeping disk work off the main thread; the list filled here is returned after the block
        // ends.
        withContext(Dispatchers.IO) {
            var mCursor: Cursor? = null
            var mDatabase: SQLiteDatabase? = null
            try {
                mDatabase = DatabaseHandler(activity,
                    "ceapp_common_11.sqlite", 1).openDataBase()
                // Pro builds get rows tagged 'paid' and free builds get rows tagged 'free'; both
                // get rows tagged 'all' and 'front'.
                if(FreePaid.proVersion) {
                    mCursor = mDatabase!!.rawQuery("SELECT title,front_icon,type,javaclass,deep_link FROM civilapp_main_menu WHERE location IN ('all','front','paid')", null)
                } else {
                    mCursor = mDatabase!!.rawQuery("SELECT title,front_icon,type,javaclass,deep_link FROM civilapp_main_menu WHERE location IN ('all','front','free')", null)
                }
            } catch (e: SQLException) {
                // Marks the failure so that showICICIGridView passes null and the error fragment
                // is loaded instead of an empty grid.
                FCDBData.dbOperationSuccess = false
                Log.e(this.javaClass.toString(), "Error while connecting to database")
            }
            if(mCursor != null) {
                FCDBData.dbOperationSuccess = true
                val count = mCursor.count
                if(count > 0) {
                    FCDBData.recordsFound = true
                    mCursor.moveToFirst()
                    // The cursor is advanced once per record after moveToFirst, and column indexes
                    // 0 to 4 follow the order of the SELECT list.
                    for(i in 0 until count) {
                        val rec = MainMenuRecyclerData()
                        rec.title = FCStringFunctions.unEscapeNewLine(mCursor.getString(0))
                        rec.icon = mCursor.getString(1)
                        rec.type = mCursor.getString(2)
                        rec.`class` = mCursor.getString(3)
                        rec.deepLink = mCursor.getString(4)
                        mIciciGridList.add(rec)
                        mCursor.moveToNext()
                    }

                    // Drop the records of an incomplete last row so the grid only shows full rows
                    val remainingRecords = count % FCICICIData.frontGridColumns
                    // For example, 10 records with 3 columns leave a remainder of 1, so the last
                    // record is removed and 9 remain. frontGridColumns must not be zero, or the
                    // modulo throws ArithmeticException.
                    if(remainingRecords > 0) {
                        for(i in 0 until remainingRecords) {
                            mIciciGridList.removeAt(mIciciGridList.lastIndex)
                        }
                    }
                } else {
                    FCDBData.recordsFound = false
                }
                mCursor.close()
                mDatabase?.close()
            }
        }
        return mIciciGridList
    }                   // getICICIGridList function ends here

    /*
     * Function to update UI Grid view after the database transactions are complete.
     */
    private suspend fun loadICICIGridView(iciciGridList: ArrayList<MainMenuRecyclerData>?) {
        // Runs on the main dispatcher because it sets the adapter and scrolls the RecyclerView.
        withContext(Dispatchers.Main) {
            if (iciciGridList != null) {
                val mICICIGridAdapter = FCICICIRecyclerViewAdapter(iciciGridList, activity)
                mICICIRecyclerView.adapter = mICICIGridAdapter
                val mLayoutManager: RecyclerView.LayoutManager? = mICICIRecyclerView.layoutManager
                // Restores the saved first visible position.
                mLayoutManager?.scrollToPosition(FCICICIData.frontGridFirstVisibleIndex)
            } else {
                // Reached when the query step failed; the error screen is loaded by its class
                // name.
                FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.common.database.FCDBErrorFragment")
            }
        }
    }                   // loadICICIGridView function ends here

    /**
     * Function to show the grid on the UI
     */
    internal suspend fun showICICIGridView() {
        val iciciGridList = getICICIGridList()
        // Must follow getICICIGridList, because the flag it tests is set during that call.
        loadICICIGridView(if (FCDBData.dbOperationSuccess) iciciGridList else null)
    }
}               // FCICICIGridLoadCoroutine class ends here
