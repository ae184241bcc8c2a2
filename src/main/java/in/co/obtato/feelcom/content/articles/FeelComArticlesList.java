/*
 * Shows the articles of the category chosen on the previous screen, read from the local SQLite
 * file, and opens the tapped article in the web view fragment. onCreateView sets the toolbar and
 * shared globals and starts ArticlesListLoad. That task queries civilapp_articles on a worker
 * thread, then on the main thread fills four parallel lists, attaches the adapter and restores the
 * saved scroll position. The adapter draws titles and details from those lists and loads each
 * thumbnail over the network with Picasso. A tap stores the page link, title, selected row and
 * scroll position in AppStaticGlobals before switching to FeelComWebViewInternet by name.
 */
package in.co.obtato.feelcom.content.articles;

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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.squareup.picasso.Picasso;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.database.DatabaseHandler;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;

import java.util.ArrayList;

public class FeelComArticlesList extends Fragment {
    View fragmentView;
    public MainActivity activity;
    ListView listView;

    /**
     * titlesList, detailsList, iconsList and htmlList are filled together, so one index refers to
     * one article row.
     */
    ArrayList<String> titlesList = new ArrayList<>();
    ArrayList<String> detailsList = new ArrayList<>();
    ArrayList<String> iconsList = new ArrayList<>();
    ArrayList<String> htmlList = new ArrayList<>();

    /**
     * Five fallback thumbnails picked by position % 5, used both as the placeholder and as the
     * error image, so neighbouring rows differ while images load or when they fail.
     */
    private int[] defaultIcons = {R.drawable.th_default1, R.drawable.th_default2, R.drawable.th_default3, R.drawable.th_default4, R.drawable.th_default5};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.feelcom_articles_list_layout, container, false);
        activity = (MainActivity) getActivity(); // Can use as "this.getActivity();" as well
        AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();
        AppStaticGlobals.currentMenu = "Online Articles";
        // currentCategory is set by FeelComArticlesCategory's click handler and also filters the
        // query in ArticlesListLoad.
        activity.toolbar.setTitle(AppStaticGlobals.currentCategory);
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.content.articles.FeelComArticlesCategory";
        new ArticlesListLoad().execute();
        return fragmentView;
    }

    private class ListAdapter extends ArrayAdapter<String> {
        private final Activity context;
        public ListAdapter(Activity context) {
            // titlesList backs the adapter, so the row count equals its size, and the other lists
            // are read at the same position.
            super(context,R.layout.feelcom_articles_list_row, titlesList );
            this.context = context;
        }
        @Override
        @NonNull
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            viewHolder holder;
            View rowView = convertView;
            // Without a recycled row, a new one is inflated and its views are cached in a holder
            // stored as the tag.
            if(convertView==null)
            {
                holder = new viewHolder();
                rowView = context.getLayoutInflater().inflate(R.layout.feelcom_articles_list_row, null, true);
                holder.listRowParentView = (RelativeLayout) rowView.findViewById(R.id.listRowParentView);
                holder.titleView = (TextView) rowView.findViewById(R.id.titleView);
                holder.detailView = (TextView) rowView.findViewById(R.id.detailView);
                holder.iconView = (ImageView) rowView.findViewById(R.id.iconView);
                rowView.setTag(holder);
            } else {
                holder = (viewHolder) convertView.getTag();
            }

            // articlesListIndex is set on tap and reset to 0 by the category screen, so row 0 is
            // highlighted when the list is first opened from there; the else branch clears a
            // highlight left on a recycled row.
            if (position == AppStaticGlobals.articlesListIndex) {
                holder.listRowParentView.setBackgroundColor(FeelComArticlesList.this.getResources().getColor(R.color.selectedRowHighlightColor));
            } else {
                holder.listRowParentView.setBackgroundColor(FeelComArticlesList.this.getResources().getColor(R.color.colorWhite));
            }

            holder.titleView.setText(titlesList.get(position));
            holder.detailView.setText(detailsList.get(position) + " : Read More>>");
            // The icon column holds a file name that is appended to the thumbnail base path.
            String image_url = "https://www.articles-host.example/images/thumbs/" + iconsList.get(position);
            int temp = position % 5;
            // Example: position 6 gives 6 % 5 = 1, so th_default2 shows until the image arrives
            // and stays if the load fails.
            Picasso.get().load(image_url).placeholder(defaultIcons[temp]).error(defaultIcons[temp]).into(holder.iconView);
            return rowView;
        }

        private class viewHolder {
            private RelativeLayout listRowParentView;
            private TextView titleView;
            private TextView detailView;
            private ImageView iconView;
        }
    }

    private class ArticlesListLoad extends AsyncTask<Void, Void, Cursor> {
        private SQLiteDatabase database;

        @Override
        protected Cursor doInBackground(Void... params) {
            // Runs on a worker thread; the returned cursor and the open database are both closed
            // later in onPostExecute.
            DatabaseHandler dbHaandler = new DatabaseHandler(activity, "feelcom_common_07.sqlite");

            try {
                database = dbHaandler.openDataBase();
            } catch (SQLException e) {
                Log.e(this.getClass().toString(), "Error while connecting to database");
            }
            // Filters by the category chosen earlier, and the projection order fixes indexes 1 to
            // 4 as title, details, icon and html.
            return database.query(false, "civilapp_articles", new String[]{"_id", "title", "details", "icon", "html"}, "category=?", new String[]{AppStaticGlobals.currentCategory}, null, null, null, null, null);
        }

        @Override
        protected void onPostExecute(Cursor result) {
            int totalSubjects = result.getCount();
            //To show subjects when database is filled and not empty.
            if (totalSubjects > 0) {
                // Each pass copies one row into the four lists and then advances the cursor; _id
                // at index 0 is not read.
                result.moveToFirst();
                for (int ncount = 0; ncount < totalSubjects; ncount++) {
                    titlesList.add(result.getString(1));
                    detailsList.add(result.getString(2));
                    iconsList.add(result.getString(3));
                    htmlList.add(result.getString(4));
                    result.moveToNext();
                }

                // When the query returns no rows this whole block is skipped, so no adapter is
                // attached and the list stays empty.
                listView = (ListView) fragmentView.findViewById(R.id.category_list_view);
                ListAdapter listAdapter = new ListAdapter(activity);
                listView.setAdapter(listAdapter);
                // Scrolls back to the first visible row saved by the click handler below.
                listView.setSelection(AppStaticGlobals.articlesListFirstVisibleIndex);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Both globals get the same full link, built from the html column of the
                        // tapped row.
                        AppStaticGlobals.internetWebPage = "https://www.articles-host.example/amp/" + htmlList.get(position);
                        AppStaticGlobals.currentDynamicLink = "https://www.articles-host.example/amp/" + htmlList.get(position);
                        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.content.articles.FeelComArticlesList";
                        AppStaticGlobals.currentTitle = titlesList.get(position);
                        // Saving the tapped row and the first visible row lets this screen
                        // highlight that row and scroll back to it when it is built again.
                        AppStaticGlobals.articlesListIndex = position;
                        AppStaticGlobals.articlesListFirstVisibleIndex = listView.getFirstVisiblePosition();
                        FeelComFragmentFunctions fragmentFunctions = new FeelComFragmentFunctions(activity);
                        fragmentFunctions.loadFragmentByName("in.co.obtato.feelcom.webview.FeelComWebViewInternet");
                    }
                });
            }
            // Closed after the strings have been copied, so the adapter never touches the cursor.
            result.close();
            database.close();
        }
    }
}
