/*
 * Reads every row of the abbreviations table on the IO dispatcher into a list of AbbreviationInfo,
 * then switches to the main dispatcher to show that list in the ListView or to load an error
 * fragment. The two steps share state through FCDBData: the read sets recordsFound and
 * dbOperationSuccess, and the display step picks its branch from recordsFound. For that reason
 * showDataFromSQLDatabaseInGUI runs the read before the display. Text typed into the search box is
 * passed to the adapter's filter.
 */
package `in`.co.obtato.content.abbreviations

import android.database.Cursor
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import android.widget.ListView

import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.database.FCDBData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AbbreviationsListLoadCoroutine(
    private val activity: MainActivity,
    private val abbreviationsListView: ListView,
    private val searchBox: EditText
) {
    /**
     * Sets recordsFound to false first, so a failed or empty query leaves the display step on its
     * error path. The result is an empty list in those cases. Opening the database and querying it
     * run on Dispatchers.IO, so the calling thread is not blocked.
     */
    private suspend fun getSQLDataArrayList() : ArrayList<AbbreviationInfo> {
        FCDBData.recordsFound = false
        val abbreviationsList : ArrayList<AbbreviationInfo> = ArrayList()
        withContext(Dispatchers.IO) {
            var sqlDatabase: SQLiteDatabase? = null
            var sqlResultSet: Cursor? = null
            try {
                val sqlDatabaseHandler =
                    DatabaseHandler(
                        activity,
                        "ceapp_common_11.sqlite",
                        1
                    )
                sqlDatabase = sqlDatabaseHandler.openDataBase()
                val sqlStatement = "SELECT _id, short, long FROM civilapp_abbreviations"
                // Column index 0 is _id, 1 is short and 2 is long. The loop below reads only
                // indexes 1 and 2, so _id is not kept.
                sqlResultSet = sqlDatabase!!.rawQuery(sqlStatement, null)
            }catch (e: SQLException) {
                // A SQLException while opening or querying leaves sqlResultSet null, which sends
                // control to the else branch below.
                FCDBData.dbOperationSuccess = false
                Log.e(javaClass.toString(),"Error while connecting to database")
            }
            if(sqlResultSet != null) {
                FCDBData.dbOperationSuccess = true
                // For example, 3 rows set recordsFound to true and add 3 entries in cursor order.
                // Zero rows leave recordsFound false and the list empty.
                if(sqlResultSet.count>0){
                    FCDBData.recordsFound = true
                    while (sqlResultSet.moveToNext()) {
                        // Each row becomes a new AbbreviationInfo, with abbreviation taken from
                        // the short column and fullForm from the long column.
                        abbreviationsList.add(AbbreviationInfo().let {
                            it.abbreviation = sqlResultSet.getString(1)
                            it.fullForm = sqlResultSet.getString(2)
                            it
                        })
                    }
                }
                sqlResultSet.close()
                sqlDatabase?.close()
            }else{
                FCDBData.recordsFound = false
                sqlDatabase?.close()
            }
            sqlResultSet?.close()
            sqlDatabase?.close()
        }
        return abbreviationsList
    }
    /**
     * Runs on Dispatchers.Main because setting the adapter and adding a listener touch views. The
     * branch is chosen by recordsFound from the read step.
     */
    private suspend fun loadSQLDataArrayListInGUI(sqlDataList: ArrayList<AbbreviationInfo>){
        withContext(Dispatchers.Main) {
            if(FCDBData.recordsFound && sqlDataList != null) {
                val abbreviationsListAdapter =
                    AbbreviationsListAdapter(activity,sqlDataList)
                abbreviationsListView.adapter = abbreviationsListAdapter
                // Every text change passes the whole current search text to the adapter's filter,
                // which changes the rows shown. The other two callbacks do nothing.
                searchBox.addTextChangedListener(object : TextWatcher {
                    override fun afterTextChanged(arg0: Editable) {
                    }
                    override fun beforeTextChanged(
                        arg0: CharSequence, start: Int,
                        count: Int, after: Int
                    ) {
                    }
                    override fun onTextChanged(
                        cs: CharSequence, arg1: Int, arg2: Int,
                        arg3: Int
                    ) {
                        // When user changed the Text
                        abbreviationsListAdapter.getFilter().filter(cs)
                    }
                })
            }else{
                // Reached when the query failed or returned no rows. The error fragment is loaded
                // by its class name.
                FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.common.database.FCDBErrorFragment")
            }
        }
    }
    /**
     * Entry point for the load. The read must come first because it sets recordsFound, which the
     * display step then checks.
     */
    internal suspend fun showDataFromSQLDatabaseInGUI(){
        val sqlDataList = getSQLDataArrayList()
        loadSQLDataArrayListInGUI(sqlDataList)
    }
}
