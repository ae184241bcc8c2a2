/*
 * Shows the list of section designations for the table chosen on the type list screen, read from
 * the bundled steel sections database. An AsyncTask queries the table named by
 * AppStaticGlobals.currentTableName in the background, then on the UI thread copies ids and
 * designations into parallel arrays and hands them to a row adapter. Tapping a row stores its id,
 * designation and position in shared globals and opens a detail fragment that depends on the
 * selected standard.
 */
package in.co.obtato.application.dimensions;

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
import in.co.obtato.feelcom.support.string.FeelComStringFunctions;

public class SteelSectionsListFragment extends Fragment {
	View fragmentView;
	ListView steelSectionsListView;
	MainActivity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.fragmentView = inflater.inflate(R.layout.steel_sections_list_layout, container, false);
		activity = (MainActivity)getActivity();
		AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();
		// The parent is the type list fragment, the screen that opens this one after setting
		// currentTableName.
		AppStaticGlobals.parentFragmentClass = "in.co.obtato.application.dimensions.SteelSectionsTypeListFragment";

		activity.toolbar.setTitle(AppStaticGlobals.currentTitle);

		TextView standardView = fragmentView.findViewById(R.id.standardView);
		// The label is derived from the table name suffix, not from currentSteelSectionsStandard,
		// so it follows whichever table was picked.
		final String standard = "Indian Standard : " + FeelComStringFunctions.getStandardNameFromTableNameSuffix(AppStaticGlobals.currentTableName);
		standardView.setText(standard);

		// Combines standard and type title; for example, "Indian Steel Sections" plus a type title
		// T gives "Indian Steel Sections:T".
		AppStaticGlobals.commentSubject = AppStaticGlobals.currentSteelSectionsStandard + ":" + AppStaticGlobals.currentTitle;
		// The query runs off the UI thread, so the list stays empty until onPostExecute fills it.
		new SteelSectionsListLoad().execute();
		return fragmentView;
	}

	private class SteelSectionsListLoad extends AsyncTask<Void, Void, Cursor> {
		private SQLiteDatabase dataBase;
		@Override
		protected Cursor doInBackground(Void[] params) {
			DatabaseHandler steelDBH = new DatabaseHandler(activity, "feelcom_steel_sections_07.sqlite");
			try {
				dataBase = steelDBH.openDataBase();
			} catch(SQLException sqle) {
				Log.e(getClass().toString(),"Error while connecting to database");
			}
			// This is a distinct query (first argument true) with no selection or ordering,
			// returning column 0 as _id and column 1 as designation in the database's own row
			// order.
			return dataBase.query(true, AppStaticGlobals.currentTableName, new String[] { "_id", "designation" }, null, null, null, null, null, null, null);
		}

		@Override
		protected void onPostExecute(Cursor steelSectionsCursor) {

			// Both arrays are sized to the row count and filled at the same index, so
			// rowIDsArray[i] always belongs to designationsArray[i].
			String[] designationsArray = new String[steelSectionsCursor.getCount()];
			String[] rowIDsArray = new String[steelSectionsCursor.getCount()];
			int i = 0;
			// A fresh cursor sits before the first row, so moveToNext visits every row, including
			// the first, and does nothing for an empty table.
			while(steelSectionsCursor.moveToNext()) {
				designationsArray[i] = steelSectionsCursor.getString(1);
				rowIDsArray[i] = steelSectionsCursor.getString(0);
				i++;
			}
			// All values are copied out first, so the cursor can be closed before the adapter is
			// built.
			steelSectionsCursor.close();
			steelSectionsListView = (ListView) fragmentView.findViewById(R.id.steelSectionsListView);
			SteelSectionsListAdapter listAdapter = new SteelSectionsListAdapter(activity, rowIDsArray, designationsArray);
			steelSectionsListView.setAdapter(listAdapter);
			steelSectionsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
					// The id and designation are read back from the row's own views, which getView
					// filled from the same arrays at this position.
					TextView rowID = (TextView) view.findViewById(R.id.steelSectionRowIDView);
					AppStaticGlobals.currentSteelSectionRecordID = rowID.getText().toString();
					TextView designation = (TextView) view.findViewById(R.id.steelSectionDesignationView);
					AppStaticGlobals.currentSteelSectionDesignation = designation.getText().toString();
					AppStaticGlobals.currentSteelSelectionIndex = position;
					// Only the exact standard string "European Steel Sections" goes to the data
					// display fragment; every other standard opens the sectional dimensions
					// fragment.
					if(AppStaticGlobals.currentSteelSectionsStandard.equals("European Steel Sections")) {
						FeelComFragmentFunctions ffg = new FeelComFragmentFunctions(activity);
						ffg.loadFragmentByName("in.co.obtato.application.dimensions.SteelSectionsDataDisplayFragment");
					} else {
						FeelComFragmentFunctions ffg = new FeelComFragmentFunctions(activity);
						ffg.loadFragmentByName("in.co.obtato.application.dimensions.SteelSectionalDimensionsFragment");
					}
				}
			});
		}
	}

	private final class SteelSectionsListAdapter extends ArrayAdapter<String> {
		private Activity context;
		private String[] itemTitle;
		private String[] rowIDs;
		/**
		 * These are five ARGB colours, applied in turn to the left image strip of each row.
		 */
		private int[] leftImageColors = {0xFFFFDC89,0xFFFF89B5,0xFF668DE5,0xFF5AD0E5,0xFFCFF381};

		SteelSectionsListAdapter(Activity context, String[] rowIDs, String[] itemTitle) {
			super(context, R.layout.steel_sections_list_row, itemTitle);
			this.context = context;
			this.itemTitle = itemTitle;
			this.rowIDs = rowIDs;
		}

		@NonNull
		@Override
		public View getView(int position, View dataRow, @NonNull ViewGroup parent) {
			viewHolder holder;
			// A row is inflated only when no recycled view is offered; its child views are cached
			// in a holder stored as the view's tag.
			if (dataRow == null) {
				LayoutInflater inflater = context.getLayoutInflater();
				holder = new viewHolder();
				dataRow = inflater.inflate(R.layout.steel_sections_list_row, null, true);
				holder.rowIDView = (TextView) dataRow.findViewById(R.id.steelSectionRowIDView);
				holder.titleView = (TextView) dataRow.findViewById(R.id.steelSectionDesignationView);
				holder.leftImage = (ImageView)dataRow.findViewById(R.id.leftImageView);
				dataRow.setTag(holder);
			} else {
				holder = (viewHolder) dataRow.getTag();
			}
			String itemString = itemTitle[position];
			holder.titleView.setText(itemString);
			holder.rowIDView.setText(rowIDs[position]);
			// The branches map position % 5 to the same index, so position 7 gives 7 % 5 = 2 and
			// the third colour. Positions are never negative, so one branch always matches.
			int colorCounter = 0;
			if(position % 5 == 0) {
				colorCounter = 0;
			} else if (position % 5 == 1) {
				colorCounter = 1;
			} else if (position % 5 == 2) {
				colorCounter = 2;
			} else if (position % 5 == 3) {
				colorCounter = 3;
			} else if (position % 5 == 4) {
				colorCounter = 4;
			}
			holder.leftImage.setBackgroundColor(leftImageColors[colorCounter]);
			return dataRow;
		}
		private class viewHolder {
			private TextView rowIDView;
			private TextView titleView;
			private ImageView leftImage;
		}
	}
}
