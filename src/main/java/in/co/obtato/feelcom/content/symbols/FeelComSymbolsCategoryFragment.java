/*
 * Lists the civilapp_contents entries whose type is "Civil Eng. Symbols" and opens the fragment
 * for the one picked. TitlesLoad reads the rows off the main thread, and onPostExecute splits the
 * columns into eight parallel ArrayLists indexed by row position. The adapter draws from those
 * lists, and the click handler reads them with the same position. A click stores the selection,
 * scroll offset, title, filter and deep link in AppStaticGlobals before loading a fragment by
 * class name. A search button opens FeelComSymbolSearchBox as a dialog.
 */
package in.co.obtato.feelcom.content.symbols;

import android.app.Fragment;
import android.app.FragmentManager;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.FreePaid;
import in.co.obtato.feelcom.database.DatabaseHandler;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;
import in.co.obtato.feelcom.support.image.FeelComImageFunctions;
import in.co.obtato.feelcom.support.search.FeelComSymbolSearchBox;

import java.util.ArrayList;

public class FeelComSymbolsCategoryFragment extends Fragment {

    MainActivity activity;
    View fragmentView;
    ImageButton localSearchButton;
    android.widget.ListAdapter listAdapter;
    ListView listView;
    /**
     * All eight lists are filled in the same loop, so index i in each refers to the same database
     * row.
     */
    ArrayList<String> classesList = new ArrayList<String>();
    ArrayList<String> titlesList = new ArrayList<String>();
    ArrayList<String> detailsList = new ArrayList<String>();
    ArrayList<String> filtersList = new ArrayList<String>();
    ArrayList<String> deepLinksList = new ArrayList<String>();
    ArrayList<String> iconsList = new ArrayList<String>();
    ArrayList<String> typesList = new ArrayList<String>();
    ArrayList<String> proStatusList = new ArrayList<String>();

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.feelcom_simple_titles_layout,
                container, false); //Here we are inflating a xml named feelcom_simple_titles_layout.xml

        activity = (MainActivity) getActivity();
        AppStaticGlobals.currentFragmentClass = getClass().getCanonicalName();
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";

        // Set the Local Search Listener
        localSearchButton = (ImageButton) fragmentView.findViewById(R.id.localSearchButton);
        // The listener is always attached, but the button only becomes visible when currentMenu is
        // "Civil Eng. Symbols"; otherwise it keeps the visibility set in the layout.
        localSearchButton.setOnClickListener(new LocalSearchButtonClicker());

        // Enable Local Search
        if (AppStaticGlobals.currentMenu.equals("Civil Eng. Symbols"))
            localSearchButton.setVisibility(View.VISIBLE);

        // The toolbar shows currentSubject here, not currentTitle as the other list fragments do.
        activity.toolbar.setTitle(AppStaticGlobals.currentSubject);

        TitlesLoad titlesLoad = new TitlesLoad();
        titlesLoad.execute();

        return fragmentView;

    }

    // ############################################################################################
    private class LocalSearchButtonClicker implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The dialog is hosted by the activity's fragment manager under the tag "Search".
            FragmentManager fm = activity.getFragmentManager();
            FeelComSymbolSearchBox searchBox = new FeelComSymbolSearchBox();
            searchBox.show(fm, "Search");
        }
    }

    // ############################################################################################
    // Inner class to load the Contents Titles from database asynchronously
    // ############################################################################################
    private class TitlesLoad extends AsyncTask<Void, Void, Cursor> {

        private SQLiteDatabase myDB;

        @Override
        protected Cursor doInBackground(Void... params) {

            DatabaseHandler myDBHandler = new DatabaseHandler(activity, "feelcom_common_07.sqlite");
            try {
                myDB = myDBHandler.openDataBase();
            } catch (SQLException sqle) {
                Log.e(this.getClass().toString(), "Error while connecting to database");
            }

            // The type is a fixed string rather than currentMenu. The column order here fixes the
            // indexes 0 to 8 read in onPostExecute.
            Cursor myCursor = myDB.query(false, "civilapp_contents",
                    new String[]{"_id", "type", "title", "small_icon", "javaclass", "filter", "detail", "deep_link", "pro"},
                    "type=?",
                    new String[]{"Civil Eng. Symbols"},
                    null, null, null, null, null);

            return myCursor;
        }


        @Override
        protected void onPostExecute(Cursor result) {

            int rowCount = result.getCount();

            if (rowCount > 0) {
                // moveToFirst followed by a loop of rowCount steps, each ending in moveToNext,
                // reads every row once; the final moveToNext only moves past the end.
                result.moveToFirst();// Move to First Row (cursor start from -1)

                for (int i = 0; i < rowCount; i++) {
                    // Index map: 1 type, 2 title, 3 small_icon, 4 javaclass, 5 filter, 6 detail, 7
                    // deep_link, 8 pro.
                    typesList.add(result.getString(1));
                    titlesList.add(result.getString(2));
                    iconsList.add(result.getString(3));
                    classesList.add(result.getString(4));
                    filtersList.add(result.getString(5));
                    detailsList.add(result.getString(6));
                    deepLinksList.add(result.getString(7));
                    proStatusList.add(result.getString(8));
                    result.moveToNext();
                }

                // create an ArrayAdaptar from the String Array
                listAdapter = new ListAdapter(activity, titlesList);
                // The adapter is backed by titlesList, so its row count equals the number of rows
                // loaded.
                listView = (ListView) fragmentView.findViewById(R.id.title_list_view);
                listView.setAdapter(listAdapter);

                // The click listener is attached only when rows exist; with an empty result the
                // list view is left without an adapter.
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

                        // simpleTitlesIndex is also what getView compares against to highlight the
                        // row, and the first visible position is stored with it.
                        AppStaticGlobals.simpleTitlesIndex = position;
                        int index = listView.getFirstVisiblePosition();
                        AppStaticGlobals.simpleTitlesFirstVisibleIndex = index;
                        AppStaticGlobals.currentTitle = titlesList.get(position);
                        AppStaticGlobals.currentFilter = filtersList.get(position);
                        AppStaticGlobals.currentDeepLink = deepLinksList.get(position);
                        String currentClass = classesList.get(position);

                        // In the free version a row marked pro opens the webview fragment instead.
                        // Every other case, free rows or any row in the pro version, loads the
                        // class named in javaclass.
                        if( !FreePaid.proVersion ) {
                            // Only the exact, case-sensitive string "yes" marks a row as pro; any
                            // other value is treated as free.
                            if (proStatusList.get(position).equals("yes")) {
                                // The page address is the deep link placed between a fixed site
                                // prefix and a trailing slash.
                                AppStaticGlobals.internetWebPage = "https://www.example-app.example/" + AppStaticGlobals.currentDeepLink + "/";
                                // This fragment is recorded as the parent before the webview
                                // loads.
                                AppStaticGlobals.parentFragmentClass = AppStaticGlobals.currentFragmentClass;
                                // This name is already fully qualified and is not given the
                                // "in.co.obtato." prefix.
                                currentClass = "in.co.obtato.feelcom.html.FeelComProFeatureWebview";
                                // A new loader is built on each click and given the activity to
                                // load the fragment into.
                                FeelComFragmentFunctions fragementLoader = new FeelComFragmentFunctions(activity);
                                fragementLoader.loadFragmentByName(currentClass);
                            } else {
                                FeelComFragmentFunctions fragementLoader = new FeelComFragmentFunctions(activity);
                                // javaclass holds a name relative to "in.co.obtato.", e.g.
                                // "feelcom.content.symbols.FeelComSymbolsListFragment".
                                fragementLoader.loadFragmentByName("in.co.obtato." + currentClass);
                            }
                        }
                        else{
                            FeelComFragmentFunctions fragementLoader = new FeelComFragmentFunctions(activity);
                            fragementLoader.loadFragmentByName("in.co.obtato." + currentClass);
                        }
                    }
                });
            }
            result.close();
            myDB.close();
        }

        final class ListAdapter extends ArrayAdapter<String> {

            /**
             * The two five-color palettes are indexed by the same position % 5, so each bar color
             * is always paired with the same icon background.
             */
            private int[] left_bar_colors = {0xFFFFDC89, 0xFFFF89B5, 0xFF668DE5, 0xFF5AD0E5, 0xFFCFF381};
            private int[] icon_bg_colors = {0xFF9B59B6, 0xFFF1C40F, 0xFF2471A3, 0xFF48C9B0, 0xFFD35400};

            /**
             * Only titlesList backs the adapter; the other lists are read from the enclosing
             * fragment by the same position.
             */
            ListAdapter(Context context, ArrayList<String> titlesList) {
                super(context, R.layout.feelcom_simple_title_row, titlesList);
            }

            @NonNull
            @Override
            public View getView(int position, View view, @NonNull ViewGroup parent) {

                viewHolder holder;
                View rowView = view;


                // Rows are recycled, so every field below, including the background chosen by
                // comparing position to simpleTitlesIndex, is set again on each bind.
                if (view == null) {
                    holder = new viewHolder();
                    LayoutInflater inflater = activity.getLayoutInflater();
                    rowView = inflater.inflate(R.layout.feelcom_simple_title_row, null, true);
                    holder.listRowParentView = (LinearLayout) rowView.findViewById(R.id.listRowParentView);
                    holder.titleView = (TextView) rowView.findViewById(R.id.titleView);
                    holder.detailView = (TextView) rowView.findViewById(R.id.detailView);
                    holder.iconView = (ImageView) rowView.findViewById(R.id.type_icon);
                    holder.leftBar = (ImageView) rowView.findViewById(R.id.left_bar);
                    rowView.setTag(holder);
                } else {
                    holder = (viewHolder) rowView.getTag();
                }

                // Set background color for selected and unselected row
                if (position == AppStaticGlobals.simpleTitlesIndex)
                    holder.listRowParentView.setBackgroundColor(getResources().getColor(R.color.selectedRowHighlightColor));
                else
                    holder.listRowParentView.setBackgroundColor(getResources().getColor(R.color.colorWhite));

                // When currentType is "subject" the title gets its type as a prefix, e.g. "Civil
                // Eng. Symbols : " followed by the title.
                if( AppStaticGlobals.currentType.equals("subject")) {
                    String prepend_string = typesList.get(position) + " : ";
                    holder.titleView.setText(prepend_string + titlesList.get(position));
                }
                else
                    holder.titleView.setText(titlesList.get(position));

                holder.detailView.setText(detailsList.get(position));
                FeelComImageFunctions imgLoader = new FeelComImageFunctions(activity);
                // The icon is an asset path built from small_icon, e.g. a value "beam" loads
                // "images/whiteicons/beam.png".
                imgLoader.loadAssetImage(holder.iconView, "images/whiteicons/" + iconsList.get(position) + ".png");
                // For example, position 12 gives 12 % 5 = 2, so the third color of each palette is
                // used.
                int color_index = position % 5;
                holder.leftBar.setBackgroundColor(left_bar_colors[color_index]);
                holder.iconView.setBackgroundColor(icon_bg_colors[color_index]);
                return rowView;
            }


            private class viewHolder {
                private LinearLayout listRowParentView;
                private TextView titleView, detailView;
                private ImageView iconView, leftBar;
            }
        }
    }
}
