/*
 * Shows a dialog that reads a site search term and stores it in AppStaticGlobals.searchTerm. It
 * then opens the search results fragment, which reads that global. A term shorter than two
 * characters shows an error message instead, and the dialog stays open so the user can try again.
 */
package in.co.obtato.feelcom.support.search;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;

public class FeelComSiteSearchBox extends DialogFragment {

    MainActivity activity;
    EditText searchView;
    Button searchButton;
    TextView errorText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.feelcom_site_search_box_layout, container, false);
        // The cast requires that the dialog is hosted by MainActivity; any other host throws
        // ClassCastException.
        activity = (MainActivity) getActivity();
        getDialog().setTitle("Search");

        searchView = (EditText) fragmentView.findViewById(R.id.searchView);
        searchButton = (Button) fragmentView.findViewById(R.id.searchButton);
        errorText = (TextView) fragmentView.findViewById(R.id.errorView);
        // All validation and navigation happen in the click handler below.
        searchButton.setOnClickListener(new Search_Button_Clicker());

        return fragmentView;
    }

    private class Search_Button_Clicker implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            // The term is stored before it is checked, so even a rejected term replaces the
            // previous one in the global.
            AppStaticGlobals.searchTerm = searchView.getText().toString();

            // At least two characters are required: "a" is rejected and "ab" is accepted. Nothing
            // is trimmed, so two spaces also pass.
            if (AppStaticGlobals.searchTerm.length() > 1) {
                FeelComFragmentFunctions fragmentFunctions = new FeelComFragmentFunctions(activity);
                fragmentFunctions.loadFragmentByName("in.co.obtato.feelcom.support.search.FeelComSiteSearchResultFragment");
                // The dialog closes only after the results fragment has been requested.
                dismiss();
            }else {

                errorText.setVisibility(View.VISIBLE);
                errorText.setText("Invalid Search Term");

            }
        }
    }

}
