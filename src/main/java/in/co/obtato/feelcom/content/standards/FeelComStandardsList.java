/*
 * Lists the standards of one category and shows each one's number and title. onCreateView sets
 * navigation globals and starts StandardsListLoad. That task selects rows of civilapp_standards
 * whose standard_category equals AppStaticGlobals.currentTitle. onPostExecute copies numbers and
 * titles into two parallel arrays, closes the cursor and database, and hands both arrays to
 * ListAdapter. The adapter reuses row views through a holder and indexes both arrays with the same
 * position, so they must stay the same length.
 */
package in.co.obtato.feelcom.content.standards;

import android.app.Activity;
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
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.database.DatabaseHandler;
import in.co.obtato.feelcom.mainframe.MainActivity;

public class FeelComStandardsList extends Fragment {

    public MainActivity activity;
    View fragmentView;
    ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.feelcom_standards_list_layout,
                container, false);

        activity = (MainActivity) getActivity();
        AppStaticGlobals.currentMenu = "Standards Lists";
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComTitlesFragment";
        AppStaticGlobals.currentFragmentClass = getClass().getCanonicalName();
        // currentTitle is read here, and again as the category filter in the query, so it is
        // expected to hold the chosen category before this fragment is created.
        activity.toolbar.setTitle(AppStaticGlobals.currentTitle);
        // The comment subject joins menu and title, e.g. "Standards Lists : " followed by the
        // category name.
        AppStaticGlobals.commentSubject = AppStaticGlobals.currentMenu + " : " + AppStaticGlobals.currentTitle;

        StandardsListLoad standardsListLoad = new StandardsListLoad();
        standardsListLoad.execute();

        return fragmentView;

    }

    // ############################################################################################
    // Inner class to load the standards list from database asynchronously
    // ############################################################################################
    private class StandardsListLoad extends AsyncTask<Void, Void, Cursor> {

        private SQLiteDatabase myDB;

        @Override
        protected Cursor doInBackground(Void... params) {

            DatabaseHandler myDBHandler = new DatabaseHandler(activity, "feelcom_common_07.sqlite");
            try {
                myDB = myDBHandler.openDataBase();
            } catch (SQLException sqle) {
                Log.e(this.getClass().toString(), "Error while connecting to database");
            }


            // No ORDER BY, GROUP BY or LIMIT is given, so rows come back in whatever order SQLite
            // returns them.
            Cursor myCursor = myDB.query(false, "civilapp_standards", new String[]{"_id", "standard_number", "standard_title"}, "standard_category=?", new String[]{AppStaticGlobals.currentTitle}, null, null, null, null, null);

            return myCursor;
        }


        @Override
        protected void onPostExecute(Cursor result) {

            // Both arrays are sized from the row count, so each row fills one slot; with zero rows
            // they are empty and the list shows nothing.
            String[] standardNumbers = new String[result.getCount()];
            String[] standardTitles = new String[result.getCount()];
            int i = 0;

            // The cursor starts before the first row, so moveToNext visits every row, and i tracks
            // the matching slot.
            while (result.moveToNext()) {
                standardNumbers[i] = result.getString(1);
                standardTitles[i] = result.getString(2);
                i++;
            }
            result.close();
            // The values were copied out as Strings first, so the cursor and database can be
            // closed before the adapter is built.
            myDB.close();

            // create an ArrayAdaptar from the String Array
            listView = (ListView) fragmentView.findViewById(R.id.standards_listview);
            // Rows are matched across both arrays by position, so entry i of standardNumbers
            // belongs with entry i of standardTitles.
            ListAdapter listAdapter = new ListAdapter(activity, standardNumbers, standardTitles);
            listView.setAdapter(listAdapter);
        }

    }

    private class ListAdapter extends ArrayAdapter<String> {

        private final Activity context;
        private final String[] standardNumbers;
        private final String[] standardTitles;
        /**
         * Five bar colors are cycled by row position.
         */
        private int[] left_bar_colors = {0xFFFFDC89, 0xFFFF89B5, 0xFF668DE5, 0xFF5AD0E5, 0xFFCFF381};


        private ListAdapter(Activity context, String[] standardNumbers, String[] standardTitles) {
            // standardNumbers is the adapter's backing array, so the number of rows the adapter
            // reports equals its length.
            super(context, R.layout.feelcom_standards_list_row, standardNumbers);
            this.context = context;
            this.standardNumbers = standardNumbers;
            this.standardTitles = standardTitles;
        }

        @NonNull
        @Override
        public View getView(int position, View view, @NonNull ViewGroup parent) {

            viewHolder holder;
            View rowView = view;

            // A null view means nothing can be reused: inflate a row and cache its child views in
            // a holder stored as the tag. A recycled row gets its holder back from the tag instead
            // of calling findViewById again.
            if (view == null) {
                holder = new viewHolder();
                LayoutInflater inflater = context.getLayoutInflater();
                rowView = inflater.inflate(R.layout.feelcom_standards_list_row, null, true);
                holder.standardNumberView = (TextView) rowView.findViewById(R.id.standard_number_view);
                holder.standardTitleView = (TextView) rowView.findViewById(R.id.standard_title_view);
                holder.leftBar = (ImageView) rowView.findViewById(R.id.left_bar);
                rowView.setTag(holder);
            } else {
                holder = (viewHolder) rowView.getTag();
            }

            holder.standardNumberView.setText(standardNumbers[position]);
            holder.standardTitleView.setText(standardTitles[position]);
            // For example, position 7 gives 7 % 5 = 2, the third color. The color is set on every
            // bind, so a recycled row never keeps its old color.
            int color_index = position % 5;
            holder.leftBar.setBackgroundColor(left_bar_colors[color_index]);

            return rowView;
        }

        private class viewHolder {
            private TextView standardNumberView, standardTitleView;
            private ImageView leftBar;
        }
    }
}
