/*
 * Lists every shortcut and its task for the category held in AppStaticGlobals.currentCategory,
 * which FeelComShortcutsCategory sets before loading this fragment. onCreateView records
 * navigation state, titles the toolbar with the category and starts ShortcutsLoad. The task
 * queries the bundled database in the background. onPostExecute copies the shortcut and task
 * columns into parallel arrays and passes them to ListAdapter, which renders each pair beside a
 * colour bar cycling through five colours.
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
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.database.DatabaseHandler;
import in.co.obtato.feelcom.mainframe.MainActivity;

public class FeelComShortcutsCommands extends Fragment {
    View fragmentView;
    ListView listView;
    public MainActivity activity;

    public FeelComShortcutsCommands() {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        fragmentView = layoutInflater.inflate(R.layout.feelcom_shortcuts_commands_layout, viewGroup, false);
        activity = (MainActivity) getActivity();

        // The order of these two lines matters. The old current class must be copied into parent
        // before current is overwritten; reversed, parent would name this class itself.
        AppStaticGlobals.parentFragmentClass = AppStaticGlobals.currentFragmentClass;
        AppStaticGlobals.currentFragmentClass = getClass().getCanonicalName();

        activity.toolbar.setTitle(AppStaticGlobals.currentCategory);

        new ShortcutsLoad().execute();

        return fragmentView;
    }

    private class ShortcutsLoad extends AsyncTask<Void, Void, Cursor> {
        private SQLiteDatabase database;

        @Override
        protected Cursor doInBackground(Void... params) {
            DatabaseHandler databaseHandler = new DatabaseHandler(activity, "feelcom_common_07.sqlite");
            try {
                database = databaseHandler.openDataBase();
            } catch (SQLException sql) {
                Log.e(getClass().toString(), "Error while connecting to database");
            }

            // The category is bound through the placeholder. With no ORDER BY, rows appear in
            // whatever order SQLite returns them.
            return database.rawQuery("SELECT _id, shortcut, tasktodo FROM civilapp_shortcuts WHERE category = ?", new String[]{AppStaticGlobals.currentCategory});
        }

        @Override
        protected void onPostExecute(Cursor cursor) {
            // The two arrays are parallel: index i in each comes from the same row, so a shortcut
            // and its task stay paired in the adapter.
            String[] shortcuts = new String[cursor.getCount()];
            String[] commands = new String[cursor.getCount()];

            int i = 0;
            while (cursor.moveToNext()) {
                shortcuts[i] = cursor.getString(1);
                commands[i] = cursor.getString(2);
                i++;
            }
            cursor.close();
            // Both close calls follow the copy, since the strings are read from the open cursor.
            database.close();

            listView = (ListView) fragmentView.findViewById(R.id.shortcuts_listview);
            ListAdapter adapter = new ListAdapter(activity, shortcuts, commands);
            listView.setAdapter(adapter);
        }
    }

    private class ListAdapter extends ArrayAdapter<String> {
        private final Activity context;
        private final String[] shortcuts;
        private final String[] commands;
        private int[] left_bar_colors = {
                0xFFFFDC89, 0xFFFF89B5, 0xFF668DE5,
                0xFF5AD0E5, 0xFFCFF381
        };

        private ListAdapter(Activity context, String[] shortcuts, String[] commands) {
            // The superclass gets shortcuts as its backing data, so the row count is
            // shortcuts.length; commands has the same length because both arrays were sized from
            // one cursor.
            super(context, R.layout.feelcom_shortcuts_commands_row, shortcuts);
            this.context = context;
            this.shortcuts = shortcuts;
            this.commands = commands;
        }

        @Override
        @NonNull
        public View getView(int position, View view, @NonNull ViewGroup parent) {
            View rowView = view;
            ListAdapter.viewHolder holder;
            // When there is no recycled view, a row is inflated and its three child views are
            // cached in a holder tag; recycled rows fetch the holder back.
            if (view == null) {
                holder = new ListAdapter.viewHolder();
                LayoutInflater inflater = context.getLayoutInflater();
                rowView = inflater.inflate(R.layout.feelcom_shortcuts_commands_row, null, true);

                holder.shortcutView = (TextView) rowView.findViewById(R.id.shortcut_view);
                holder.commandView = (TextView) rowView.findViewById(R.id.command_view);
                holder.leftBar = (ImageView) rowView.findViewById(R.id.left_bar);

                rowView.setTag(holder);
            } else {
                holder = (ListAdapter.viewHolder) rowView.getTag();
            }

            holder.shortcutView.setText(shortcuts[position]);
            holder.commandView.setText(commands[position]);

            // Position modulo 5 cycles the bar colour, e.g. position 8 gives 3, which selects
            // 0xFF5AD0E5.
            int x = position % 5;
            holder.leftBar.setBackgroundColor(left_bar_colors[x]);

            return rowView;
        }

        private class viewHolder {
            private TextView shortcutView;
            private TextView commandView;
            private ImageView leftBar;
        }
    }

}
