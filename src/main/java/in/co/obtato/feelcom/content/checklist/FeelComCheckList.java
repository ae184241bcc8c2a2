/*
 * Shows the checklist entries whose category equals AppStaticGlobals.currentTitle and writes each
 * checkbox toggle back to the civilapp_checklists table. onCreateView sets the shared navigation
 * globals and starts CheckListLoad, which queries off the UI thread and then, in onPostExecute,
 * fills four parallel lists indexed by row position before attaching CheckListAdapter. The adapter
 * draws rows from those lists. A checkbox click stores the new "1" or "0" in checkStatusArray and
 * the row's id in the fragment fields, then starts CheckListUpdate, which copies those fields when
 * it is built and updates the row with that _id.
 */
package in.co.obtato.feelcom.content.checklist;

import android.app.Fragment;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.database.DatabaseHandler;
import in.co.obtato.feelcom.mainframe.MainActivity;

import java.util.ArrayList;

public class FeelComCheckList extends Fragment {
    View fragmentView;
    Context context;
    /**
     * Written by CheckListUpdate, whose doInBackground opens the database into this fragment-level
     * field; CheckListLoad keeps its own private field of the same name instead.
     */
    SQLiteDatabase database;
    MainActivity activity;
    ListView checklistView;
    CheckListAdapter mListAdapter;

    /**
     * Parallel lists holding the _id, serial, checklist_entry and done columns, where index i in
     * each is the i-th cursor row, so all four must stay the same length. The adapter is built on
     * idArray, so its count is the row count, and getView reads the other three at the same
     * position.
     */
    ArrayList<String> idArray = new ArrayList<>();
    ArrayList<String> serialsArray = new ArrayList<>();
    ArrayList<String> checkItemsArray = new ArrayList<>();
    ArrayList<String> checkStatusArray = new ArrayList<>();

