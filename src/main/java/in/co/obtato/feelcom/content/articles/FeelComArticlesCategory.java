/*
 * Lists the active article categories read from the local SQLite file and opens the article list
 * for the tapped one. onCreateView inflates the layout, records this screen in the shared
 * AppStaticGlobals state and starts TitlesLoad. TitlesLoad queries on a worker thread, then on the
 * main thread copies each row into four parallel lists indexed by row. The nested ListAdapter
 * draws rows from those lists, and the click handler stores the chosen category and scroll
 * position in the globals before loading FeelComArticlesList by name. The update button instead
 * starts two CopyServerTable tasks aimed at the same SQLite file that this screen and the article
 * list read.
 */
package in.co.obtato.feelcom.content.articles;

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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.database.CopyServerTable;
import in.co.obtato.feelcom.database.DatabaseHandler;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;
import in.co.obtato.feelcom.support.image.FeelComImageFunctions;

import java.util.ArrayList;

public class FeelComArticlesCategory extends Fragment {

    View fragmentView;

    MainActivity activity;

    Button updateDB;
    ListView listView;
    android.widget.ListAdapter listAdapter;

    /**
     * Filled only in TitlesLoad.onPostExecute and kept in the same order, so index i in each list
     * refers to the same category row; categoryList also backs the adapter, so its size is the row
     * count shown.
     */
    ArrayList<String> categoryList = new ArrayList<>();
    ArrayList<String> detailsList = new ArrayList<>();
    ArrayList<String> iconsList = new ArrayList<>();
    ArrayList<String> statusList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.feelcom_articles_category_layout, container, false);
        // The cast requires the host to be MainActivity, whose toolbar and dialogBoxFunctions are
        // used in this class.
        activity = (MainActivity) getActivity(); // Can use as "this.getActivity();" as well
        AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";
        activity.toolbar.setTitle(AppStaticGlobals.currentSubject);

        updateDB = (Button) fragmentView.findViewById(R.id.updateDB);
        updateDB.setOnClickListener(new Update_DB_Button_Clicker());
        // Resets the article list's selected row and scroll to 0, so the next article list opened
        // from here starts at the top with row 0 highlighted.
        AppStaticGlobals.articlesListIndex = 0;
        AppStaticGlobals.articlesListFirstVisibleIndex = 0;
        // The query runs off the main thread, and the ListView is only set up once the result
        // arrives in onPostExecute.
        new TitlesLoad().execute();
        return fragmentView;
    }

    private class TitlesLoad extends AsyncTask<Void, Void, Cursor> {
        private SQLiteDatabase database;

        @Override
        protected Cursor doInBackground(Void... params) {
            // Runs on a worker thread and hands the open cursor to onPostExecute; the database
            // stays open until onPostExecute closes it together with the cursor.
            DatabaseHandler dbHaandler = new DatabaseHandler(activity, "feelcom_common_07.sqlite");

            try {
                database = dbHaandler.openDataBase();
            } catch (SQLException e) {
                Log.e(this.getClass().toString(), "Error while connecting to database");
            }
            // Only rows whose active column equals "yes" are returned, and the projection order
            // fixes the column indexes read later.
            return database.query(false, "feelcom_articles_categories", new String[]{"_id", "category", "white_icon","details", "active"}, "active=?", new String[]{"yes"}, null, null, null, null, null);
        }

        @Override
        protected void onPostExecute(Cursor result) {
            // Runs on the main thread, so the lists and views can be touched here.
            int totalSubjects = result.getCount();
            //To show subjects when database is filled and not empty.
            if (totalSubjects > 0) {
                // moveToFirst puts the cursor on row 0; each pass reads columns 1 to 4 (category,
                // white_icon, details, active) and then advances, so the four lists grow in step;
                // column 0, _id, is not read.
                result.moveToFirst();
                for (int ncount = 0; ncount < totalSubjects; ncount++) {
                    categoryList.add(result.getString(1));
                    iconsList.add(result.getString(2));
                    detailsList.add(result.getString(3));
                    statusList.add(result.getString(4));
                    result.moveToNext();
                }
                //Instance between ListAdapter and Layout file
                listAdapter = new ListAdapter(activity, categoryList);
                listView = (ListView) fragmentView.findViewById(R.id.title_list_view);
                listView.setAdapter(listAdapter);
                // Restores the first visible row that the click handler saved when the user last
                // left this screen.
                listView.setSelection(AppStaticGlobals.articlesCategoryListFirstVisibleIndex);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The chosen category becomes FeelComArticlesList's query filter and
                        // toolbar title, and the row index is the one getView highlights.
                        AppStaticGlobals.currentCategory = categoryList.get(position);
                        AppStaticGlobals.articlesCategoryListIndex = position;
                        AppStaticGlobals.articlesCategoryListFirstVisibleIndex = listView.getFirstVisiblePosition();
                        FeelComFragmentFunctions fragmentFunctions = new FeelComFragmentFunctions(activity);
                        fragmentFunctions.loadFragmentByName("in.co.obtato.feelcom.content.articles.FeelComArticlesList");
                    }
                });
            }
            // Closed whether or not rows were found; the lists already hold the strings, so the
            // adapter never needs the cursor.
            result.close();
            database.close();
        }

        /**
         * Nested in TitlesLoad, so getView reads the fragment's parallel lists directly rather
         * than only the list passed to super.
         */
        final class ListAdapter extends ArrayAdapter<String> {

            /**
             * Both palettes have five entries and are indexed together by position % 5, so row
             * colours repeat every five rows.
             */
            private int[] left_bar_colors = {0xffffdc89, 0xffff89b5, 0xff668de5, 0xff5ad0e5, 0xffcff381};
            private int[] icon_bg_colors = {0xff9b59b6, 0xfff1c40f, 0xff2471a3, 0xff48c9b0, 0xffd35400};

            ListAdapter(Context context, ArrayList<String> catList) {
                super(context, R.layout.feelcom_simple_title_row, catList);
            }

            @Override
            @NonNull
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                viewHolder holder;
                View rowView = convertView;

                // A null convertView means no recycled row is available, so a new one is inflated
                // and its child views are cached in a holder set as the tag; recycled rows reuse
                // that holder.
                if (convertView == null) {
                    holder = new viewHolder();

                    rowView = FeelComArticlesCategory.this.activity.getLayoutInflater().inflate(R.layout.feelcom_simple_title_row, null, true);
                    holder.listRowParentView = (LinearLayout) rowView.findViewById(R.id.listRowParentView);
                    holder.titleView = rowView.findViewById(R.id.titleView);
                    holder.detailView = rowView.findViewById(R.id.detailView);
                    holder.iconView = rowView.findViewById(R.id.type_icon);
                    holder.leftBar = rowView.findViewById(R.id.left_bar);
                    rowView.setTag(holder);
                } else {
                    holder = (viewHolder) convertView.getTag();
                }

                // Both branches set a colour because a recycled row may still carry the highlight
                // from the position it showed before.
                if (position == AppStaticGlobals.articlesCategoryListIndex) {
                    holder.listRowParentView.setBackgroundColor(getResources().getColor(R.color.selectedRowHighlightColor));
                } else {
                    holder.listRowParentView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                }

                holder.titleView.setText(categoryList.get(position));
                holder.detailView.setText(detailsList.get(position));
                // Example: an icon value of bridge loads the asset images/whiteicons/bridge.png.
                new FeelComImageFunctions(activity).loadAssetImage(holder.iconView, "images/whiteicons/" + iconsList.get(position) + ".png");

                // Example: position 7 gives 7 % 5 = 2, so the row uses the third entry of each
                // array, the same colours as position 2.
                int temp = (position % 5);
                holder.leftBar.setBackgroundColor(left_bar_colors[temp]);
                holder.iconView.setBackgroundColor(icon_bg_colors[temp]);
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

    private class Update_DB_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Set to 2, the number of CopyServerTable tasks started below.
            AppStaticGlobals.updateTableCount = 2;
            // The progress dialog is shown before either task starts.
            activity.dialogBoxFunctions.showProgressDialog("Please Wait.. Updating Articles Table.");
            String serverURL = "https://www.articles-host.example/api/getdatabasetable.php";
            String[] categoryColumns = new String[]{"_id", "category", "white_icon", "details", "active"};
            // Passes the server table amp_articles_categories, the local table
            // feelcom_articles_categories and the same five columns that TitlesLoad queries.
            new CopyServerTable(activity, "feelcom_common_07.sqlite", serverURL, "amp_articles_categories", "feelcom_articles_categories", categoryColumns).execute();
            String[] articlesColumns = new String[]{"_id", "category", "title", "icon", "details", "html"};
            // The second task pairs amp_articles_list with civilapp_articles, the table
            // FeelComArticlesList filters by category; its html column is used there to build page
            // links.
            new CopyServerTable(activity, "feelcom_common_07.sqlite", serverURL, "amp_articles_list", "civilapp_articles", articlesColumns).execute();
        }
    }
}
