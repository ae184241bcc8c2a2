/*
 * Lists the results of a site search. On creation it records itself as the current fragment and
 * starts a background query. The query matches AppStaticGlobals.searchTerm against the detail
 * column of civilapp_contents in a bundled SQLite database. On the UI thread, each row is then
 * copied into parallel lists kept in position order. An adapter draws rows from those lists.
 * Tapping a row copies that position's values into the globals and loads the fragment named by the
 * row's javaclass. When nothing matches, the no-records layout is shown instead.
 */
package in.co.obtato.feelcom.support.search;

import android.app.Fragment;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;

import java.util.ArrayList;

public class FeelComSiteSearchResultFragment extends Fragment {

    MainActivity activity;
    View fragmentView;
    android.widget.ListAdapter listAdapter;
    /**
     * These seven lists run in parallel: index i of each holds a column of the same row. They are
     * filled together in onPostExecute, and the adapter and the click handler both index them by
     * list position.
     */
    ArrayList<String> typesList = new ArrayList<>();
    ArrayList<String> titlesList = new ArrayList<>();
    ArrayList<String> smallIcons = new ArrayList<>();
    ArrayList<String> classList = new ArrayList<>();
    ArrayList<String> filterList = new ArrayList<>();
    ArrayList<String> detailsList = new ArrayList<>();
    ArrayList<String> deepLinks = new ArrayList<>();
    ListView listView;
    LinearLayout noRecordsFound;
    /**
     * Both colour tables have five entries and are picked by position % 5, so row colours repeat
     * every five rows.
     */
    private int[] left_bar_colors = new int[]{-9079, -30283, -10056219, -10825499, -3148927};
    private int[] icon_bg_colors = new int[]{-6596170, -932849, -14388829, -12006992, -2927616};
    /**
     * Replaced with the tapped row's javaclass before any fragment loads.
     */
    String fragmentClassToLoad = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.feelcom_search_result_layout, container, false);
        activity = (MainActivity) getActivity();
        // Records this class's fully qualified name as the fragment now on screen.
        AppStaticGlobals.currentFragmentClass = (getClass()).getCanonicalName();
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";
        noRecordsFound = (LinearLayout) fragmentView.findViewById(R.id.no_records_found);
        activity.toolbar.setTitle("Site Search");
        // execute() runs doInBackground on a worker thread and then onPostExecute on the UI
        // thread, where the views are filled.
        new TitlesLoad().execute();
        return fragmentView;
    }

    /**
     * The database field is opened in doInBackground and closed in onPostExecute, after the cursor
     * that reads from it.
     */
    private class TitlesLoad extends AsyncTask<Void, Void, Cursor> {

        private SQLiteDatabase database;

        @Override
        protected Cursor doInBackground(Void... voids) {
            String selectQuery;
            Cursor cursor = null;
            DatabaseHandler db = new DatabaseHandler(activity, "feelcom_common_07.sqlite");
            try {
                database = db.openDataBase();
            } catch (SQLException e) {
                Log.e(this.getClass().toString(), "Error while connecting to database");
            }
            // Columns 0 to 7 come in the order of this select list, and onPostExecute reads them
            // by index 1 to 7, so reordering the columns breaks that mapping.
            selectQuery = "SELECT _id, type, title, small_icon, javaclass, filter, detail,deep_link FROM civilapp_contents WHERE "+
                    "detail LIKE ?";
            // The term is bound as a parameter and wrapped in % for a substring match: "beam"
            // becomes "%beam%". Any % or _ typed by the user acts as a LIKE wildcard.
            cursor = database.rawQuery(selectQuery, new String[]{"%" + AppStaticGlobals.searchTerm + "%"});
            return cursor;
        }

        @Override
        protected void onPostExecute(Cursor cursor) {
            int notesCount = cursor.getCount();
            // Zero matches skips building the list and shows the empty-state layout.
            if (notesCount > 0) {
                // The cursor starts before the first row, so it must be moved onto row 0; the loop
                // then advances once per row.
                cursor.moveToFirst();
                for (int i = 0; i < notesCount; i++) {
                    typesList.add(cursor.getString(1));
                    titlesList.add(cursor.getString(2));
                    smallIcons.add(cursor.getString(3));
                    classList.add(cursor.getString(4));
                    filterList.add(cursor.getString(5));
                    detailsList.add(cursor.getString(6));
                    deepLinks.add(cursor.getString(7));
                    cursor.moveToNext();
                }
                // The adapter is backed by titlesList, so its row count equals the number of
                // matches.
                listAdapter = new ListAdapter(activity, titlesList);
                listView = (ListView) fragmentView.findViewById(R.id.title_list_view);
                listView.setAdapter(listAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped position indexes all the parallel lists, so they must stay the
                    // same length.
                    fragmentClassToLoad = classList.get(position);
                    // Both the category and the filter globals take the row's filter value.
                    AppStaticGlobals.currentCategory = filterList.get(position);
                    AppStaticGlobals.currentTitle = titlesList.get(position);
                    AppStaticGlobals.currentFilter = filterList.get(position);
                    AppStaticGlobals.currentDeepLink = deepLinks.get(position);
                    // Marks site search as the way the next fragment was reached.
                    AppStaticGlobals.entryPoint = "sitesearch";
                    FeelComFragmentFunctions fragmentFunctions = new FeelComFragmentFunctions(activity);
                    // javaclass is stored without the "in.co.obtato." prefix: "feelcom.X" is loaded
                    // as "in.co.obtato.feelcom.X".
                    fragmentFunctions.loadFragmentByName("in.co.obtato."+fragmentClassToLoad);
                    }
                });

            } else {
                noRecordsFound.setVisibility(View.VISIBLE);
            }
            // The lists hold copied strings, so the cursor and database can be closed once the
            // loop ends.
            cursor.close();
            database.close();

        }

        /**
         * Builds each result row from the parallel lists of the enclosing fragment, using list
         * position as the index.
         */
        final class ListAdapter extends ArrayAdapter<String> {

            ListAdapter(Context context, ArrayList<String> titlesList) {
                super(context, R.layout.feelcom_search_list_row, titlesList);
            }

            @NonNull
            @Override
            public View getView(final int position, View view, @NonNull ViewGroup parent) {
                viewHolder holder;
                // A new row view is inflated only when no recycled view is passed in; its child
                // views are cached in a holder stored as the view's tag.
                if (view == null) {
                    holder = new viewHolder();
                    LayoutInflater layoutInflater = activity.getLayoutInflater();
                    view = layoutInflater.inflate(R.layout.feelcom_search_list_row, null, true);
                    holder.titleView = (TextView) view.findViewById(R.id.titleView);
                    holder.detailView = (TextView) view.findViewById(R.id.detailView);
                    holder.iconView = (ImageView) view.findViewById(R.id.type_icon);
                    holder.leftBar = (ImageView) view.findViewById(R.id.left_bar);
                    view.setTag(holder);
                } else {
                    holder = (viewHolder) view.getTag();
                }
                // The row title joins type and title, for example "Beam : Design".
                holder.titleView.setText(typesList.get(position)+" : "+titlesList.get(position));
                holder.detailView.setText(detailsList.get(position));

                // The small_icon value is used as a drawable resource name; getIdentifier returns
                // 0 when no drawable has that name.
                int resID = getResources().getIdentifier(smallIcons.get(position), "drawable", activity.getPackageName());

                holder.iconView.setImageResource(resID);
                // Position 7 gives index 7 % 5 = 2 in both colour tables.
                holder.leftBar.setBackgroundColor(left_bar_colors[position % 5]);
                holder.iconView.setBackgroundColor(icon_bg_colors[position % 5]);
                return view;
            }

            /**
             * Caches a row's child views so findViewById runs only once per inflated row.
             */
            private class viewHolder{
                private ImageView iconView;
                private ImageView leftBar;
                private TextView titleView;
                private TextView detailView;
            }
        }

    }
}
