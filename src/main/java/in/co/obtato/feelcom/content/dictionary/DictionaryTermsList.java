/*
 * Lists the dictionary terms for the letter in AppStaticGlobals.currentAlphabet and opens the term
 * display screen when one is tapped. onCreateView inflates the layout and writes the navigation
 * and sharing state into AppStaticGlobals. It then starts TermsListLoad, which queries the SQLite
 * file on a background thread. That task's onPostExecute, on the UI thread, copies the terms into
 * titlesList and attaches the adapter and click listener. A tap stores the row position in
 * AppStaticGlobals.currentSelectionIndex before the display fragment is loaded by name, so that
 * position refers to the query order for the same letter.
 */
package in.co.obtato.feelcom.content.dictionary;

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
import android.widget.TextView;

import androidx.annotation.NonNull;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.database.DatabaseHandler;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;

import java.util.ArrayList;

public class DictionaryTermsList extends Fragment {

    public MainActivity activity;

    View fragmentView;

    ListView listView;

    /**
     * Filled only by TermsListLoad.onPostExecute and handed to the adapter, so the row positions
     * match the cursor order; it is appended to and never cleared.
     */
    ArrayList<String> titlesList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.feelcom_dictionary_definitions_list_layout, container, false);

        activity = (MainActivity) getActivity();

        // Both the current and the parent fragment are recorded as fully qualified class names in
        // shared static state; the parent is the alphabet grid.
        AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.content.dictionary.DictionaryAlphabetGrid";

        activity.toolbar.setTitle("Civil Engineering Terms");

        AppStaticGlobals.currentMenu = "Civil Eng. Terms";
        AppStaticGlobals.commentSubject = "Civil Engineering Dictionary Terms : " + AppStaticGlobals.currentAlphabet;
        // Built from the lowercased letter, so a currentAlphabet of "B" gives
        // "civil-engineering-dictionary-terms-b"; currentAlphabet must be non-null here or
        // toLowerCase throws.
        AppStaticGlobals.currentDeepLink = "civil-engineering-dictionary-terms-" +
                AppStaticGlobals.currentAlphabet.toLowerCase();

        // Started after fragmentView is assigned, because onPostExecute looks up the list view
        // inside it.
        new TermsListLoad().execute();

        return fragmentView;
    }

    private class ListAdapter extends ArrayAdapter<String> {
        private final Activity context;
        private final ArrayList<String> titlesList;
        /**
         * Five ARGB colours picked by position % 5, so the colour of the square beside each term
         * repeats every five rows.
         */
        private int[] left_image_colors = {0xffffdc89, 0xffff89b5, 0xff668de5, 0xff5ad0e5, 0xffcff381};

        public ListAdapter(Activity context, ArrayList<String> titlesList) {
            super(context, R.layout.feelcom_terms_list_row, titlesList);
            this.context = context;
            this.titlesList = titlesList;
        }

        private class viewHolder {
            private TextView titleView;
            private ImageView leftimage;
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            // New rows are inflated and their child views cached in the tag; recycled rows reuse
            // the cached holder, so findViewById runs once per row view rather than on every bind.
            viewHolder holder = null;
            View rowView = convertView;
            if (rowView == null) {
                holder = new viewHolder();
                LayoutInflater inflater = context.getLayoutInflater();
                rowView = inflater.inflate(R.layout.feelcom_qa_category_row, null, true);

                holder.titleView = rowView.findViewById(R.id.titleView);
                holder.leftimage = rowView.findViewById(R.id.left_image);

                rowView.setTag(holder);
            } else {
                holder = (viewHolder) rowView.getTag();
            }

            holder.titleView.setText(titlesList.get(position));

            // For example, position 7 gives 7 % 5 = 2, which is 0xff668de5.
            int colorIndex = position % 5;

            holder.leftimage.setBackgroundColor(left_image_colors[colorIndex]);

            return rowView;
        }
    }

    private class TermsListLoad extends AsyncTask<Void, Void, Cursor> {
        private SQLiteDatabase database;

        @Override
        protected Cursor doInBackground(Void... params) {

            // If opening fails, the SQLException is only logged and database stays null when the
            // query below runs.
            DatabaseHandler dbHandler = new DatabaseHandler(activity, "feelcom_common_07.sqlite");
            try {
                database = dbHandler.openDataBase();
            } catch (SQLException e) {
                Log.e(getClass().toString(), "Error while connecting to database");
            }


            // Selects _id and term for rows whose letter equals the current letter, with no ORDER
            // BY, so rows come in the database's own order; term is column 1 in onPostExecute.
            return database.query(false, "civilapp_dictionary",
                    new String[]{"_id", "term"}, "letter=?", new String[]{AppStaticGlobals.currentAlphabet},
                    null, null, null, null, null);

        }

        @Override
        protected void onPostExecute(Cursor cursor) {

            int numberOfRows = cursor.getCount();
            // On an empty result no adapter or listener is set, and the list stays blank; the
            // cursor and database are closed on both paths.
            if (numberOfRows > 0) {
                cursor.moveToFirst();

                for (int i = 0; i < numberOfRows; i++) {
                    titlesList.add(cursor.getString(1));
                    cursor.moveToNext();
                }

                listView = fragmentView.findViewById(R.id.terms_list_view);

                ListAdapter adapter = new ListAdapter(activity, titlesList);
                listView.setAdapter(adapter);

                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // Position equals the cursor row index, because titlesList was filled in
                        // cursor order.
                        AppStaticGlobals.currentSelectionIndex = position;
                        new FeelComFragmentFunctions(activity).loadFragmentByName(
                                "in.co.obtato.feelcom.content.dictionary.DictionaryTermDisplay");

                    }
                });

            }
            // Closing is possible here because the adapter keeps only copied strings, not the
            // cursor.
            cursor.close();
            database.close();
        }
    }
}
