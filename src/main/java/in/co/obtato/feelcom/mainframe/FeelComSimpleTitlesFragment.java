/*
 * Lists the content entries under the menu item chosen earlier. onCreateView records navigation
 * globals, shows the symbol search button only for one menu, and starts TitlesLoad. TitlesLoad
 * queries civilapp_contents by type or by subject depending on currentType, copies each row into
 * parallel lists and binds them to a ListView. Tapping a row stores its position and values in
 * static globals, then loads the fragment named by its javaclass column, or a pro-feature web page
 * when a free build taps a row marked pro. Its inputs currentType, currentMenu and currentSubject
 * are globals set before this fragment is shown, as the front page's click handler does.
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import in.co.obtato.application.R;
import in.co.obtato.feelcom.database.DatabaseHandler;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;
import in.co.obtato.feelcom.support.image.FeelComImageFunctions;
import in.co.obtato.feelcom.support.search.FeelComSymbolSearchBox;

import java.util.ArrayList;

import static in.co.obtato.application.AppStaticGlobals.*;
import static in.co.obtato.feelcom.FreePaid.proVersion;

public class FeelComSimpleTitlesFragment extends Fragment {

    View fragmentView;
    MainActivity activity;
    ListView listView;
    ImageButton localSearchButton;
    android.widget.ListAdapter listAdapter;

    /**
     * Parallel lists indexed by row position, filled from query columns 1 to 8; the _id column is
     * queried but not stored.
     */
    ArrayList<String> classesList = new ArrayList<>();
    ArrayList<String> titlesList = new ArrayList<>();
    ArrayList<String> detailsList = new ArrayList<>();
    ArrayList<String> filtersList = new ArrayList<>();
    ArrayList<String> deepLinksList = new ArrayList<>();
    ArrayList<String> iconsList = new ArrayList<>();
    ArrayList<String> typesList = new ArrayList<>();
    ArrayList<String> proStatusList = new ArrayList<>();

    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.feelcom_simple_titles_layout, container, false);

        activity = (MainActivity) getActivity();

        // Update current fragment
        currentFragmentClass = this.getClass().getCanonicalName();
        // Set as a plain string naming the front page class, so renaming that class means updating
        // this literal.
        parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";

        // Initialize local search button
        localSearchButton = (ImageButton) fragmentView.findViewById(R.id.localSearchButton);
        localSearchButton.setOnClickListener(new LocalSearchButtonClicker());
        // Decide visibility of local search
        if (currentMenu.equals("Civil Eng. Symbols")) {
            localSearchButton.setVisibility(View.VISIBLE);
        }

        // Set toolbar title
        activity.toolbar.setTitle(currentSubject);

        // Load titles list from database
        new TitlesLoad().execute();

        return fragmentView;
    }

    // Local search button clicker
    private class LocalSearchButtonClicker implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            // A new search dialog fragment is created on every click and shown under the tag
            // "Search".
            FeelComSymbolSearchBox searchBox = new FeelComSymbolSearchBox();
            searchBox.show(activity.getFragmentManager(), "Search");
        }
    }

    /**
     * The database field carries the handle opened in doInBackground so onPostExecute can close it
     * after reading the cursor.
     */
    private class TitlesLoad extends AsyncTask<Void, Void, Cursor> {

        private SQLiteDatabase database;

        @Override
        protected Cursor doInBackground(Void... params) {

            DatabaseHandler db = new DatabaseHandler(activity, "feelcom_common_07.sqlite");
            // Open / Create database
            try {
                database = db.openDataBase();
            } catch (SQLException sqle) {
                Log.e(this.getClass().toString(), "Error while connecting to database");
            }

            // Prepare query according to menu types
            Cursor cursor;
            // If currentType is "type", rows whose type equals currentMenu are returned; for any
            // other value, such as "subject", rows whose subject equals currentSubject are
            // returned. The value is bound as a selection argument, so quotes in a title do not
            // alter the SQL.
            if(currentType.equals("type")){
                cursor = database.query(false, "civilapp_contents",
                        new String[] {"_id","type","title","small_icon","javaclass","filter","detail","deep_link","pro"},
                        "type=?",
                        new String[] {currentMenu}, null, null, null, null, null);
            }else{
                cursor = database.query(false, "civilapp_contents",
                        new String[] {"_id","type","title","small_icon","javaclass","filter","detail","deep_link","pro"},
                        "subject=?",
                        new String[] {currentSubject}, null, null, null, null, null);
            }
            return cursor;
        }

        @Override
        protected void onPostExecute(Cursor cursor){

            // Put result data in arrays
            int count = cursor.getCount();

            // With zero rows no adapter or click listener is set and the list stays empty.
            if(count > 0){
                cursor.moveToFirst();

                for (int i = 0; i < count; i++) {
                    typesList.add(cursor.getString(1));
                    titlesList.add(cursor.getString(2));
                    iconsList.add(cursor.getString(3));
                    classesList.add(cursor.getString(4));
                    filtersList.add(cursor.getString(5));
                    detailsList.add(cursor.getString(6));
                    deepLinksList.add(cursor.getString(7));
                    proStatusList.add(cursor.getString(8));

                    cursor.moveToNext();
                }

                // The adapter is backed by titlesList; getView reads the other lists at the same
                // position.
                listAdapter = new ListAdapter(activity, titlesList);
                listView = (ListView) fragmentView.findViewById(R.id.title_list_view);
                listView.setAdapter(listAdapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, final View view,
                                            int position, long id) {

                        // Set simpleTitlesFirstVisibleIndex & simpleTitlesIndex for later use
                        simpleTitlesIndex = position;
                        // simpleTitlesIndex also drives the row highlight in getView, so the
                        // tapped row stays highlighted when the list is drawn again.
                        simpleTitlesFirstVisibleIndex = listView.getFirstVisiblePosition();

                        // Temporarily store title, filter, deep link & javaclass to Current variables
                        currentTitle = titlesList.get(position);
                        currentFilter = filtersList.get(position);
                        currentDeepLink = deepLinksList.get(position);
                        String javaclass = classesList.get(position);

                        // Find & Load new fragment
                        if(!proVersion && proStatusList.get(position).equals("yes")) {
                            // Show need upgrade webpage when requested Pro feature from Free version
                            internetWebPage = "https://www.civilsutras.com/" + currentDeepLink + "/";
                            parentFragmentClass = currentFragmentClass;
                            FeelComFragmentFunctions ff = new FeelComFragmentFunctions(activity);
                            ff.loadFragmentByName("in.co.obtato.feelcom.html.FeelComProFeatureWebview");

                        }else{
                            // Reached by every row in a paid build and by rows not marked "yes" in
                            // a free build.
                            FeelComFragmentFunctions ff = new FeelComFragmentFunctions(activity);
                            // The javaclass column holds a class name relative to the
                            // "in.co.obtato." package prefix.
                            ff.loadFragmentByName("in.co.obtato." + javaclass);
                        }

                    }
                });

            }

            // Rows are copied into the lists, so the cursor and database can be released
            cursor.close();
            // Both are closed only after all rows have been copied into the lists.
            database.close();
        }

        final class ListAdapter extends ArrayAdapter<String> {

            /**
             * The two palettes are paired by index, so a row's left bar and icon background always
             * come from the same slot.
             */
            private int[] left_bar_colors = {0xffffdc89, 0xffff89b5, 0xff668de5, 0xff5ad0e5, 0xffcff381};
            private int[] icon_bg_colors = {0xff9b59b6, 0xfff1c40f, 0xff2471a3, 0xff48c9b0, 0xffd35400};

            ListAdapter(Context context, ArrayList<String> titles) {
                super(context, R.layout.feelcom_simple_title_row, titles);
            }

            @Override
            @NonNull
            public View getView(int position, View view, @NonNull ViewGroup parent) {

                viewHolder holder;
                View rowView = view;

                // The holder is stored in the row's tag so recycled rows skip the findViewById
                // lookups.
                if (rowView == null) {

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

                // Highlight selected item
                if (position == simpleTitlesIndex) {
                    holder.listRowParentView.setBackgroundColor(getResources().getColor(R.color.selectedRowHighlightColor));
                } else {
                    holder.listRowParentView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                }

                // Prefix type to title for subject menus
                if (currentType.equals("subject")) {
                    // For subject menus each row reads as "type : title", showing which type an
                    // entry belongs to when one subject mixes several types.
                    String typeTitle = typesList.get(position) + " : " + titlesList.get(position);
                    holder.titleView.setText(typeTitle);
                } else {
                    holder.titleView.setText(titlesList.get(position));
                }

                // Set Detailed line
                holder.detailView.setText(detailsList.get(position));

                // Set Icon
                String IMAGE_FOLDER_LOCATION = "images/whiteicons/";
                // An icon value of "abc" resolves to the asset path "images/whiteicons/abc.png".
                String imgPath = IMAGE_FOLDER_LOCATION + iconsList.get(position) + ".png";
                FeelComImageFunctions imageFunctions = new FeelComImageFunctions(activity);
                imageFunctions.loadAssetImage(holder.iconView, imgPath);

                // Set left column colours
                int colorType = (position % 5);
                holder.leftBar.setBackgroundColor(left_bar_colors[colorType]);
                holder.iconView.setBackgroundColor(icon_bg_colors[colorType]);

                return rowView;
            }

            private class viewHolder {
                private LinearLayout listRowParentView;
                private TextView titleView;
                private TextView detailView;
                private ImageView iconView;
                private ImageView leftBar;
            }
        }
    }
}
