/*
 * Shows one shortcut record (software, category, key combination and the task it performs), looked
 * up by id on a background thread. onCreateView inflates the layout, records navigation state in
 * AppStaticGlobals, binds the four TextViews and then starts ShortcutLoad. The task opens the
 * bundled database and queries the row whose _id equals AppStaticGlobals.firebaseCustomDataFilter.
 * onPostExecute then fills the views on the UI thread. The views must be bound before execute()
 * because onPostExecute writes straight into them.
 */
package in.co.obtato.feelcom.content.shortcuts;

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

public class FeelComShortcutOfTheDay extends Fragment {
    View fragmentView;
    public MainActivity activity;
    TextView softwareView, categoryView, shortcutView, operationView;
    String software, category, shortcut, operation;

    public FeelComShortcutOfTheDay() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        fragmentView = layoutInflater.inflate(R.layout.feelcom_shortcut_of_the_day, viewGroup, false);
        activity = (MainActivity) getActivity();

        // The parent is a fixed class name, unlike FeelComShortcutsCommands, which takes the
        // previously current class as its parent.
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";
        AppStaticGlobals.currentFragmentClass = getClass().getCanonicalName();

        activity.toolbar.setTitle("Shortcut of the day");

        softwareView = (TextView) fragmentView.findViewById(R.id.software);
        categoryView = (TextView) fragmentView.findViewById(R.id.category);
        shortcutView = (TextView) fragmentView.findViewById(R.id.shortcut);
        operationView = (TextView) fragmentView.findViewById(R.id.operation);

        new ShortcutLoad().execute();

        return fragmentView;
    }


    /**
     * The database is kept in a field because the cursor returned from the background thread stays
     * open until onPostExecute reads it; only then can both be closed.
     */
    private class ShortcutLoad extends AsyncTask<Void, Void, Cursor> {
        private SQLiteDatabase database;

        @Override
        protected Cursor doInBackground(Void... params) {
            DatabaseHandler databaseHandler = new DatabaseHandler(activity, "feelcom_common_07.sqlite");
            try {
                database = databaseHandler.openDataBase();
            } catch (SQLException sql) {
                Log.e(getClass().toString(), "Error while connecting to database");
            }

            // The id is bound through the ? placeholder rather than concatenated. If no row has
            // that id, the cursor is empty.
            return database.rawQuery("SELECT software, category, shortcut, tasktodo FROM civilapp_shortcuts WHERE _id = ?", new String[]{AppStaticGlobals.firebaseCustomDataFilter});
        }

        @Override
        protected void onPostExecute(Cursor cursor) {
            // With zero rows the views keep whatever text the layout gives them. With several rows
            // sharing the id, only the first is shown.
            if (cursor.getCount() > 0) {
                // A fresh cursor sits before row 0, so one moveToNext lands on the first row.
                cursor.moveToNext();
                software = cursor.getString(0);
                category = cursor.getString(1);
                shortcut = cursor.getString(2);
                operation = cursor.getString(3);

                softwareView.setText(software);
                categoryView.setText(category);
                shortcutView.setText(shortcut);
                operationView.setText(operation);
            }
            // Closing happens only after the values are copied into the fields; the cursor is
            // closed before the database it reads from.
            cursor.close();
            database.close();
        }

    }

}
