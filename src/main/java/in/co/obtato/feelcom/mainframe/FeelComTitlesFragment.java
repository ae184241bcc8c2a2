/*
 * Loads the entries for the menu in AppStaticGlobals.currentMenu from the civilapp_contents table
 * and shows them as a scrollable list, then opens the screen for whichever entry is tapped.
 * TitlesLoad runs the query off the main thread. Its onPostExecute copies each result column into
 * seven parallel lists that share one row index, then attaches ListAdapter and a click listener,
 * and both read those lists by position. AppStaticGlobals carries the state that outlives this
 * fragment: the tapped index, the scroll position, the current title, filter and deep link, and
 * the current and parent fragment names. A tap either opens the pro feature web view or loads the
 * fragment named in the row's javaclass column.
 */
package in.co.obtato.feelcom.mainframe;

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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.FreePaid;
import in.co.obtato.feelcom.database.DatabaseHandler;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;
import in.co.obtato.feelcom.support.image.FeelComImageFunctions;

import java.util.ArrayList;

public class FeelComTitlesFragment extends Fragment {

    View fragmentView;

    MainActivity activity;

    ListView listView;
    android.widget.ListAdapter listAdapter;

    /**
     * These lists are filled together, one element per cursor row, so index i in every list
     * describes the same row; the adapter and click listener rely on that alignment.
     */
    ArrayList<String> classesList = new ArrayList<>();
    ArrayList<String> titlesList = new ArrayList<>();
    ArrayList<String> detailsList = new ArrayList<>();
    ArrayList<String> filtersList = new ArrayList<>();
    ArrayList<String> deepLinksList = new ArrayList<>();
    ArrayList<String> iconFolders = new ArrayList<>();
    ArrayList<String> proStatusList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.feelcom_titles_layout, container, false);

        activity = (MainActivity) getActivity();

        // The click listener below copies this into parentFragmentClass before opening the pro
        // page, so this fragment becomes that page's parent.
        AppStaticGlobals.currentFragmentClass = getClass().getCanonicalName();

        // Names FeelComICICIFragment as the parent of this list screen.
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";

        activity.toolbar.setTitle(AppStaticGlobals.currentMenu);

        // The list is filled later in onPostExecute; fragmentView is inflated above first, because
        // onPostExecute looks up the ListView inside it.
        new TitlesLoad().execute();

        return fragmentView;
    }

    private class TitlesLoad extends AsyncTask<Void, Void, Cursor> {
        private SQLiteDatabase database;

        @Override
        protected Cursor doInBackground(Void... arg0) {

            DatabaseHandler databaseHandler = new DatabaseHandler(activity, "feelcom_common_07.sqlite");

            try {

                database = databaseHandler.openDataBase();

            } catch (SQLException sqle) {

                Log.e(getClass().toString(), "Error while connecting to database");
            }

            Cursor cursor;

            // When currentType is "type", rows are matched on the type column, otherwise on the
            // subject column, and currentMenu is the bound value in both cases; for example,
            // currentType "type" with currentMenu "M" selects rows where type = 'M'.
            if (AppStaticGlobals.currentType.equals("type")) {
                // The projection order fixes the column indexes read in onPostExecute: 1 title, 2
                // icon_folder, 3 javaclass, 4 filter, 5 detail, 6 deep_link, 7 pro; reordering it
                // shifts every field.
                cursor = database.query(false, "civilapp_contents", new String[]{"_id", "title", "icon_folder", "javaclass",
                                "filter", "detail", "deep_link", "pro"}, "type=?",
                        new String[]{AppStaticGlobals.currentMenu}, null, null,
                        null, null, null);
            } else {
                cursor = database.query(false, "civilapp_contents", new String[]{"_id", "title", "icon_folder", "javaclass",
                                "filter", "detail", "deep_link", "pro"}, "subject=?",
                        new String[]{AppStaticGlobals.currentMenu}, null, null,
                        null, null, null);
            }

            return cursor;
        }

        @Override
        protected void onPostExecute(Cursor cursor) {

            // With zero rows no adapter or listener is set and the list stays empty, but the
            // cursor and database are still closed below.
            int recordsCount = cursor.getCount();

            if (recordsCount > 0) {

                cursor.moveToFirst();

                // Iterates a fixed getCount() times, appending one value per column each pass, so
                // all seven lists end up with the same length.
                for (int row = 0; row < recordsCount; row++) {

                    titlesList.add(cursor.getString(1));
                    iconFolders.add(cursor.getString(2));
                    classesList.add(cursor.getString(3));
                    filtersList.add(cursor.getString(4));
                    detailsList.add(cursor.getString(5));
                    deepLinksList.add(cursor.getString(6));
                    proStatusList.add(cursor.getString(7));

                    cursor.moveToNext();
                }

                listAdapter = new ListAdapter(activity, titlesList);

                listView = (ListView) fragmentView.findViewById(R.id.title_list_view);

                listView.setAdapter(listAdapter);

                // Restores the first visible row saved at the last tap, so coming back to this
                // list shows the same part of it.
                listView.setSelection(AppStaticGlobals.mainTitlesFirstVisibleIndex);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    public void onItemClick(AdapterView<?> parent, final View view, int mainTitlesIndex, long id) {

                        // getView compares each position with this index to highlight the last
                        // tapped row.
                        AppStaticGlobals.mainTitlesIndex = mainTitlesIndex;

                        AppStaticGlobals.mainTitlesFirstVisibleIndex = listView.getFirstVisiblePosition();

                        AppStaticGlobals.currentTitle = titlesList.get(mainTitlesIndex);

                        AppStaticGlobals.currentFilter = filtersList.get(mainTitlesIndex);

                        AppStaticGlobals.currentDeepLink = deepLinksList.get(mainTitlesIndex);

                        String className = classesList.get(mainTitlesIndex);

                        AppStaticGlobals.entryPoint = "titleslist";

                        // Only a free build with a pro column of exactly "yes" goes to the pro
                        // feature page; any other value, or a paid build, loads the row's own
                        // fragment.
                        if (!FreePaid.proVersion && proStatusList.get(mainTitlesIndex).equals("yes")) {

                            AppStaticGlobals.internetWebPage = "https://www.civilsutras.com/" + AppStaticGlobals.currentDeepLink + "/";

                            AppStaticGlobals.parentFragmentClass = AppStaticGlobals.currentFragmentClass;

                            new FeelComFragmentFunctions(activity).loadFragmentByName("in.co.obtato.feelcom.html.FeelComProFeatureWebview");
                        } else {
                            // The javaclass column holds a class name relative to the
                            // "in.co.obtato." package.
                            new FeelComFragmentFunctions(activity).loadFragmentByName("in.co.obtato." + className);
                        }
                    }
                });

            }

            // Every value needed later has been copied into the lists, so the cursor and database
            // can be closed straight after the list is built.
            cursor.close();

            database.close();
        }

        /**
         * Row count comes from titlesList, and getView reads the other parallel lists at the same
         * position.
         */
        final class ListAdapter extends ArrayAdapter<String> {

            ListAdapter(Context context, ArrayList<String> list) {

                super(context, R.layout.feelcom_title_list_row, list);

            }

            @Override
            @NonNull
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {

                viewHolder holder;

                View rowView = convertView;

                // A new row is inflated only when there is no recycled view; recycled rows reuse
                // the holder stored in their tag, which avoids repeated findViewById calls.
                if (convertView == null) {

                    holder = new viewHolder();

                    rowView = activity.getLayoutInflater().inflate(
                            R.layout.feelcom_title_list_row, null, true);

                    holder.listRowParentView = (RelativeLayout) rowView
                            .findViewById(R.id.listRowParentView);

                    holder.titleView = (TextView) rowView
                            .findViewById(R.id.titleView);

                    holder.detailView = (TextView) rowView
                            .findViewById(R.id.detailView);

                    holder.iconView = (ImageView) rowView
                            .findViewById(R.id.iconView);

                    rowView.setTag(holder);

                } else {

                    holder = (viewHolder) rowView.getTag();

                }

                // Both branches set a colour, so a recycled row that was once highlighted is reset
                // to white.
                if (position == AppStaticGlobals.mainTitlesIndex) {
                    holder.listRowParentView.setBackgroundColor(getResources().getColor(R.color.selectedRowHighlightColor));
                } else {
                    holder.listRowParentView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                }

                // The suffix depends only on the row's pro column, not on the build; title "Beams"
                // with pro "yes" shows as "Beams (Pro)".
                if (proStatusList.get(position).equals("yes")) {
                    holder.titleView.setText(titlesList.get(position) + " (Pro)");
                } else {
                    holder.titleView.setText(titlesList.get(position));
                }

                holder.detailView.setText(detailsList.get(position));

                // The thumbnail path is built from the icon folder and deep link; folder "f" with
                // deep link "d" gives "images/f/d-thumb.jpg".
                new FeelComImageFunctions(activity).loadAssetImage(holder.iconView, "images/" + iconFolders.get(position) + "/" + deepLinksList.get(position) + "-thumb.jpg");

                return rowView;
            }

            /**
             * Holds the four views of one row so they are looked up once per inflated row.
             */
            private class viewHolder {

                private RelativeLayout listRowParentView;
                private TextView titleView, detailView;
                private ImageView iconView;

            }

        }

    }

}
