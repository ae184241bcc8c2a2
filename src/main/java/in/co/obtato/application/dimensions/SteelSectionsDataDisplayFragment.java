/*
 * Shows each stored property of the one steel section whose designation is in
 * AppStaticGlobals.currentSteelSectionDesignation. onCreateView records navigation state and sets
 * the title, designation heading and header image, then starts DataListLoad, which selects the
 * full matching row off the main thread. onPostExecute copies that row into an array, closes the
 * cursor and database, and hands the row to SteelSectionsDataListAdapter together with the labels
 * from the string array named by AppStaticGlobals.currentColumnNamesArray.
 */
package in.co.obtato.application.dimensions;

import android.app.Activity;
import android.app.Fragment;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.database.DatabaseHandler;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.image.FeelComImageFunctions;

public class SteelSectionsDataDisplayFragment extends Fragment {

    MainActivity activity;
    View fragmentView;

    TextView designationView;
    ListView steelSectionsDataListView;
    ImageView headerImageView;


    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentView = inflater.inflate(R.layout.steel_sections_data_display_layout, container, false);
        activity = (MainActivity) getActivity();


        // Records SteelSectionsListFragment as the parent and this class as the current fragment
        // in the shared globals.
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.application.dimensions.SteelSectionsListFragment";

        AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();
        AppStaticGlobals.currentMenu = "Steel Dimensions";

        activity.toolbar.setTitle("Steel Member Details");

        designationView = (TextView) fragmentView.findViewById(R.id.steelSectionDesignationView);
        designationView.setText(AppStaticGlobals.currentSteelSectionDesignation);

        headerImageView = (ImageView) fragmentView.findViewById(R.id.steelSectionsHeaderImageView);

        FeelComImageFunctions feelComImageFunctions = new FeelComImageFunctions(activity);
        // Uses the plain header image, for example "images/dimheaders/is-beam-sections.jpg" for
        // is-beam-sections, unlike the -sp variant on the properties pages.
        feelComImageFunctions.loadAssetImage(headerImageView, "images/dimheaders/" + AppStaticGlobals.currentHeaderImage + ".jpg");

        DataListLoad dataListLoad = new DataListLoad();
        dataListLoad.execute();

        return fragmentView;
    }

    /**
     * Queries on a background thread and fills the list on the main thread; the database stays in
     * a field so onPostExecute can close it.
     */
    private class DataListLoad extends AsyncTask<Void, Void, Cursor> {
        private SQLiteDatabase database;

        @Override
        protected Cursor doInBackground(Void... params) {
            DatabaseHandler databaseHandler = new DatabaseHandler(activity, "feelcom_steel_sections_07.sqlite");

            try {
                database = databaseHandler.openDataBase();
            } catch (SQLException sqle) {
                Log.e(this.getClass().toString(), "Error while connecting to database");
            }
            // SELECT * returns every column in table order; the designation is bound as a
            // parameter, so its text is never spliced into the SQL.
            return database.rawQuery("SELECT * FROM " + AppStaticGlobals.currentTableName + " WHERE designation = ?",
                    new String[]{AppStaticGlobals.currentSteelSectionDesignation});
        }

        @Override
        protected void onPostExecute (Cursor cursor) {

            int colCnt = cursor.getColumnCount();
            String[] rowData = new String[colCnt];

            // The label array is resolved here from its name in the globals; the name must match
            // an array resource.
            int resId = getResources().getIdentifier(AppStaticGlobals.currentColumnNamesArray, "array", activity.getPackageName());
            String[] columnNames = activity.getResources().getStringArray(resId);

            // Only the first row is read, so if several rows share a designation the rest are
            // ignored.
            cursor.moveToFirst();
            for (int i = 0; i < colCnt; i++) {
                rowData[i] = cursor.getString(i);
            }
            // Closed once copied, because the adapter holds only the string array.
            cursor.close();
            database.close();

            steelSectionsDataListView = (ListView) fragmentView.findViewById(R.id.steelSectionDataListView);

            SteelSectionsDataListAdapter steelSectionsDataListAdapter = new SteelSectionsDataListAdapter(activity, columnNames, rowData);
            steelSectionsDataListView.setAdapter(steelSectionsDataListAdapter);
        }
    }



    /**
     * Uses the same row layout and shading as the properties list, but reads values two columns
     * further along.
     */
    private final class SteelSectionsDataListAdapter extends ArrayAdapter<String> {

        private Activity context;
        private String columnNames[];
        private String values[];

        SteelSectionsDataListAdapter(Activity context, String[] columnNames, String[] values) {
            super(context, R.layout.steel_sections_data_list_row, columnNames);
            this.context = context;
            this.columnNames = columnNames;
            this.values = values;
        }

        @NonNull
        @Override
        public View getView(int position, View view, @NonNull ViewGroup parent) {
            viewHolder holder;
            View rowView;

            // Recycled rows reuse the viewHolder stored in their tag, so findViewById runs only
            // for new rows.
            if (view == null) {
                holder = new viewHolder();
                LayoutInflater inflater = context.getLayoutInflater();
                rowView = inflater.inflate(R.layout.steel_sections_data_list_row, null, true);
                holder.steelSectionDataRowView = (LinearLayout) rowView.findViewById(R.id.steelSectionDataRowView);
                holder.steelSectionPropertyView = (TextView) rowView.findViewById(R.id.steelSectionPropertyView);
                holder.steelSectionPropertyValueView = (TextView) rowView.findViewById(R.id.steelSectionPropertyValueView);
                rowView.setTag(holder);
            } else {
                holder = (viewHolder) view.getTag();
                rowView = view;
            }

            holder.steelSectionPropertyView.setText(columnNames[position]);
            // Offset by two, skipping the first two table columns: label 0 shows column 2 and
            // label 3 shows column 5, so the table needs at least columnNames.length + 2 columns.
            holder.steelSectionPropertyValueView.setText(values[position + 2]);

            // Even positions are light grey and odd ones white; this is reset on every call
            // because a recycled row keeps its last colour.
            if (position % 2 == 0) {
                holder.steelSectionDataRowView.setBackgroundColor(Color.parseColor("#eeeeee"));
            } else {
                holder.steelSectionDataRowView.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            return rowView;
        }

    }


    /**
     * Holds a row's three child views between getView calls.
     */
    private static class viewHolder {
        private LinearLayout steelSectionDataRowView;
        private TextView steelSectionPropertyView;
        private TextView steelSectionPropertyValueView;
    }

}
