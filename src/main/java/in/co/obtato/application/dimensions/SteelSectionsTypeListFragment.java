/*
 * Lists the section types available for the standard chosen on the selector screen. A background
 * task queries civilapp_steel_tables filtered by currentSteelSectionsStandard, and onPostExecute
 * copies each result column into its own array, using the same index for every column of a row.
 * The adapter shows each row's icon, title and detail. A tap copies that row's table name, column
 * list, header image and deep link into AppStaticGlobals and opens the designation list, which
 * queries the table named by currentTableName.
 */
package in.co.obtato.application.dimensions;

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
import in.co.obtato.feelcom.support.image.FeelComImageFunctions;

public class SteelSectionsTypeListFragment extends Fragment {
	public MainActivity activity;

	View fragmentView;

	String[] titlesArray;
	String[] detailsArray;
	String[] tableNamesArray;
	String[] tableColumnsNamesArray;
	String[] sectionIconsArray;
	String[] dimensionHeadersArray;
	String[] deepLinksArray;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.steel_sections_type_list_layout, container, false);
		activity = (MainActivity)getActivity();
		AppStaticGlobals.parentFragmentClass = "in.co.obtato.application.dimensions.SteelSectionsStandardSelectorFragment";
		AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();
		// The toolbar title comes from the standard string stored by the selector's button
		// listener.
		AppStaticGlobals.currentTitle = AppStaticGlobals.currentSteelSectionsStandard;
		activity.toolbar.setTitle(AppStaticGlobals.currentTitle);
		AppStaticGlobals.commentSubject = AppStaticGlobals.currentTitle;

		new SectionTypeListViewLoad().execute();
		return fragmentView;
	}

	private class SectionTypeListViewLoad extends AsyncTask<Void, Void, Cursor> {
		private SQLiteDatabase database;
		@Override
		protected Cursor doInBackground(Void[] params) {
			DatabaseHandler steelDBH = new DatabaseHandler(activity, "feelcom_steel_sections_07.sqlite");
			try {
				database = steelDBH.openDataBase();
			} catch(SQLException sqle) {
				Log.e(getClass().toString(),"Error while connecting to database");
			}
			// Column order here fixes the indexes 1 to 7 read in onPostExecute; index 0 (_id) is
			// fetched but not copied. The filter binds the current standard name, so an unmatched
			// name returns zero rows.
			return database.query(false, "civilapp_steel_tables", new String[]{"_id", "title", "detail", "table_name", "table_columns_array", "section_icon", "dimension_header", "deep_link"}, "standard=?", new String[]{AppStaticGlobals.currentSteelSectionsStandard}, null, null, null, null, null);
		}
		@Override
		protected void onPostExecute(final Cursor steelTablesCursor) {

			int rowCounter = steelTablesCursor.getCount();

			// The cursor is positioned on the first row before the loop, and moveToNext advances
			// after each copy. With zero rows, moveToFirst fails but the loop body never runs.
			steelTablesCursor.moveToFirst();
			// These arrays are fragment fields, not locals, because both the click listener and
			// getView read them by position after this method returns.
			titlesArray = new String[rowCounter];
			detailsArray = new String[rowCounter];
			tableNamesArray = new String[rowCounter];
			tableColumnsNamesArray = new String[rowCounter];
			sectionIconsArray = new String[rowCounter];
			dimensionHeadersArray = new String[rowCounter];
			deepLinksArray = new String[rowCounter];

			for(int i=0; i<rowCounter; i++) {
				titlesArray[i] = steelTablesCursor.getString(1);
				detailsArray[i] = steelTablesCursor.getString(2);
				tableNamesArray[i] = steelTablesCursor.getString(3);
				tableColumnsNamesArray[i] = steelTablesCursor.getString(4);
				sectionIconsArray[i] = steelTablesCursor.getString(5);
				dimensionHeadersArray[i] = steelTablesCursor.getString(6);
				deepLinksArray[i] = steelTablesCursor.getString(7);
				steelTablesCursor.moveToNext();
			}
			steelTablesCursor.close();

			final ListView sectionTypeListView = (ListView) fragmentView.findViewById(R.id.type_list_view);
			// The adapter receives only the titles, which set its item count; getView reads the
			// icon and detail arrays from the fragment at the same position.
			sectionTypeListView.setAdapter(new SectionTypesListViewAdapter(activity, titlesArray));
			sectionTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
					// currentTitle becomes the type title, which the designation list shows in the
					// toolbar and appends to its comment subject.
					AppStaticGlobals.currentTitle = titlesArray[position];
					AppStaticGlobals.currentSteelSectionType = titlesArray[position];
					// The designation list queries the table named by this value, so it must be
					// set before that fragment is loaded.
					AppStaticGlobals.currentTableName = tableNamesArray[position];
					AppStaticGlobals.currentColumnNamesArray = tableColumnsNamesArray[position];
					AppStaticGlobals.currentHeaderImage = dimensionHeadersArray[position];
					AppStaticGlobals.currentDeepLink = deepLinksArray[position];
					FeelComFragmentFunctions ffg = new FeelComFragmentFunctions(activity);
					ffg.loadFragmentByName("in.co.obtato.application.dimensions.SteelSectionsListFragment");
				}
			});
		}
	}

	private final class SectionTypesListViewAdapter extends ArrayAdapter<String> {
		/**
		 * The adapter keeps the activity for inflating rows and for constructing the asset image
		 * loader in each getView call.
		 */
		private final MainActivity activity;

		SectionTypesListViewAdapter(MainActivity activity, String[] int_labels) {
			super(activity, R.layout.steel_sections_type_list_row, int_labels);
			this.activity = activity;
		}

		@NonNull
		@Override
		public View getView(int position, View view, @NonNull ViewGroup parent) {
			viewHolder holder;

			if (view == null) {
				LayoutInflater inflater = activity.getLayoutInflater();
				holder = new viewHolder();
				view = inflater.inflate(R.layout.steel_sections_type_list_row, null, true);
				holder.titleView = (TextView) view.findViewById(R.id.titleView);
				holder.detailView = (TextView) view.findViewById(R.id.detailView);
				holder.iconView = (ImageView) view.findViewById(R.id.iconView);
				view.setTag(holder);
			} else {
				holder = (viewHolder) view.getTag();
			}
			FeelComImageFunctions imageFunctions = new FeelComImageFunctions(activity);
			// The asset path is built from the row's icon name; for an icon named x it is
			// "images/dimicons/x.jpg".
			imageFunctions.loadAssetImage(holder.iconView, "images/dimicons/"+sectionIconsArray[position]+".jpg");
			holder.titleView.setText(titlesArray[position]);
			holder.detailView.setText(detailsArray[position]);
			return view;
		}
	}

	/**
	 * The holder caches a row's three child views in the view's tag, so recycled rows skip
	 * findViewById.
	 */
	private static class viewHolder {
		private ImageView iconView;
		private TextView titleView;
		private TextView detailView;
	}
}
