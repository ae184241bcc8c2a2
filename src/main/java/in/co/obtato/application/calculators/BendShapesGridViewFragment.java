package in.co.obtato.application.calculators;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;
import in.co.obtato.feelcom.support.image.FeelComImageFunctions;

/**
 * Grid of rebar bend shape codes. Tapping a cell records the chosen code in the globals and opens
 * the length calculator.
 */
public class BendShapesGridViewFragment extends Fragment {

	public MainActivity activity;
	View fragmentView;
	
	/**
	 * Grid position indexes this array in both the adapter and the click handler. Each code needs
	 * an asset such as images/bsicons/sc23_icon.jpg for "23".
	 */
	String[] shapeCodes={ "00", "01", "11", "12", "13", "14","15","21","22","23","24","25","26","27","28","29","31",
            "32","33","34","35","36","41","44","46","47","51","56","63","64","67","75","77","98"};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		fragmentView=inflater.inflate(R.layout.shape_codes_grid_layout, container, false);
		// The cast requires a MainActivity host, because the toolbar below belongs to it.
		activity=(MainActivity)getActivity(); //Get activity
		
		//Update navigation state and toolbar of main activity
		AppStaticGlobals.parentFragmentClass=AppStaticGlobals.mainFragmentClass; //Current parent is default main fragment
		// This gives "in.co.obtato.application.calculators.BendShapesGridViewFragment".
		AppStaticGlobals.currentFragmentClass= BendShapesGridViewFragment.this.getClass().getCanonicalName(); //Current fragment is this class
		activity.toolbar.setTitle("Bend Shape Codes");
		AppStaticGlobals.currentTitle="Bend Shape Codes";
		
		//Grid of bend shape codes
		GridView titlesGrid = fragmentView.findViewById(R.id.title_grid_view); //Grid view
		ListAdapter adapter=new GridViewAdapter(); //Grid View Adapter showing icon and title for each shape code
		titlesGrid.setAdapter(adapter); //Set the apdater to the view
		//Titles grid click event to navigate on selection
		titlesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				//Remember the selected shape code and open the length calculator
				AppStaticGlobals.shapeCode=shapeCodes[position];
				// For code "23" this is "rebar-bend-shape-code-23".
				AppStaticGlobals.currentDeepLink="rebar-bend-shape-code-"+shapeCodes[position];
				AppStaticGlobals.entryPoint="shapecodegrid";
                // The class is named by a string, so renaming the calculator is not caught at
                // compile time.
                new FeelComFragmentFunctions(activity).loadFragmentByName(
                        "in.co.obtato.application.calculators.BendShapeLengthCalculator");
			}
		});
		
		return fragmentView;
	} //End onCreateView
	
	// View holder
    private static class viewHolder
    {
    	private TextView titleView;
        private ImageView iconView;
    }
    
    private final class GridViewAdapter extends ArrayAdapter<String>
    {

    	public GridViewAdapter()
        {
            super(activity, R.layout.shape_code_grid_box, shapeCodes);
        }
        @NonNull
		@Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent)
        {
            viewHolder holder;
            // Inflate and look up the views only for a new cell. Recycled cells reuse the holder
            // stored in their tag.
            if (convertView == null)
            {
                holder = new viewHolder();
                LayoutInflater inflater = activity.getLayoutInflater();
                convertView = inflater.inflate(R.layout.shape_code_grid_box, null, true);
                holder.titleView=convertView.findViewById(R.id.shape_grid_item_title);
                holder.iconView=convertView.findViewById(R.id.shape_grid_item_icon);

                convertView.setTag(holder);
            }
            else
            {
                holder = (viewHolder) convertView.getTag();
            }

            // The icon is set on every bind because a recycled cell still shows the previous
            // code's icon.
            new FeelComImageFunctions(activity).loadAssetImage(holder.iconView,"images/bsicons/sc"+shapeCodes[position]+"_icon.jpg");
            holder.titleView.setText("Shape Code "+shapeCodes[position]);//Set Text
            return convertView;
        } //End of overridden getView()
    } //End of the custom array adapter
}
