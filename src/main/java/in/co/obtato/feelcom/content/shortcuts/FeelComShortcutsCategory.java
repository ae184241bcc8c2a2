/*
 * Lists the distinct shortcut categories for the software named in AppStaticGlobals.currentFilter,
 * and opens the commands screen for the category the user taps. ShortcutsCategoryLoad queries in
 * the background. onPostExecute copies the category names into an array, builds the adapter,
 * restores the earlier scroll position and installs the click listener. A click stores the
 * selected index, the first visible position and the category text in AppStaticGlobals, then loads
 * FeelComShortcutsCommands, which reads currentCategory. Because ListAdapter highlights the row
 * matching the stored index, coming back shows the previous selection and scroll.
 */
package in.co.obtato.feelcom.content.shortcuts;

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

public class FeelComShortcutsCategory extends Fragment {
    View fragmentView;
    ListView listView;
    public MainActivity activity;


    public FeelComShortcutsCategory() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        fragmentView = layoutInflater.inflate(R.layout.feelcom_shortcuts_category_layout, viewGroup, false);
        activity = (MainActivity) getActivity();

        AppStaticGlobals.currentMenu = "Software Shortcuts";
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComTitlesFragment";
        AppStaticGlobals.currentFragmentClass = getClass().getCanonicalName();

        activity.toolbar.setTitle(AppStaticGlobals.currentTitle);

        // Built from the current title, e.g. a title of "Excel" gives "Software Shortcuts :
        // Excel".
        AppStaticGlobals.commentSubject = "Software Shortcuts : " + AppStaticGlobals.currentTitle;

        new ShortcutsCategoryLoad().execute();

        return fragmentView;
    }

    private class ShortcutsCategoryLoad extends AsyncTask<Void, Void, Cursor> {
        private SQLiteDatabase database;

        @Override
        protected Cursor doInBackground(Void... params) {
            DatabaseHandler databaseHandler = new DatabaseHandler(activity, "feelcom_common_07.sqlite");
            try {
                database = databaseHandler.openDataBase();
            } catch (SQLException sql) {
                Log.e(getClass().toString(), "Error while connecting to database");
            }

            // Arguments in order are distinct, table, columns, selection, args, groupBy, having,
            // orderBy, limit and cancellation signal. Grouping by category gives one row per
            // category even though _id differs per row. cat_sequence sets the list order. Only
            // column 1 (category) is read later.
            return database.query(true, "civilapp_shortcuts", new String[]{
                            "_id", "category"},
                    "software = ?", new String[]{AppStaticGlobals.currentFilter},
                    "category", null, "cat_sequence", null, null);
        }

        @Override
        protected void onPostExecute(Cursor cursor) {
            // The array is sized to the row count so the loop fills every slot exactly once, with
            // i tracking the row being copied.
            String[] item_title = new String[cursor.getCount()];
            int i = 0;
            while (cursor.moveToNext()) {
                item_title[i] = cursor.getString(1);
                i++;
            }
            cursor.close();
            database.close();

            // The list is looked up here rather than in onCreateView; the click listener below
            // reads this same field.
            listView = (ListView) fragmentView.findViewById(R.id.category_list_view);
            ListAdapter adapter = new ListAdapter(activity, item_title);
            listView.setAdapter(adapter);

            // The saved first visible index scrolls the list back to where the user left it before
            // opening a category.
            listView.setSelection(AppStaticGlobals.shortcutCategoryListFirstVisibleIndex);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    AppStaticGlobals.shortcutCategoryListIndex = position; // row to highlight as selected
                    // Saved so that setSelection can restore this scroll position when the list is
                    // rebuilt.
                    AppStaticGlobals.shortcutCategoryListFirstVisibleIndex = listView.getFirstVisiblePosition();
                    TextView titleview = (TextView) view.findViewById(R.id.shortcut_category);
                    // The row's TextView holds item_title[position], so this is the category name
                    // used as the next screen's filter and title.
                    AppStaticGlobals.currentCategory = titleview.getText().toString();

                    new FeelComFragmentFunctions(activity).loadFragmentByName("in.co.obtato.feelcom.content.shortcuts.FeelComShortcutsCommands");
                }
            });
        }
    }

    private class ListAdapter extends ArrayAdapter<String> {
        private final Activity context;
        private final String[] item_title;
        /**
         * Five left-bar colours, used in rotation by row position.
         */
        private int[] left_image_colors = {
                0xFFFFDC89, 0xFFFF89B5, 0xFF668DE5,
                0xFF5AD0E5, 0xFFCFF381
        };

        public ListAdapter(Activity context, String[] item_title) {
            super(context, R.layout.feelcom_row_drawer_item, item_title);
            this.context = context;
            this.item_title = item_title;
        }

        @Override
        @NonNull
        public View getView(int position, View view, @NonNull ViewGroup parent) {
            View rowView = view;
            ListAdapter.viewHolder holder;
            // A new row inflates the layout and caches its child views in a holder stored as the
            // tag. A recycled row reuses that holder instead of repeating the findViewById
            // lookups.
            if (view == null) {
                holder = new ListAdapter.viewHolder();
                LayoutInflater inflater = context.getLayoutInflater();
                rowView = inflater.inflate(R.layout.feelcom_shortcuts_category_row, null, true);
                holder.listRowParentView = (LinearLayout) rowView.findViewById(R.id.listRowParentView);
                holder.titleview = (TextView) rowView.findViewById(R.id.shortcut_category);
                holder.leftimage = (ImageView) rowView.findViewById(R.id.left_image);

                rowView.setTag(holder);
            } else {
                holder = (ListAdapter.viewHolder) rowView.getTag();
            }

            // Both branches set a background because recycled rows keep their old colour; the
            // highlighted row is the one last clicked.
            if (position == AppStaticGlobals.shortcutCategoryListIndex) {
                holder.listRowParentView.setBackgroundColor(getResources().getColor(R.color.selectedRowHighlightColor));
            } else {
                holder.listRowParentView.setBackgroundColor(getResources().getColor(R.color.colorWhite));
            }

            holder.titleview.setText(item_title[position]);
            // For example, position 7 gives 7 % 5 = 2, which selects 0xFF668DE5. Rows 0 and 5
            // share a colour.
            int x = position % 5;
            holder.leftimage.setBackgroundColor(left_image_colors[x]);

            return rowView;
        }

        private class viewHolder {
            private LinearLayout listRowParentView;
            private TextView titleview;
            private ImageView leftimage;

        }
    }

}
