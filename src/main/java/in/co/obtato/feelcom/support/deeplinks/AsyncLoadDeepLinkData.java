/*
 * Looks up the current deep link slug in the common content database on a background thread, then
 * on the main thread copies the matching row into shared AppStaticGlobals fields and opens the
 * fragment that row names. If the row is marked as a pro feature and this is not the pro build,
 * the web page for that slug opens instead. When no row matches, the work passes to
 * AsyncLoadSteelDeepLinkData, which searches the steel sections database.
 * AppStaticGlobals.currentDeepLink must be set before execute, and the cursor and database opened
 * in doInBackground are closed only in onPostExecute.
 */
package in.co.obtato.feelcom.support.deeplinks;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.util.Log;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.feelcom.FreePaid;
import in.co.obtato.feelcom.database.DatabaseHandler;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;

public class AsyncLoadDeepLinkData extends AsyncTask<MainActivity, Void, Cursor> {

    /**
     * Kept so onPostExecute can build fragment helpers and hand the same activity to the steel
     * lookup.
     */
    private MainActivity activity;
    /**
     * Held across the thread hop so onPostExecute can close it after reading the cursor.
     */
    private SQLiteDatabase database;

    @Override
    protected Cursor doInBackground(MainActivity... params) {
        activity = params[0];

        DatabaseHandler dbHandler = new DatabaseHandler(params[0].getApplicationContext(), "feelcom_common_07.sqlite");
        try {
            database = dbHandler.openDataBase();
        } catch (SQLException sqle) {
            Log.e(this.getClass().toString(), "Error while connecting to database");
        }

        String[] project = {"_id", "type", "subject", "javaclass", "title", "filter", "deep_link", "pro"};
        // The order of the project array fixes the indexes read later: 1 is type, 3 is javaclass,
        // 7 is pro. The cursor is returned unread and stays open until onPostExecute.
        Cursor cursor = database.query(false, "civilapp_contents", project, "deep_link=?", new String[]{AppStaticGlobals.currentDeepLink}, null, null, null, null, null);
        return cursor;
    }

    @Override
    protected void onPostExecute(Cursor cursor) {
        // If several rows share the slug, only the first is used.
        if(cursor.getCount() > 0) { // Match Found in the List
            cursor.moveToFirst();
            AppStaticGlobals.currentMenu = cursor.getString(1);
            AppStaticGlobals.currentSubject = cursor.getString(2);
            AppStaticGlobals.targetClass = cursor.getString(3);
            AppStaticGlobals.currentTitle = cursor.getString(4);
            AppStaticGlobals.currentFilter = cursor.getString(5);
            // The row matched on this exact value, so this assignment leaves currentDeepLink as it
            // was.
            AppStaticGlobals.currentDeepLink = cursor.getString(6);
            AppStaticGlobals.currentProStatus = cursor.getString(7);
            cursor.close();
            database.close();

            // A free build opening a pro row gets the web page for the slug, with a trailing
            // slash, and the current fragment class is saved as the parent before switching.
            if (!FreePaid.proVersion && AppStaticGlobals.currentProStatus.equals("yes")) {
                AppStaticGlobals.internetWebPage = "https://www.deeplink-host.example/" + AppStaticGlobals.currentDeepLink + "/";
                AppStaticGlobals.parentFragmentClass = AppStaticGlobals.currentFragmentClass;
                FeelComFragmentFunctions fragmentFunctions = new FeelComFragmentFunctions(activity);
                fragmentFunctions.loadFragmentByName("in.co.obtato.feelcom.html.FeelComProFeatureWebview");
            } else {
                FeelComFragmentFunctions fragmentFunctions = new FeelComFragmentFunctions(activity);
                // The javaclass column holds the class name without the "in.co.obtato." prefix.
                fragmentFunctions.loadFragmentByName("in.co.obtato." + AppStaticGlobals.targetClass);
            }
        } else {
            cursor.close();
            database.close();
            // No content row matched, so the same activity and slug go on to the steel sections
            // search.
            AsyncLoadSteelDeepLinkData asyncLoadSteelDeepLinkData = new AsyncLoadSteelDeepLinkData();
            asyncLoadSteelDeepLinkData.execute(activity);
        }
    }
}
