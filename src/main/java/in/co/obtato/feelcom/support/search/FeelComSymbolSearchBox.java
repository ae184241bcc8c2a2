/*
 * Shows a dialog that reads a symbol search term and stores it in AppStaticGlobals.symbolToSearch.
 * It also sets globals that mark the search as coming from this dialog. It then opens the symbols
 * list fragment, which picks the term up from those globals. A term shorter than two characters
 * shows an error message instead, and the dialog stays open for another try.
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

public class FeelComSymbolSearchBox extends DialogFragment {

    MainActivity activity;
    EditText searchView;
    Button searchButton;
    TextView errorText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.feelcom_symbol_search_box_layout, container, false);
        // The cast requires MainActivity as the host; any other host throws ClassCastException.
        activity = (MainActivity) getActivity();
        getDialog().setTitle("Symbol Search");

        searchView = (EditText) fragmentView.findViewById(R.id.searchView);
        searchButton = (Button) fragmentView.findViewById(R.id.searchButton);
        errorText = (TextView) fragmentView.findViewById(R.id.errorView);
        // Validation and navigation happen only when the button is clicked.
        searchButton.setOnClickListener(new Search_Button_Clicker());

        return fragmentView;
    }

    private class Search_Button_Clicker implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // The flag is set before the term is checked, so it stays true even when the term is
            // rejected and the dialog remains open.
            AppStaticGlobals.fromSymbolSearch = true;
            // Stored before validation, so a rejected term still replaces the previous symbol in
            // the global.
            AppStaticGlobals.symbolToSearch = searchView.getText().toString();

            // At least two characters are required: "H" is rejected and "Hz" is accepted. Nothing
            // is trimmed, so whitespace counts toward the length.
            if (AppStaticGlobals.symbolToSearch.length() > 1) {
                // The entry point is recorded only for accepted terms, before the list fragment
                // loads.
                AppStaticGlobals.entryPoint = "symbol_search";
                FeelComFragmentFunctions fragmentFunctions = new FeelComFragmentFunctions(activity);
                fragmentFunctions.loadFragmentByName("in.co.obtato.feelcom.content.symbols.FeelComSymbolsListFragment");
                // The dialog closes only after the symbols list fragment has been requested.
                dismiss();
            }else {

                errorText.setVisibility(View.VISIBLE);
                errorText.setText("Invalid Search Term");

            }
        }
    }
}
