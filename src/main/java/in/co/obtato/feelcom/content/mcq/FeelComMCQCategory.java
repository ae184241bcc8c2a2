/*
 * Lists the MCQ categories whose type equals AppStaticGlobals.currentMenu, shows a title and
 * detail on each row, highlights the last chosen row, and opens the questions screen on a tap.
 * onCreateView sets currentMenu before starting TitlesLoad, and the query filters on that value,
 * so the order of those steps matters. TitlesLoad fills four parallel lists by the same index. The
 * adapter reads titles and details by position. The click listener copies the chosen row's title,
 * filter and deep link, along with list positions, into AppStaticGlobals. mcqCategoryListIndex
 * both records the choice and drives the row highlight.
 */
package in.co.obtato.feelcom.content.mcq;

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

public class FeelComMCQCategory extends Fragment {

    View fragmentView;

    MainActivity activity;

    ListView listView;
    /**
     * Declared as the platform interface; it holds the inner ListAdapter built in onPostExecute.
     */
    android.widget.ListAdapter listAdapter;

    /**
     * These four lists are parallel: entry i of each comes from cursor row i, and they are
     * appended together so their lengths stay equal.
     */
    ArrayList<String> titlesList = new ArrayList<>();
    ArrayList<String> detailsList = new ArrayList<>();
    ArrayList<String> filtersList = new ArrayList<>();
    ArrayList<String> deepLinksList = new ArrayList<>();

    private int[] left_bar_colors = {0xffffdc89, 0xffff89b5, 0xff668de5, 0xff5ad0e5, 0xffcff381};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.feelcom_mcq_category_layout, container, false);

        activity = (MainActivity) getActivity();

        AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";

        // The same string is the toolbar title and the type value the query filters on.
        AppStaticGlobals.currentMenu = "Civil Eng. MCQs";

        activity.toolbar.setTitle(AppStaticGlobals.currentMenu);

        new TitlesLoad().execute();

        return fragmentView;
    }

    private class TitlesLoad extends AsyncTask<Void, Void, Cursor> {
        private SQLiteDatabase database;

        @Override
        protected Cursor doInBackground(Void... params) {

            DatabaseHandler dbHandler = new DatabaseHandler(activity, "feelcom_common_07.sqlite");

            try {
                database = dbHandler.openDataBase();
            } catch (SQLException e) {
                Log.e(getClass().toString(), "Error while connecting to database");
            }

            // Columns are read by index below: 1 title, 2 detail, 3 filter, 4 deep_link.
            return database.query(false, "civilapp_contents",
                    new String[]{"_id", "title", "detail", "filter", "deep_link"}, "type=?",
                    new String[]{AppStaticGlobals.currentMenu}, null, null, null, null, null);

        }

        @Override
        protected void onPostExecute(Cursor cursor) {

            int numberOfRows = cursor.getCount();
            // With no matching rows, no adapter or listener is set; the cursor and database are
            // still closed.
            if (numberOfRows > 0) {
                cursor.moveToFirst();

                // All four lists receive one value per row in the same pass, keeping each index
                // aligned across them.
                for (int i = 0; i < numberOfRows; i++) {
                    titlesList.add(cursor.getString(1));
                    detailsList.add(cursor.getString(2));
                    filtersList.add(cursor.getString(3));
                    deepLinksList.add(cursor.getString(4));
                    cursor.moveToNext();
                }

                listAdapter = new ListAdapter(activity, titlesList);

                listView = fragmentView.findViewById(R.id.title_list_view);
                listView.setAdapter(listAdapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // The tapped position and the list's first visible position go into shared
                        // static state; the position is what getView compares against to highlight
                        // the chosen row.
                        AppStaticGlobals.mcqCategoryListIndex = position;
                        AppStaticGlobals.mcqCategoryListFirstVisibleIndex  = listView.getFirstVisiblePosition();
                        AppStaticGlobals.currentTitle = titlesList.get(position);
                        AppStaticGlobals.currentFilter = filtersList.get(position);
                        AppStaticGlobals.currentDeepLink = deepLinksList.get(position);
                        // Marks the questions screen as entered from this category list.
                        AppStaticGlobals.entryPoint = "quiz";
                        new FeelComFragmentFunctions(activity).loadFragmentByName(
                                "in.co.obtato.feelcom.content.mcq.FeelComMCQQuestions");

                    }
                });

            }
            cursor.close();
            database.close();
        }

        /**
         * An inner class of TitlesLoad, so getView reads the fragment's lists, colours, activity
         * and resources directly; titlesList in getView is the fragment field, not the constructor
         * argument.
         */
        final class ListAdapter extends ArrayAdapter<String> {

            ListAdapter(Context context, ArrayList<String> titlesList) {
                super(context, R.layout.feelcom_mcq_category_row, titlesList);
            }

            private class viewHolder {
                private LinearLayout listRowParentView;
                private TextView titleView;
                private TextView detailView;
                private ImageView leftBar;
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, @NonNull ViewGroup parent) {
                viewHolder holder = null;
                View rowView = convertView;
                // View-holder pattern: child views are looked up once per inflated row and then
                // reused from the tag.
                if (rowView == null) {
                    holder = new viewHolder();
                    LayoutInflater inflater = activity.getLayoutInflater();
                    rowView = inflater.inflate(R.layout.feelcom_mcq_category_row, null, true);

                    holder.listRowParentView = rowView.findViewById(R.id.listRowParentView);
                    holder.titleView = rowView.findViewById(R.id.titleView);
                    holder.detailView = rowView.findViewById(R.id.detailView);
                    holder.leftBar = rowView.findViewById(R.id.left_bar);

                    rowView.setTag(holder);
                } else {
                    holder = (viewHolder) rowView.getTag();
                }

                // Both branches set the background explicitly, because a recycled row would
                // otherwise keep the highlight of the position it last showed; with
                // mcqCategoryListIndex 3, only row 3 is tinted.
                if(position == AppStaticGlobals.mcqCategoryListIndex) {
                    holder.listRowParentView.setBackgroundColor(getResources().getColor(R.color.selectedRowHighlightColor));
                } else {
                    holder.listRowParentView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                }

                holder.titleView.setText(titlesList.get(position));
                // The detail comes from the same index as the title, which relies on the lists
                // being filled in step.
                holder.detailView.setText(detailsList.get(position));

                // Colours repeat every five rows; row 6 uses index 1, 0xffff89b5.
                int colorIndex = position % 5;

                holder.leftBar.setBackgroundColor(left_bar_colors[colorIndex]);

                return rowView;
            }
        }
    }
}
