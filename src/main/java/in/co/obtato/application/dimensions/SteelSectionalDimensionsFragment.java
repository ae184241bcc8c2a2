/*
 * Shows the dimensions of one steel section per page of a swipeable pager, for the section family
 * chosen before this screen opens. onCreateView reads AppStaticGlobals.currentHeaderImage to
 * choose the SQL column list, the section drawing, and the label coordinate, anchor and unit
 * arrays, then starts SectionDataLoad. That task queries AppStaticGlobals.currentTableName in the
 * background and copies the rows into sectionData. Only after that does it install
 * SteelSectionPagerAdapter and jump to the saved index. Each page draws its row's values onto the
 * drawing, and page changes write the chosen designation and index back to AppStaticGlobals, so
 * the next visit reopens at that section.
 */
package in.co.obtato.application.dimensions;

import android.app.Activity;
import android.app.Fragment;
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.database.DatabaseHandler;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;
import in.co.obtato.feelcom.support.image.FeelComImageFunctions;
import in.co.obtato.feelcom.viewpagers.DepthPageTransformer;

/**
 * Fragment whose state is split between its own fields, filled in onCreateView and the load task,
 * and the static fields of AppStaticGlobals shared with other screens.
 */
public class SteelSectionalDimensionsFragment extends Fragment{

    MainActivity activity;
    View fragmentView;
    /**
     * One row per section and one column per name in dimensionColumnsList, all held as strings.
     * Column 0 is the designation in every column list below. The array is null until
     * onPostExecute runs.
     */
    String [] [] sectionData;
    /**
     * The x, y, anchor and unit arrays are handed together with one sectionData row to
     * drawTextOnImageView. They are chosen per section family in the switch.
     */
    int [] xLocations;
    int [] yLocations;
    String [] anchorPositions;
    String [] mmUnits;
    /**
     * rowCount becomes the pager's page count; both counts stay 0 until the query result is read.
     */
    int columnCount = 0;
    int rowCount = 0;
    int headerImageResource = 0;
    /**
     * Decides whether the properties button opens the properties screen or only shows a toast on a
     * greyed button.
     */
    boolean hasSectionProperties = true;
    /**
     * Used as is when currentHeaderImage matches none of the switch cases.
     */
    String dimensionColumnsList="designation,mass,sectional_area,depth,breadth";

