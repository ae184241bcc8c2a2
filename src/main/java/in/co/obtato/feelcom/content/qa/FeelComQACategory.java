/*
 * Lists the QA categories from civilapp_contents whose type matches AppStaticGlobals.currentMenu,
 * and opens FeelComQA for the one tapped. onCreateView sets currentMenu before starting
 * QACategoryLoad, since the background query reads it. onPostExecute fills three parallel lists
 * with each row's title, filter and deep link, then binds ListAdapter over the titles. The click
 * handler copies the tapped row's values into AppStaticGlobals, where FeelComQA reads currentTitle
 * and currentFilter. ListAdapter highlights the row whose position equals qaCategoryListIndex.
 */
package in.co.obtato.feelcom.content.qa;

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

public class FeelComQACategory extends Fragment {

    ListView listView;
    /**
     * Parallel lists: a list view position indexes the same row in all three.
     */
    ArrayList<String> titlesList = new ArrayList<>();
    ArrayList<String> filtersList = new ArrayList<>();
    ArrayList<String> deepLinksList = new ArrayList<>();

    private class QACategoryLoad extends AsyncTask<Void, Void, Cursor>
    {
        private SQLiteDatabase database;
        @Override
        protected Cursor doInBackground(Void... params) {
            DatabaseHandler db = new DatabaseHandler(activity, "feelcom_common_07.sqlite");
            try {
                database = db.openDataBase();
            } catch (SQLException sqlexception) {
                Log.e(this.getClass().toString(), "Error while connecting to database");
                // Returning null tells onPostExecute to stop before touching the cursor.
                return null;
            }
            // The ten-argument query has no ordering, so rows come in database order; columns 1 to
            // 3 read below are title, filter and deep_link.
            return database.query(false, "civilapp_contents", new String[]{"_id", "title", "filter", "deep_link"}, "type=?", new String[]{AppStaticGlobals.currentMenu}, null, null, null, null, null);
        }
        @Override
        protected void onPostExecute(Cursor result) {
            // On this early return nothing is closed and no list is shown.
            if (result == null) return;
            int totalItems = result.getCount();
            if (totalItems > 0) {
                // moveToFirst positions on row 0, and moveToNext at the end of each pass advances
                // one row per iteration for exactly totalItems rows.
                result.moveToFirst();
                for (int j = 0; j < totalItems; j++)
                {
                    titlesList.add(result.getString(1));
                    filtersList.add(result.getString(2));
                    deepLinksList.add(result.getString(3));
                    result.moveToNext();
                }
                listView = (ListView) fragmentView.findViewById(R.id.category_list_view);
                ListAdapter adapter = new ListAdapter(activity, titlesList);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tapped position is stored so ListAdapter highlights this row when
                        // the list is rebuilt; the first visible position is stored alongside it.
                        AppStaticGlobals.qaCategoryListIndex = position;
                        AppStaticGlobals.qaCategoryListFirstVisibleIndex = listView.getFirstVisiblePosition();
                        AppStaticGlobals.currentTitle = titlesList.get(position);
                        AppStaticGlobals.currentFilter = filtersList.get(position);
                        AppStaticGlobals.currentDeepLink = deepLinksList.get(position);
                        AppStaticGlobals.entryPoint = "qa";
                        FeelComFragmentFunctions functions = new FeelComFragmentFunctions(activity);
                        // FeelComQA is opened by its fully qualified name, and it reads the
                        // currentFilter and currentTitle set just above.
                        functions.loadFragmentByName("in.co.obtato.feelcom.content.qa.FeelComQA");
                    }
                });
            }
            result.close();
            database.close();
        }
    }





    private class ListAdapter extends ArrayAdapter<String> {

        /**
         * Row marker colors as packed int colors, cycled by position % 5, so position 7 uses index
         * 2.
         */
        private int[] left_image_colors = new int[]{-9079, -30283, -10056219, -10825499, -3148927};
        private final Activity context;
        private final ArrayList<String> titlesList;

        public ListAdapter(Activity context, ArrayList<String> titlesList) {
            super(context, R.layout.feelcom_qa_category_row, titlesList);
            this.context = context;
            this.titlesList = titlesList;
        }

        /**
         * Caches a row's child views in the row's tag so recycled rows skip findViewById.
         */
        private class viewHolder {
            private ImageView leftimage;
            private TextView titleView;
            private LinearLayout listRowParentView;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            viewHolder holder;
            View rowView = convertView;
            // A null convertView means no recycled row is available, so a new row is inflated and
            // its holder attached; otherwise the stored holder is reused.
            if (convertView == null) {
                holder = new viewHolder();
                LayoutInflater inflater = context.getLayoutInflater();
                rowView = inflater.inflate(R.layout.feelcom_qa_category_row, null, true);
                holder.listRowParentView = (LinearLayout) rowView.findViewById(R.id.listRowParentView);
                holder.titleView = (TextView) rowView.findViewById(R.id.titleView);
                holder.leftimage = (ImageView) rowView.findViewById(R.id.left_image);
                rowView.setTag(holder);
            } else {
                holder = (viewHolder) convertView.getTag();
            }
            // Both branches set a color because a recycled row may still carry the highlight from
            // another position.
            if (position==AppStaticGlobals.qaCategoryListIndex) {
                holder.listRowParentView.setBackgroundColor(getResources().getColor(R.color.selectedRowHighlightColor));
            } else {
                holder.listRowParentView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            }
            holder.titleView.setText(titlesList.get(position));
            holder.leftimage.setBackgroundColor(left_image_colors[position % 5]);
            return rowView;
        }
    }





    public MainActivity activity;
    View fragmentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.feelcom_qa_category_layout, container, false);
        activity = (MainActivity) getActivity();
        // Unlike FeelComQA, the parent fragment is fixed here rather than copied from the previous
        // current class.
        AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";
        activity.toolbar.setTitle("QA Category");
        // Must be set before execute, since QACategoryLoad filters on this value.
        AppStaticGlobals.currentMenu = "Civil Eng. QA";
        new QACategoryLoad().execute();
        return fragmentView;
    }
}
