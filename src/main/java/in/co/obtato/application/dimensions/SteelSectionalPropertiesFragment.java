/*
 * Shows the sectional properties of each steel section in the current table as swipeable pages,
 * one section per page. onCreateView reads the section type, header image and label array name
 * from AppStaticGlobals, picks the column list for that type, and starts PropertiesDataLoad, which
 * queries the database off the main thread. When the query finishes, its rows are copied into
 * sectionData, the cursor and database are closed, and SteelSectionPagerAdapter builds each page
 * from one row, listing its values through SteelSectionsDataListAdapter. The selected page is
 * written back to AppStaticGlobals so that the next load opens on the same section.
 */
package in.co.obtato.application.dimensions;

import android.app.Activity;
import android.app.Fragment;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.database.DatabaseHandler;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.image.FeelComImageFunctions;
import in.co.obtato.feelcom.viewpagers.DepthPageTransformer;

public class SteelSectionalPropertiesFragment extends Fragment {

    MainActivity activity;
    View fragmentView;
    ImageView headerImageView;

    /**
     * Both are filled from the query result in onPostExecute; rowCount is also the page count, so
     * it stays 0 until the data arrives.
     */
    int columnCount = 0;
    int rowCount = 0;

    // Property values of every section, one row per section
    String[][] sectionData;
    /**
     * Display labels come from the string array named by AppStaticGlobals.currentColumnNamesArray;
     * label i is shown beside query column i + 1.
     */
    String[] columnNames;

    /**
     * Comma-separated columns spliced into the SELECT; this initial list stays in effect for any
     * header image the switch below does not name.
     */
    String dimensionColumnsList = "mass,sectional_area,depth,breadth";

    private ViewPager sectionPropertiesViewPager;


    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentView = inflater.inflate(R.layout.steel_sectional_properties_pager_layout, container, false);
        activity = (MainActivity) getActivity();


        sectionPropertiesViewPager = (ViewPager) fragmentView.findViewById(R.id.sectionPropertiesPagerView);
        // The true argument makes ViewPager draw pages in reverse order while the transformer
        // animates them.
        sectionPropertiesViewPager.setPageTransformer(true, new DepthPageTransformer());

        // Navigation state is kept in static globals rather than in this fragment: the parent and
        // current fragment class names and the menu label.
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.application.dimensions.SteelSectionalDimensionsFragment";

        AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();
        AppStaticGlobals.currentMenu = "Steel Dimensions";

        activity.toolbar.setTitle("Sectional Properties");

        // Resolves the label array by name at run time; the name must match an existing array
        // resource, since a zero id makes getStringArray throw Resources.NotFoundException.
        int resId = getResources().getIdentifier(AppStaticGlobals.currentColumnNamesArray, "array", activity.getPackageName());
        columnNames = activity.getResources().getStringArray(resId);

        headerImageView = (ImageView) fragmentView.findViewById(R.id.steelSectionsHeaderImageView);

        FeelComImageFunctions feelComImageFunctions = new FeelComImageFunctions(activity);
        // For currentHeaderImage "is-beam-sections" this loads
        // "images/dimheaders/is-beam-sections-sp.jpg" from assets.
        feelComImageFunctions.loadAssetImage(headerImageView, "images/dimheaders/" + AppStaticGlobals.currentHeaderImage + "-sp.jpg");


