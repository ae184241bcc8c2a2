/*
 * Shows the letters in AppStaticGlobals.alphabets as a grid. When a letter is tapped, it stores
 * that letter and the entry point in the shared globals and then opens DictionaryTermsList by
 * class name. The adapter draws each cell from the same array the grid is built on, so a tap
 * position is also an array index.
 */
package in.co.obtato.feelcom.content.dictionary;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;

public class DictionaryAlphabetGrid extends Fragment {

	public MainActivity activity;
	View fragmentView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		fragmentView = inflater.inflate(
				R.layout.feelcom_dictionary_alphabet_grid_layout, container,
				false);

		activity = (MainActivity) getActivity();

		// Records the screen to go back to and this screen's own class in the shared globals.
		AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";
		AppStaticGlobals.currentFragmentClass = getClass()
				.getCanonicalName();
		activity.toolbar.setTitle("Terms and Definitions");

		GridView titlesgridView = (GridView) fragmentView
				.findViewById(R.id.title_grid_view);
		titlesgridView.setAdapter(new GridViewAdapter());

		titlesgridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				// The tapped position indexes the array directly, e.g. the third cell gives
				// alphabets[2]; it is stored before the next fragment loads because
				// DictionaryTermDisplay filters its query by this letter.
				AppStaticGlobals.currentAlphabet = AppStaticGlobals.alphabets[position];
				AppStaticGlobals.entryPoint = "alphabetgrid";
				(new FeelComFragmentFunctions(activity)).loadFragmentByName("in.co.obtato.feelcom.content.dictionary.DictionaryTermsList");
				
			}
		});

		return fragmentView;
	}

	/**
	 * Backed by AppStaticGlobals.alphabets, so the grid has one cell per array element.
	 */
	private final class GridViewAdapter extends ArrayAdapter<String> {
		GridViewAdapter() {

			super(activity, R.layout.feelcom_dictionary_alphabet_grid_box,
					AppStaticGlobals.alphabets);
		}

		@NonNull
		@Override
		public View getView(int position,View convertView,
				@NonNull ViewGroup parent) {
			viewHolder holder;

			View rowView = convertView;

			// A cell is inflated once and its title view is cached in a holder stored as the tag;
			// recycled cells reuse it.
			if (rowView == null) {
				holder = new viewHolder();

				rowView = activity.getLayoutInflater().inflate(
						R.layout.feelcom_dictionary_alphabet_grid_box, null,
						true);

				holder.titleView = (TextView) rowView
						.findViewById(R.id.dim_grid_item_title);

				rowView.setTag(holder);
			} else {
				holder = (viewHolder) rowView.getTag();
			}

			holder.titleView.setText(AppStaticGlobals.alphabets[position]);

			return rowView;

		}

	}

	private static class viewHolder {
		private TextView titleView;

	}
}
