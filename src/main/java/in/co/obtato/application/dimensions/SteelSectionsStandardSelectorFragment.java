/*
 * Opens the steel dimensions menu by setting shared globals (title, menu name, deep link, comment
 * subject, parent screen) and wiring the Indian and European buttons. Each click listener records
 * a deep link and a standard name in AppStaticGlobals, then opens the section type list fragment.
 * That fragment uses the standard name to filter its query.
 */
package in.co.obtato.application.dimensions;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;

public class SteelSectionsStandardSelectorFragment extends Fragment {
	public MainActivity activity;

	View fragmentView;

	Button usButton;
	Button indianButton;
	Button euroButton;
	Button asnzsButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,	Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.dimensions_standards_chooser_layout, container, false);
		activity = (MainActivity)getActivity();
		AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();
		AppStaticGlobals.currentMenu = "Steel Dimensions";
		// The parent fragment names the screen above this one in the navigation chain.
		AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";

		activity.toolbar.setTitle("Dimensional Standards");
		AppStaticGlobals.currentTitle = "Dimensional Standards";
		AppStaticGlobals.currentDeepLink = "steel-members-dimensions";
		AppStaticGlobals.subjectSet = true;
		AppStaticGlobals.commentSubject = "Steel Tables";

		indianButton = (Button)fragmentView.findViewById(R.id.indianStandardsButton);
		euroButton = (Button)fragmentView.findViewById(R.id.euroStandardsButton);

		// Each button gets its own listener instance; the two differ only in the strings they
		// store.
		indianButton.setOnClickListener(new Indian_Button_Clicker());
		euroButton.setOnClickListener(new Euro_Button_Clicker());

		return fragmentView;
	}

	/**
	 * The string "Indian Steel Sections" must match the standard column in civilapp_steel_tables,
	 * because the type list binds it into its "standard=?" filter.
	 */
	class Indian_Button_Clicker implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			AppStaticGlobals.currentDeepLink = "indian-steel-sections";
			AppStaticGlobals.currentSteelSectionsStandard = "Indian Steel Sections";
			FeelComFragmentFunctions ffg = new FeelComFragmentFunctions(activity);
			ffg.loadFragmentByName("in.co.obtato.application.dimensions.SteelSectionsTypeListFragment");
		}
	}
	/**
	 * Besides filtering the type list, "European Steel Sections" is the exact value the
	 * designation list compares against to open the data display fragment instead of the
	 * dimensions fragment.
	 */
	class Euro_Button_Clicker implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			AppStaticGlobals.currentDeepLink = "european-steel-sections";
			AppStaticGlobals.currentSteelSectionsStandard = "European Steel Sections";
			FeelComFragmentFunctions ffg = new FeelComFragmentFunctions(activity);
			ffg.loadFragmentByName("in.co.obtato.application.dimensions.SteelSectionsTypeListFragment");
		}
	}
	/**
	 * This follows the same pattern, with the standard name "AS/NZS Steel Sections".
	 */
	class ASNZS_Button_Clicker implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			AppStaticGlobals.currentDeepLink = "asnzs-steel-sections";
			AppStaticGlobals.currentSteelSectionsStandard = "AS/NZS Steel Sections";
			FeelComFragmentFunctions ffg = new FeelComFragmentFunctions(activity);
			ffg.loadFragmentByName("in.co.obtato.application.dimensions.SteelSectionsTypeListFragment");
		}
	}
	/**
	 * This follows the same pattern, with the standard name "American Steel Sections".
	 */
	class US_Button_Clicker implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			AppStaticGlobals.currentDeepLink = "american-steel-sections";
			AppStaticGlobals.currentSteelSectionsStandard = "American Steel Sections";
			FeelComFragmentFunctions ffg = new FeelComFragmentFunctions(activity);
			ffg.loadFragmentByName("in.co.obtato.application.dimensions.SteelSectionsTypeListFragment");
		}
	}
}
