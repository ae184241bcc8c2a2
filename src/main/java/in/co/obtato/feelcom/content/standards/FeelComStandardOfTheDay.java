/*
 * Shows one standard record picked by a global key. onCreateView inflates the layout, records
 * navigation state in AppStaticGlobals and starts StandardLoad. StandardLoad queries the bundled
 * SQLite file off the main thread, then fills the three text views in onPostExecute. The database
 * handle opened in doInBackground is kept in a field so onPostExecute can close it after the
 * cursor has been read.
 */
package in.co.obtato.feelcom.content.standards;

import android.app.Fragment;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.database.DatabaseHandler;
import in.co.obtato.feelcom.mainframe.MainActivity;

public class FeelComStandardOfTheDay extends Fragment {

    public MainActivity activity;
    View fragmentView;
    TextView categoryView, standardView, detailView;
    String category, standard, details;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.feelcom_standard_of_the_day,
                container, false);

        activity = (MainActivity) getActivity();
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";
        // The current name comes from getCanonicalName, so it follows a rename of this class; the
        // parent name is a literal string.
        AppStaticGlobals.currentFragmentClass = getClass().getCanonicalName();
        activity.toolbar.setTitle("Standard of the Day");

        categoryView = (TextView) fragmentView.findViewById(R.id.category);
        standardView = (TextView) fragmentView.findViewById(R.id.standard);
        detailView = (TextView) fragmentView.findViewById(R.id.details);

        StandardLoad standardLoad = new StandardLoad();
        standardLoad.execute();

        return fragmentView;

    }

    // ############################################################################################
    // Inner class to load the standard of the day from database asynchronously
    // ############################################################################################
    private class StandardLoad extends AsyncTask<Void, Void, Cursor> {

        /**
         * Opened on the worker thread and closed on the UI thread in onPostExecute, because the
         * returned cursor reads from it until then.
         */
        private SQLiteDatabase myDB;

        @Override
        protected Cursor doInBackground(Void... params) {

            DatabaseHandler myDBHandler = new DatabaseHandler(activity, "feelcom_common_07.sqlite");
            try {
                myDB = myDBHandler.openDataBase();
            } catch (SQLException sqle) {
                Log.e(this.getClass().toString(), "Error while connecting to database");
            }

            String whereClause = "SELECT standard_category, standard_number, standard_title FROM civilapp_standards WHERE _id = ?";
            // The key from the global is bound as a query parameter rather than spliced into the
            // SQL text.
            String[] whereArgs = new String[]{AppStaticGlobals.firebaseCustomDataFilter};
            Cursor myCursor = myDB.rawQuery(whereClause, whereArgs);

            return myCursor;
        }

        @Override
        protected void onPostExecute(Cursor result) {

            // When no row matches the key, the views keep their layout text, but the cursor and
            // database are still closed below.
            if (result.getCount() > 0) {
                // From the cursor's start position of -1 this lands on the first row; only that
                // row is shown even if several share the _id.
                result.moveToNext();
                // Column indexes follow the SELECT order: 0 is standard_category, 1 is
                // standard_number, 2 is standard_title, which goes into the details view.
                category = result.getString(0);
                standard = result.getString(1);
                details = result.getString(2);

                categoryView.setText(category);
                standardView.setText(standard);
                detailView.setText(details);
            }
            result.close();
            myDB.close();
        }
    }
}