        // Chooses the property columns per section type; designation comes first in every listed
        // case, because the pager shows column 0 as the page title and the list adapter skips it.
        switch (AppStaticGlobals.currentHeaderImage) {
            case "is-beam-sections":
                dimensionColumnsList = "designation,ix,iy,rx,ry,zx,zy";
                break;
            case "is-column-sections":
                dimensionColumnsList = "designation,ix,iy,rx,ry,zx,zy";
                break;
            case "is-equal-leg-angles":
                dimensionColumnsList = "designation,ix,iy,lu_max,lv_min,rx,ry,ru_max,rv_min,zx,zy";
                break;
            case "is-hollow-rectangular-steel-sections":
                dimensionColumnsList = "designation,x_moment_of_inertia,y_moment_of_inertia,x_radius_of_gyration,y_radius_of_gyration,x_elastic_modulus,y_elastic_modulus,x_plastic_modulus,y_plastic_modulus";
                break;
            case "is-hollow-square-steel-sections":
                dimensionColumnsList = "designation,moment_of_inertia,radius_of_gyration,elastic_modulus,plastic_modulus";
                break;
            case "is-parrallel-flange-channels":
                dimensionColumnsList = "designation,ix,iy,rx,ry,zx,zy";
                break;
            case "is-sloping-flange-channels":
                dimensionColumnsList = "designation,cy,ix,iy,rx,ry,zx,zy";
                break;
            case "is-steel-tubes":
                dimensionColumnsList = "designation,moment_of_inertia,modulus_of_section,radius_of_gyration,square_of_radius_of_gyration";
                break;
            case "is-unequal-leg-angles":
                dimensionColumnsList = "designation,ix,iy,lu_max,lv_min,rx,ry,ru_max,rv_min,zx,zy";
                break;
            default:
                break;
        }

        // The query runs on a background thread; everything that needs the rows happens later in
        // onPostExecute.
        PropertiesDataLoad dataLoad = new PropertiesDataLoad();
        dataLoad.execute();


