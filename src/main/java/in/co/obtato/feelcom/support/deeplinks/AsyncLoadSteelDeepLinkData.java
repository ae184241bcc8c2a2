/*
 * Second step of the deep link lookup: searches the steel section tables database for a row whose
 * deep_link equals AppStaticGlobals.currentDeepLink. On a match it fills the shared steel section
 * fields and opens the steel sections list fragment. With no match, it builds the full web address
 * from the slug and opens the internet web view. The database is opened in doInBackground and
 * closed in onPostExecute on both branches.
 */
package in.co.obtato.feelcom.support.deeplinks;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.feelcom.database.DatabaseHandler;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;

public class AsyncLoadSteelDeepLinkData extends AsyncTask<MainActivity, Void, Cursor> {

    private MainActivity activity;
    private SQLiteDatabase database;

    @Override
    protected Cursor doInBackground(MainActivity... params) {
        activity = params[0];

        DatabaseHandler dbHandler = new DatabaseHandler(params[0].getApplicationContext(), "feelcom_steel_sections_07.sqlite");
        try {
            database = dbHandler.openDataBase();
        } catch (SQLException sqle) {
            Log.e(this.getClass().toString(), "Error while connecting to database");
        }

        // The position of each name here is the index read in onPostExecute, so reordering this
        // array shifts every getString call.
        String[] columns = {"_id", "standard", "title", "detail", "table_name", "table_columns_array", "section_icon", "dimension_header", "deep_link"};
        Cursor cursor = database.query(false, "civilapp_steel_tables", columns, "deep_link=?", new String[]{AppStaticGlobals.currentDeepLink}, null, null, null, null, null);
        return cursor;
    }

    @Override
    protected void onPostExecute(Cursor cursor) {
        if(cursor.getCount() > 0) { // Match Found in the List
            cursor.moveToFirst();
            // Only the first matching row is used; indexes follow the columns array, with 3
            // holding the section type and 7 the dimension header image.
            AppStaticGlobals.currentSteelSectionsStandard = cursor.getString(1);
            AppStaticGlobals.currentTitle = cursor.getString(2);
            AppStaticGlobals.currentSteelSectionType = cursor.getString(3);
            AppStaticGlobals.currentSteelSectionTableName = cursor.getString(4);
            AppStaticGlobals.currentColumnNamesArray = cursor.getString(5);
            AppStaticGlobals.currentDimensionHeaderImage = cursor.getString(7);
            AppStaticGlobals.currentDeepLink = cursor.getString(8);
            cursor.close();

            FeelComFragmentFunctions fragmentFunctions = new FeelComFragmentFunctions(activity);
            fragmentFunctions.loadFragmentByName("in.co.obtato.application.dimensions.SteelSectionsListFragment");
        } else {
            cursor.close();
            // No table matched, so the slug is appended to the site prefix with no trailing slash
            // and shown as a live web page.
            AppStaticGlobals.fullDeepLink = "https://www.deeplink-host.example/" + AppStaticGlobals.currentDeepLink;
            AppStaticGlobals.internetWebPage = AppStaticGlobals.fullDeepLink;
            FeelComFragmentFunctions fragmentFunctions = new FeelComFragmentFunctions(activity);
            fragmentFunctions.loadFragmentByName("in.co.obtato.feelcom.html.FeelComWebViewInternet");
        }
        // Runs after either branch, so the database is closed whether or not a row was found.
        database.close();
    }
}