    /**
     * listItemID and listItemCheckState hold the row that was last toggled. CheckListUpdate copies
     * them when it is constructed, so they must be set before it is created. The done flag is "1"
     * or "0".
     */
    int listItemPosition = 0;
    String listItemID = "0";
    String listItemCheckState = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.feelcom_checklist_layout,
                container, false);

        // The cast requires the host to be MainActivity, whose toolbar is used next.
        activity = (MainActivity) getActivity();

        // The title recorded here is also the category value that CheckListLoad filters on, so it
        // must be set before the load starts.
        AppStaticGlobals.currentMenu = AppStaticGlobals.checklistMenuName;
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComTitlesFragment";
        AppStaticGlobals.currentFragmentClass = getClass().getCanonicalName();
        activity.toolbar.setTitle(AppStaticGlobals.currentTitle);
        AppStaticGlobals.commentSubject = "Checklist : " + AppStaticGlobals.currentTitle;

        context = activity.getBaseContext();

        checklistView = (ListView) fragmentView
                .findViewById(R.id.checklist_list_view);

        // Loading is asynchronous, so the list has no adapter until onPostExecute; when no rows
        // match, no adapter is ever set and the list stays empty.
        new CheckListLoad().execute();
        return fragmentView;
    }

    private class CheckListLoad extends AsyncTask<Void, Void, Cursor> {

        private SQLiteDatabase database;

        @Override
        protected Cursor doInBackground(Void... params) {

            DatabaseHandler myDbHelper = new DatabaseHandler(activity, "feelcom_common_07.sqlite");

            try {
                database = myDbHelper.openDataBase();
            } catch (SQLException sqle) {
                Log.e(getClass().toString(),
                        "Error while connecting to database");
            }

            // The column order here fixes the indexes 0 to 3 read in onPostExecute; the current
            // title is bound to the category placeholder rather than spliced into the SQL.
            return database.query(false, "civilapp_checklists",
                    new String[]{"_id", "serial", "checklist_entry", "done"},
                    "category=?", new String[]{AppStaticGlobals.currentTitle},
                    null, null, null, null, null);
        }

        @Override
        protected void onPostExecute(Cursor result) {
            // onPostExecute runs on the UI thread, which is why the lists and the adapter are
            // filled here rather than in doInBackground.
            int recordCount = result.getCount();

            if (recordCount > 0) {
                // A new cursor sits before the first row, so it is moved to row 0 first; the loop
                // then reads recordCount rows, stepping once per pass, e.g. 3 rows fill indexes 0,
                // 1 and 2.
                result.moveToFirst();

                for (int m = 0; m < recordCount; m++) {

                    idArray.add(result.getString(0));
                    serialsArray.add(result.getString(1));
                    checkItemsArray.add(result.getString(2));
                    checkStatusArray.add(result.getString(3));

                    result.moveToNext();
                }// main for loop

                mListAdapter = new CheckListAdapter(activity, idArray);
                checklistView.setAdapter(mListAdapter);
            }
            // The cursor is closed only after every value has been copied into the lists.
            result.close();
        }

    }// completed loading checklist items

    /**
     * Reads the checkbox's new state, takes the row id from the id view inside the checkbox's
     * parent, and writes the state into checkStatusArray at index listItemPosition before
     * redrawing and saving.
     */
    void onCheckboxClick(View v) {
        CheckBox cb = (CheckBox) v;

        if (cb.isChecked()) {
            listItemCheckState = "1";
        } else {
            listItemCheckState = "0";
        }

        View parentView = (View) v.getParent();

        TextView idView = (TextView) parentView.findViewById(R.id.checklist_id);
        listItemID = idView.getText().toString();

        checkStatusArray.set(listItemPosition, listItemCheckState);

        Toast.makeText(activity, "position" + listItemPosition, Toast.LENGTH_SHORT).show();

        mListAdapter.notifyDataSetChanged();
        // The task copies listItemID and listItemCheckState when it is created, and both were set above.
        new CheckListUpdate().execute();
    }

    /**
     * The captured copies keep this task tied to the row that was clicked: if id "7" is set to "1"
     * and id "9" is toggled before this task runs, this task still updates id "7".
     */
    private class CheckListUpdate extends AsyncTask<Void, Void, Integer> {
        private final String itemID = listItemID;
        private final String itemCheckState = listItemCheckState;

        @Override
        protected Integer doInBackground(Void... voids) {
            DatabaseHandler myDbHelper = new DatabaseHandler(activity, "feelcom_common_07.sqlite");

            try {
                // Assigns the enclosing fragment's database field, because this task declares none
                // of its own.
                database = myDbHelper.openDataBase();
            } catch (SQLException sqle) {
                Log.e(getClass().toString(), "Error while connecting to database");
            }

            ContentValues newValues = new ContentValues();
            newValues.put("done", itemCheckState);

            // Updates done on every row whose _id matches; the returned count of changed rows is
            // not used by onPostExecute.
            return database.update("civilapp_checklists", newValues, "_id=?", new String[]{itemID});
        }
        @Override
        protected void onPostExecute(Integer result) {
        }
    }// task for updating sqlite with changed check status

    private class CheckListAdapter extends ArrayAdapter<String> {

        public CheckListAdapter(Context context, ArrayList<String> id) {
            super(context, R.layout.feelcom_checklist_row, id);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView,
                            @NonNull ViewGroup parent) {
            viewHolder holder;
            View rowView = convertView;

            // A new row is inflated once and its child views are cached in a holder stored as the
            // row's tag; a recycled row reuses that holder, which avoids repeated findViewById
            // calls.
            if (rowView == null) {
                holder = new viewHolder();
                rowView = activity.getLayoutInflater().inflate(
                        R.layout.feelcom_checklist_row, null, true);

                holder.listItemPosition = position;
                holder.checkListRowView = (RelativeLayout) rowView.findViewById(R.id.checkListRowView);
                holder.serialView = (TextView) rowView.findViewById(R.id.checklist_serial_view);
                holder.idView = (TextView) rowView.findViewById(R.id.checklist_id);
                holder.checkItemView = (TextView) rowView.findViewById(R.id.checklist_entry_view);
                holder.checkStatusView = (CheckBox) rowView.findViewById(R.id.checklist_checkbox_view);

                rowView.setTag(holder);
            } else {
                holder = (viewHolder) rowView.getTag();
            }

            // Reset on every bind, because a recycled row may now show a different position, and
            // the click handler reads the position from this holder.
            holder.listItemPosition = position;

            // The listener is replaced on each bind so that it reads the holder and id of the
            // position the row currently shows.
            holder.checkStatusView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    CheckBox cb = (CheckBox) v;

                    if (cb.isChecked()) {
                        listItemCheckState = "1";
                    } else {
                        listItemCheckState = "0";
                    }

                    View parentView = (View) v.getParent();
                    // The holder is found through the checkbox's parent, so this works only while
                    // the checkbox is a direct child of the row's root view, which carries the
                    // tag.
                    viewHolder holder = (viewHolder) parentView.getTag();
                    int position = holder.listItemPosition;

                    TextView idView = (TextView) parentView.findViewById(R.id.checklist_id);
                    listItemID = idView.getText().toString();

                    // The in-memory state changes before notifyDataSetChanged, so the rebind below
                    // draws the new state instead of restoring the old one.
                    checkStatusArray.set(position, listItemCheckState);
                    mListAdapter.notifyDataSetChanged();
                    new CheckListUpdate().execute();
                }
            });

            holder.serialView.setText(serialsArray.get(position));
            holder.idView.setText(idArray.get(position));
            holder.checkItemView.setText(checkItemsArray.get(position));
            // Only "1" shows as checked; "0" or any other value shows as unchecked.
            holder.checkStatusView.setChecked(checkStatusArray.get(position).equals("1"));

            // Alternate shading: even positions (0, 2, 4) are grey and odd ones white.
            if (position % 2 == 0) {
                holder.checkListRowView.setBackgroundColor(Color.parseColor("#eeeeee"));
            } else {
                holder.checkListRowView.setBackgroundColor(Color.parseColor("#ffffff"));
            }

            return rowView;
        }            //completed adding views to containers

        private class viewHolder {
            private RelativeLayout checkListRowView;
            private TextView serialView;
            private TextView idView;
            private TextView checkItemView;
            private CheckBox checkStatusView;
            private int listItemPosition;

        }
    } //completed setting CheckListAdapter & custom ViewHolder
}