        return fragmentView;

    }

    /**
     * Opens the steel sections database and selects dimensionColumnsList from the current table in
     * the background, then fills sectionData and wires up the pager on the main thread. The
     * database is kept in a field so onPostExecute can close it after the cursor has been read.
     */
    private class PropertiesDataLoad extends AsyncTask<Void, Void, Cursor> {
        private SQLiteDatabase database;

        @Override
        protected Cursor doInBackground(Void... params) {
            DatabaseHandler databaseHandler = new DatabaseHandler(activity, "feelcom_steel_sections_07.sqlite");

            try {
                database = databaseHandler.openDataBase();
            } catch (SQLException sqle) {
                Log.e(this.getClass().toString(), "Error while connecting to database");
            }
            // Result columns come back in the order of dimensionColumnsList, and the adapters
            // depend on that order by index.
            return database.rawQuery("SELECT " + dimensionColumnsList + " FROM " + AppStaticGlobals.currentTableName, null);
        }

        @Override
        protected void onPostExecute (Cursor cursor) {

            columnCount = cursor.getColumnCount();
            rowCount = cursor.getCount();

            // Each value is copied as a string, so the pager and list no longer depend on the
            // cursor once it is closed below; with zero rows the array is empty and the pager has
            // no pages.
            sectionData = new String[rowCount][columnCount];
            cursor.moveToFirst();
            for (int i = 0; i < rowCount; i++) {
                for (int j = 0; j < columnCount; j++) {
                    sectionData[i][j] = cursor.getString(j);
                }
                // Advances one row per outer pass, in step with i, after moveToFirst placed the
                // cursor on row 0.
                cursor.moveToNext();
            }

            SteelSectionPagerAdapter steelSectionPagerAdapter = new SteelSectionPagerAdapter();

            // Set only after sectionData is filled, since instantiateItem reads it directly.
            sectionPropertiesViewPager.setAdapter(steelSectionPagerAdapter);

            sectionPropertiesViewPager.addOnPageChangeListener(viewPagerPageChangeListener);

            // Reopens on the index last stored by the page change listener; false jumps there
            // without a scroll animation.
            setCurrentItem(AppStaticGlobals.currentSteelSelectionIndex);

            // Read the first row into an array of strings.
            String[] rowData;  // array to store the row.
            int colCnt = cursor.getColumnCount();
            rowData = new String[colCnt];
            if (cursor.moveToFirst()) {
                for (int i = 0; i < colCnt; i++) {
                    rowData[i] = cursor.getString(i);
                }
            }
            // Closed last, after every read from the cursor is done.
            cursor.close();
            database.close();
        }



    }



    /**
     * View pager adapter
     */
    private class SteelSectionPagerAdapter extends PagerAdapter {

        private LayoutInflater layoutInflater;

        TextView designationView;
        ListView steelSectionsDataListView;

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Builds a fresh page for each position; it is inflated with attachToRoot false
            // because the view is added to the container explicitly below.
            View view = layoutInflater.inflate(R.layout.steel_sectional_properties_layout, container, false);

            designationView = (TextView) view.findViewById(R.id.steelSectionDesignationView);
            // Column 0 of the row is the designation, shown as the page heading.
            designationView.setText(sectionData[position][0]);

            steelSectionsDataListView = (ListView) view.findViewById(R.id.steelSectionDataListView);
            // Each page gets its own list adapter over that section's row, labelled by the shared
            // columnNames.
            SteelSectionsDataListAdapter steelSectionsDataListAdapter = new SteelSectionsDataListAdapter(activity, columnNames, sectionData[position]);
            steelSectionsDataListView.setAdapter(steelSectionsDataListAdapter);

            // The view itself is returned as the page key, which is why isViewFromObject compares
            // by identity and destroyItem casts the object back to a View.
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            // One page per query row; 0 until the load has run.
            return rowCount;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return (view == object);
        }


        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

            // Called when the pager drops a page outside its kept range; removing the view undoes
            // the addView in instantiateItem.
            container.removeView((View) object);

        }
    }

    /**
     *	viewPagerPageChangeListener
     *	View pager page change listener
     */
    private ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Remembers the selected section in the globals so that a later load can restore it
            // through setCurrentItem.
            AppStaticGlobals.currentSteelSectionDesignation = sectionData[position][0];
            AppStaticGlobals.currentSteelSelectionIndex = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    };

    private void setCurrentItem (int position) {
        sectionPropertiesViewPager.setCurrentItem(position, false);
    }

    /**
     * Backed by columnNames, so the list has one row per label, and the value for a label is taken
     * from the same section row shifted by one.
     */
    private final class SteelSectionsDataListAdapter extends ArrayAdapter<String> {

        private Activity context;
        private String columnNames[];
        private String values[];

        SteelSectionsDataListAdapter(Activity context, String[] columnNames, String[] values) {
            super(context, R.layout.steel_sections_data_list_row, columnNames);
            this.context = context;
            this.columnNames = columnNames;
            this.values = values;
        }

        @NonNull
        @Override
        public View getView(int position, View view, @NonNull ViewGroup parent) {
            viewHolder holder;
            View rowView;

            // Recycled rows already carry their viewHolder as a tag, so child lookups happen only
            // when a row is first inflated.
            if (view == null) {
                holder = new viewHolder();
                LayoutInflater inflater = context.getLayoutInflater();
                rowView = inflater.inflate(R.layout.steel_sections_data_list_row, null, true);
                holder.steelSectionDataRowView = (LinearLayout) rowView.findViewById(R.id.steelSectionDataRowView);
                holder.steelSectionPropertyView = (TextView) rowView.findViewById(R.id.steelSectionPropertyView);
                holder.steelSectionPropertyValueView = (TextView) rowView.findViewById(R.id.steelSectionPropertyValueView);
                rowView.setTag(holder);
            } else {
                holder = (viewHolder) view.getTag();
                rowView = view;
            }

            holder.steelSectionPropertyView.setText(columnNames[position]);
            // Offset by one to skip the designation: for is-beam-sections, label 0 is shown with
            // column 1 (ix) and label 5 with column 6 (zy). values must therefore hold at least
            // columnNames.length + 1 entries.
            holder.steelSectionPropertyValueView.setText(values[position + 1]);

            // Shading alternates by position, with even rows light grey and odd rows white; it is
            // set on every call because recycled rows keep their old colour.
            if (position % 2 == 0) {
                holder.steelSectionDataRowView.setBackgroundColor(Color.parseColor("#eeeeee"));
            } else {
                holder.steelSectionDataRowView.setBackgroundColor(Color.parseColor("#ffffff"));
            }
            return rowView;
        }

    }


    /**
     * Caches a row's child views; it is stored on the row through setTag.
     */
    private static class viewHolder {
        private LinearLayout steelSectionDataRowView;
        private TextView steelSectionPropertyView;
        private TextView steelSectionPropertyValueView;
    }
}
