/*
 * Lists civilapp_symbols rows, either those matching a search term or those sharing the current
 * filter, each with an image read from assets. onCreateView sets navigation globals and starts
 * SymbolsLoad. doInBackground chooses the query by AppStaticGlobals.fromSymbolSearch.
 * onPostExecute clears that flag, fills four parallel lists and binds ListAdapter. Each image's
 * file name is derived from its title and its folder from its filter, so both have to match how
 * the assets are laid out.
 */
package in.co.obtato.feelcom.content.symbols;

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
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.database.DatabaseHandler;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.image.FeelComImageFunctions;

import java.util.ArrayList;

public class FeelComSymbolsListFragment extends Fragment {

    /**
     * The four lists are filled together, one entry per database row, and read by the same
     * position in getView.
     */
    ArrayList<String> titlesList = new ArrayList<String>();
    ArrayList<String> filtersList = new ArrayList<String>();
    ArrayList<String> docTypeList = new ArrayList<String>();
    ArrayList<String> filesList = new ArrayList<String>();
    MainActivity activity;
    View fragmentView;
    ListView listView;
    android.widget.ListAdapter listAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.feelcom_symbols_list_layout, container, false);
        activity = (MainActivity) getActivity();

        // This is the value FeelComSymbolsCategoryFragment checks before showing its search
        // button.
        AppStaticGlobals.currentMenu = "Civil Eng. Symbols";
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComSimpleTitlesFragment";
        AppStaticGlobals.currentFragmentClass = getClass().getCanonicalName();

        activity.toolbar.setTitle(AppStaticGlobals.currentTitle);
        // The comment subject uses a literal menu name joined to the current title.
        AppStaticGlobals.commentSubject = "Civil Eng. Symbols" + " : " + AppStaticGlobals.currentTitle;

        SymbolsLoad symbolsLoad = new SymbolsLoad();
        symbolsLoad.execute();

        return fragmentView;
    }


    // ############################################################################################
    // Inner class to load the symbols list asynchronously
    // ############################################################################################
    private class SymbolsLoad extends AsyncTask<Void, Void, Cursor> {

        private SQLiteDatabase myDB;

        @Override
        protected Cursor doInBackground(Void... params) {

            DatabaseHandler myDBHandler = new DatabaseHandler(activity, "feelcom_common_07.sqlite");
            try {
                myDB = myDBHandler.openDataBase();
            } catch (SQLException sqle) {
                Log.e(this.getClass().toString(), "Error while connecting to database");
            }

            // Check If search or regular symbol list
            Cursor myCursor;
            // In search mode the term may appear anywhere in the title: "pipe" is bound as
            // "%pipe%". SQLite's LIKE ignores case for ASCII letters.
            if(AppStaticGlobals.fromSymbolSearch){
                String query = "SELECT _id, doctype,filter, title FROM civilapp_symbols WHERE title LIKE ?";
                myCursor = myDB.rawQuery(query, new String[]{"%" + AppStaticGlobals.symbolToSearch + "%"});
            }
            else {
                // Otherwise only rows whose filter exactly equals currentFilter are returned.
                myCursor = myDB.query(false, "civilapp_symbols",
                        new String[]{"_id", "doctype", "filter", "title"},
                        "filter=?", new String[]{AppStaticGlobals.currentFilter},
                        null, null, null, null, null);
            }
            return myCursor;
        }


        @Override
        protected void onPostExecute(Cursor result) {
            // The flag is cleared as soon as results arrive, so the next load uses the filter
            // query unless a search sets the flag again.
            AppStaticGlobals.fromSymbolSearch=false;
            int rowCount = result.getCount();

            if (rowCount > 0) {
                result.moveToFirst();// Move to First Row (cursor start from -1)

                for (int i = 0; i < rowCount; i++) {
                    docTypeList.add(result.getString(1));
                    titlesList.add(result.getString(3));
                    // The file name comes from the title: spaces become underscores, then the text
                    // is lowercased in the default locale, e.g. "Gate Valve" gives
                    // "gate_valve.jpg".
                    String image_name = result.getString(3).replaceAll(" ", "_").toLowerCase() + ".jpg";
                    filesList.add(image_name);
                    filtersList.add(result.getString(2));
                    result.moveToNext();
                }

                // create an ArrayAdaptar from the String Array
                listAdapter = new ListAdapter(activity, titlesList);
                // With zero rows this branch is skipped and the list gets no adapter.
                listView = (ListView) fragmentView.findViewById(R.id.symbols_list_view);
                listView.setAdapter(listAdapter);
            }
            result.close();
            myDB.close();
        }

        final class ListAdapter extends ArrayAdapter<String> {

            private int[] left_bar_colors = {0xFFFFDC89, 0xFFFF89B5, 0xFF668DE5, 0xFF5AD0E5, 0xFFCFF381};

            ListAdapter(Context context, ArrayList<String> titlesList) {
                super(context, R.layout.feelcom_symbols_list_row, titlesList);
            }

            @NonNull
            @Override
            public View getView(int position, View view, @NonNull ViewGroup parent) {

                viewHolder holder;
                View rowView = view;

                if (view == null) {
                    holder = new viewHolder();
                    LayoutInflater inflater = activity.getLayoutInflater();
                    rowView = inflater.inflate(R.layout.feelcom_symbols_list_row, null, true);
                    holder.titleView = (TextView) rowView.findViewById(R.id.titleView);
                    holder.docTypeView = (TextView) rowView.findViewById(R.id.docTypeView);
                    holder.iconView = (ImageView) rowView.findViewById(R.id.symbolView);
                    holder.leftBar = (ImageView) rowView.findViewById(R.id.left_bar);
                    rowView.setTag(holder);
                } else {
                    holder = (viewHolder) rowView.getTag();
                }

                holder.titleView.setText(titlesList.get(position));
                holder.docTypeView.setText(docTypeList.get(position));
                FeelComImageFunctions imgLoader = new FeelComImageFunctions(activity);
                // The folder is each row's own filter, e.g. filter "plumbing" and title "Gate
                // Valve" give "symbols/plumbing/gate_valve.jpg"; search results spanning several
                // filters therefore load from their own folders.
                imgLoader.loadAssetImage(holder.iconView, "symbols/" + filtersList.get(position) + "/" + filesList.get(position));
                // Colors cycle every five rows and are reset on each bind, so recycled rows never
                // keep a stale color.
                int color_index = position % 5;
                holder.leftBar.setBackgroundColor(left_bar_colors[color_index]);
                return rowView;
            }


            private class viewHolder {
                private TextView titleView, docTypeView;
                private ImageView iconView, leftBar;
            }
        }
    }
}
