package `in`.co.obtato.common.database

import android.content.ContentValues
import android.util.Log
import android.view.View

import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley

import `in`.co.obtato.common.mainframe.MainActivity

import org.json.JSONArray
import org.json.JSONTokener

import java.util.Hashtable

/**
 * Copies a table of the server (getdatabasetable.php answers its rows as a JSON array of objects
 * keyed by column name) into a local table of a bundled database: the local rows are replaced by
 * the server's, in the given columns. On any failure the local rows stay as they were. Each copy
 * counts FCDBData.updateTableCount down; the last one hides the activity's progress view.
 */
class CopyServerTableCoroutine(private val activity: MainActivity,
                               private val databaseName: String,
                               private val serverURL: String,
                               private val serverTable: String,
                               private val localTable: String,
                               private val columns: Array<String>)
{
    private var requestQueue: RequestQueue? = null

    fun updateDatabaseFromNetwork()
    {
        // Volley delivers both answers on the main thread.
        val respListener = Response.Listener<String> { response ->
            copyRows(response)
            copyDone()
        }
        val respError = Response.ErrorListener {
            Log.d("CopyServerTable", "servererror $serverTable")
            copyDone()
        }
        val stringRequest = object : StringRequest(Method.POST, serverURL, respListener, respError)
        {
            override fun getParams(): MutableMap<String?, String?>
            {
                val params: MutableMap<String?, String?> = Hashtable()
                params["androidapikey"] = "YOUR_ANDROID_API_KEY"
                params["tablename"] = serverTable
                return params
            }
        }
        requestQueue = Volley.newRequestQueue(activity).also { it.add(stringRequest) }
    }

    private fun copyRows(jsonString: String)
    {
        try
        {
            val rows = JSONTokener(jsonString).nextValue() as JSONArray
            val database = DatabaseHandler(activity, databaseName, 0).openDataBase()!!
            database.beginTransaction()
            try
            {
                database.delete(localTable, null, null)
                for (i in 0 until rows.length())
                {
                    val values = ContentValues()
                    for (column in columns) values.put(column, rows.getJSONObject(i).getString(column))
                    database.insertOrThrow(localTable, null, values)
                }
                database.setTransactionSuccessful()
            }
            finally
            {
                database.endTransaction()
                database.close()
            }
        }
        catch (exception: Exception)
        {
            Log.e("CopyServerTable", "Error copying $serverTable to $localTable", exception)
        }
    }

    private fun copyDone()
    {
        requestQueue?.stop()
        requestQueue = null
        FCDBData.updateTableCount--
        if (FCDBData.updateTableCount <= 0)
        {
            activity.progressView?.visibility = View.GONE
        }
    }
}