    private ViewPager sectionDataViewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.steel_sectional_dimensions_pager_layout, container, false);
        activity = (MainActivity)getActivity();
        sectionDataViewPager = fragmentView.findViewById(R.id.dimensionsViewPager);
        // Passing true draws later pages under earlier ones, as the depth transformer's animation
        // expects.
        sectionDataViewPager.setPageTransformer(true, new DepthPageTransformer());

        // Records the list fragment as this screen's parent and this class as the current one. The
        // properties button later copies currentFragmentClass into parentFragmentClass.
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.application.dimensions.SteelSectionsListFragment";
        AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();
        AppStaticGlobals.currentMenu="Steel Dimensions";
        activity.toolbar.setTitle("Steel Member Details");

        // A key that matches no case leaves the five-column default list, header image 0 and null
        // coordinate arrays. A null key throws a NullPointerException, as any string switch does.
        switch (AppStaticGlobals.currentHeaderImage){
            case "is-beam-sections":
                hasSectionProperties = true;
                dimensionColumnsList = "designation,mass,sectional_area,depth,breadth,web_thickness,flange_thickness,flange_slope,r1,r2";
                headerImageResource = R.drawable.is_beam_sections;
                xLocations = SteelSectionsDimensionData.isbeamsectionsXLocations;
                yLocations = SteelSectionsDimensionData.isbeamsectionsYLocations;
                anchorPositions = SteelSectionsDimensionData.isbeamsectionsAnchorLocations;
                mmUnits = SteelSectionsDimensionData.isbeamsectionsMMUnits;
                break;
            case "is-column-sections":
                hasSectionProperties = true;
                dimensionColumnsList = "designation,mass,sectional_area,depth,breadth,web_thickness,flange_thickness,flange_slope,r1,r2";
                headerImageResource = R.drawable.is_column_sections;
                xLocations = SteelSectionsDimensionData.iscolumnsectionsXLocations;
                yLocations = SteelSectionsDimensionData.iscolumnsectionsYLocations;
                anchorPositions = SteelSectionsDimensionData.iscolumnsectionsAnchorLocations;
                mmUnits = SteelSectionsDimensionData.iscolumnsectionsMMUnits;
                break;
            case "is-equal-leg-angles":
                hasSectionProperties = true;
                dimensionColumnsList = "designation,mass,sectional_area,length_a,length_b,thickness,r1,r2,cx,cy";
                headerImageResource = R.drawable.is_equal_leg_angles;
                xLocations = SteelSectionsDimensionData.isequalleganglesXLocations;
                yLocations = SteelSectionsDimensionData.isequalleganglesYLocations;
                anchorPositions = SteelSectionsDimensionData.isequalleganglesAnchorLocations;
                mmUnits = SteelSectionsDimensionData.isequalleganglesMMUnits;
                break;
            case "is-hollow-rectangular-steel-sections":
                hasSectionProperties = true;
                dimensionColumnsList = "designation,depth_of_section,width_of_section,thickness,weight,area_of_section";
                headerImageResource = R.drawable.is_hollow_rectangular_steel_sections;
                xLocations = SteelSectionsDimensionData.ishollowrectangularsteelsectionsXLocations;
                yLocations = SteelSectionsDimensionData.ishollowrectangularsteelsectionsYLocations;
                anchorPositions = SteelSectionsDimensionData.ishollowrectangularsteelsectionsAnchorLocations;
                mmUnits = SteelSectionsDimensionData.ishollowrectangularsteelsectionsMMUnits;
                break;
            case "is-hollow-square-steel-sections":
                hasSectionProperties = true;
                dimensionColumnsList = "designation,depth_width,thickness,weight,area_of_section";
                headerImageResource = R.drawable.is_hollow_square_steel_sections;
                xLocations = SteelSectionsDimensionData.ishollowsquaresteelsectionsXLocations;
                yLocations = SteelSectionsDimensionData.ishollowsquaresteelsectionsYLocations;
                anchorPositions = SteelSectionsDimensionData.ishollowsquaresteelsectionsAnchorLocations;
                mmUnits = SteelSectionsDimensionData.ishollowsquaresteelsectionsMMUnits;
                break;

            // This case and the sloping channel, tube and unequal angle cases do not assign
            // hasSectionProperties, so it keeps whatever value the field already holds; a new
            // fragment starts with true.
            case "is-parrallel-flange-channels":
                dimensionColumnsList = "designation,mass,sectional_area,depth,breadth,web_thickness,flange_thickness,r1,r2,cy";
                headerImageResource = R.drawable.is_parrallel_flange_channels;
                xLocations = SteelSectionsDimensionData.isparallelflangechannelsXLocations;
                yLocations = SteelSectionsDimensionData.isparallelflangechannelsYLocations;
                anchorPositions = SteelSectionsDimensionData.isparallelflangechannelsAnchorLocations;
                mmUnits = SteelSectionsDimensionData.isparallelflangechannelsMMUnits;
                break;
            case "is-round-bars":
                hasSectionProperties = false;
                dimensionColumnsList = "designation,diameter,weight_per_meter,sectional_area";
                headerImageResource = R.drawable.is_round_bars;
                xLocations = SteelSectionsDimensionData.isroundbarsXLocations;
                yLocations = SteelSectionsDimensionData.isroundbarsYLocations;
                anchorPositions = SteelSectionsDimensionData.isroundbarsAnchorLocations;
                mmUnits = SteelSectionsDimensionData.isroundbarsMMUnits;
                break;
            case "is-sloping-flange-channels":
                dimensionColumnsList = "designation,mass,sectional_area,depth,breadth,web_thickness,flange_thickness,flange_slope,r1,r2,cy";
                headerImageResource = R.drawable.is_sloping_flange_channels;
                xLocations = SteelSectionsDimensionData.isslopingflangechannelsXLocations;
                yLocations = SteelSectionsDimensionData.isslopingflangechannelsYLocations;
                anchorPositions = SteelSectionsDimensionData.isslopingflangechannelsAnchorLocations;
                mmUnits = SteelSectionsDimensionData.isslopingflangechannelsMMUnits;
                break;
            case "is-square-bars":
                hasSectionProperties = false;
                dimensionColumnsList = "designation,side_width,weight_per_meter,sectional_area";
                headerImageResource = R.drawable.is_square_bars;
                xLocations = SteelSectionsDimensionData.issquarebarsXLocations;
                yLocations = SteelSectionsDimensionData.issquarebarsYLocations;
                anchorPositions = SteelSectionsDimensionData.issquarebarsAnchorLocations;
                mmUnits = SteelSectionsDimensionData.issquarebarsMMUnits;
                break;
            case "is-steel-tubes":
                dimensionColumnsList = "designation,outside_diameter,thickness,weight,area_of_cross_section,internal_volume,external_surface,internal_surface";
                headerImageResource = R.drawable.is_steel_tubes;
                xLocations = SteelSectionsDimensionData.issteeltubesXLocations;
                yLocations = SteelSectionsDimensionData.issteeltubesYLocations;
                anchorPositions = SteelSectionsDimensionData.issteeltubesAnchorLocations;
                mmUnits = SteelSectionsDimensionData.issteeltubesMMUnits;
                break;
            case "is-unequal-leg-angles":
                dimensionColumnsList = "designation,mass,sectional_area,dim_a,dim_b,dim_t,r1,r2,cx,cy,tana";
                headerImageResource = R.drawable.is_unequal_leg_angles;
                xLocations = SteelSectionsDimensionData.isunequalleganglesXLocations;
                yLocations = SteelSectionsDimensionData.isunequalleganglesYLocations;
                anchorPositions = SteelSectionsDimensionData.isunequalleganglesAnchorLocations;
                mmUnits = SteelSectionsDimensionData.isunequalleganglesMMUnits;
                break;
        }

        // The view is returned at once with an empty pager; the adapter is attached only when the
        // query finishes.
        new SectionDataLoad().execute();

        return fragmentView;
    }

    /**
     * Opens the section database and runs the query off the main thread, then copies the result
     * and sets up the pager on the main thread.
     */
    private class SectionDataLoad extends AsyncTask<Void, Void, Cursor> {
        private SQLiteDatabase database;
        protected Cursor doInBackground(Void... params) {
            // Name of the bundled SQLite file that DatabaseHandler opens.
            final String DATABASE_NAME="feelcom_steel_sections_07.sqlite";
            DatabaseHandler feelcomDb = new DatabaseHandler(activity, DATABASE_NAME);
            try {
                database = feelcomDb.openDataBase();
            } catch (SQLException sqle)	{
                // The error is only logged; execution goes on to the query below.
                Log.e(this.getClass().toString(), "Error while connecting to database");
            }
            // Builds the statement by joining the chosen column list and the table name from the
            // globals, with no selection arguments. Result columns come back in list order, so
            // index 0 is the designation.
            return database.rawQuery("SELECT " + dimensionColumnsList + " FROM " + AppStaticGlobals.currentTableName, null);
        }
        /**
         * Runs on the main thread, so building the array and touching the ViewPager here is
         * allowed.
         */
        protected void onPostExecute(Cursor cursor) {
            columnCount = cursor.getColumnCount();
            rowCount = cursor.getCount();
            // For example, a query returning 40 rows of the ten beam columns gives a 40 by 10
            // array.
            sectionData = new String [rowCount][columnCount];
            // The cursor starts before the first row, so it must be moved before reading. With
            // zero rows the loop does not run and the pager gets no pages.
            cursor.moveToFirst();
            for (int rowNumber = 0 ; rowNumber<rowCount ; rowNumber++){
                for (int colNumber = 0 ; colNumber<columnCount ; colNumber++){
                    sectionData[rowNumber][colNumber] = cursor.getString(colNumber);
                }
                cursor.moveToNext();
            }
            // Both handles are closed once every value is copied; from here on the pages read only
            // sectionData.
            cursor.close();
            database.close();

            SteelSectionPagerAdapter pagerAdapter = new SteelSectionPagerAdapter();
            sectionDataViewPager.setAdapter(pagerAdapter);
            // The listener is attached after the adapter, so the jump below also updates the
            // globals when it changes the page.
            sectionDataViewPager.addOnPageChangeListener(viewPagerPageChangeListener);
            // Restores the previously viewed section without a scroll animation.
            setCurrentItem(AppStaticGlobals.currentSteelSelectionIndex);
        }
    }

    /**
     *  View Pager Class;
     */
    private class SteelSectionPagerAdapter extends PagerAdapter {
        private LayoutInflater layoutInflater;
        TextView designationView;
        ImageView dimensionImageView;
        LinearLayout mainLayoutView;
        Button viewSectionalPropertiesButton;
        Button shareSectionalDimensionsButton;

        /**
         * One page per database row.
         */
        @Override
        public int getCount() {
            return rowCount;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the inflated page view itself as its key, so the page and
            // the key are the same object.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The inflater and view fields are reassigned each time a page is built, so they hold
            // the views of the most recently built page.
            layoutInflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(R.layout.steel_sectional_dimensions_layout, container, false);

            /**
             * Onclick event for Sectional Properties Button.
             */
            designationView = view.findViewById(R.id.steelSectionDesignationView);
            // Shows the designation, column 0 of this page's row.
            designationView.setText(sectionData[position][0]);
            viewSectionalPropertiesButton = view.findViewById(R.id.sectionalPropertiesButton);
            shareSectionalDimensionsButton = view.findViewById(R.id.shareSectionalDimensionsButton);
            mainLayoutView = view.findViewById(R.id.mainLayout);
            viewSectionalPropertiesButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    // Reads the flag when the button is clicked, not when the page is built.
                    if (hasSectionProperties) {
                        // Makes this screen the parent of the properties fragment before loading
                        // it by class name.
                        AppStaticGlobals.parentFragmentClass = AppStaticGlobals.currentFragmentClass;
                        new FeelComFragmentFunctions(activity).loadFragmentByName("in.co.obtato.application.dimensions.SteelSectionalPropertiesFragment");
                    } else {
                        Toast.makeText(activity, "No Sectional Properties.", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            if (!hasSectionProperties) {
                // Greys the button for families without properties; the click listener above still
                // runs and shows the toast.
                viewSectionalPropertiesButton.setBackgroundColor(Color.parseColor("#aaaaaa"));
            }

            dimensionImageView = (ImageView) view.findViewById(R.id.steelSectionsHeaderImageView);
            shareSectionalDimensionsButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    FeelComImageFunctions imageFunctions = new FeelComImageFunctions(activity);
                    // Passes the layout held in mainLayoutView to shareScreenShot to capture and
                    // share it.
                    imageFunctions.shareScreenShot(mainLayoutView);
                }
            });


            FeelComImageFunctions imageFunctions = new FeelComImageFunctions(activity);
            // Draws this row's values onto the family drawing, using the family's x, y, anchor and
            // unit arrays chosen in onCreateView.
            imageFunctions.drawTextOnImageView(activity, dimensionImageView, headerImageResource, sectionData[position], xLocations, yLocations, mmUnits, anchorPositions);

            // The ViewPager requires the page to be added to the container here; the same view is
            // returned as the page key.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key is the page view, so it can be cast and removed directly.
            container.removeView((View) object);
        }
    }

    /**
     *  View Pager Change Listener;
     */
    private ViewPager.OnPageChangeListener viewPagerPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int i, float v, int i1) {
        }

        @Override
        public void onPageSelected(int i) {
            // Keeps the designation and index of the visible page in the globals, so later screens
            // and the next visit to this screen can use them.
            AppStaticGlobals.currentSteelSectionDesignation = sectionData[i][0];
            AppStaticGlobals.currentSteelSelectionIndex = i;
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };


    /**
     * Jumps with smoothScroll false, so restoring a far index does not animate through every page
     * in between.
     */
    private void setCurrentItem(int item) {
        sectionDataViewPager.setCurrentItem(item, false);
    }
}
