/*
 * Shows one dictionary term at a time for the letter in AppStaticGlobals.currentAlphabet, with its
 * definition rendered as HTML in a WebView. onCreateView wires the buttons and starts TermLoad,
 * which reads every term for that letter into the parallel arrays terms and definitions and shows
 * the entry picked by currentSelectionIndex. The previous and next handlers move the 1-based
 * currentTerm through those arrays and refresh the label, the term, the shared text and, when
 * visible, the definition. The display button toggles the definition. All handlers do nothing
 * until TermLoad sets dbloaded.
 */
package in.co.obtato.feelcom.content.dictionary;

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
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.database.DatabaseHandler;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.tools.share.ShareTextButtonClicker;

public class DictionaryTermDisplay extends Fragment {

    View fragmentView;
    public MainActivity activity;

    TextView termView;
    WebView definitionView;
    TextView labelView;
    Button displayButton;
    Button shareDefinitionButton;
    Button previousButton;
    Button nextButton;

    /**
     * Set only when TermLoad finds at least one term; until then the button handlers ignore
     * clicks, since the arrays are still null.
     */
    boolean dbloaded = false;

    int totalTerms = 0;
    String[] terms;
    String[] definitions;

    /**
     * 1-based position shown in the label; the arrays are read at currentTerm - 1, e.g. term 3 of
     * 5 is index 2.
     */
    int currentTerm = 1;
    boolean showDefinitions = true;
    String labelText;

    /**
     * Base URL for the WebView, so the style.css link in the header resolves to the html folder in
     * the app assets.
     */
    String baseUrl = "file:///android_asset/html/";
    /**
     * Each definition is placed between this header and the footer as raw HTML, so any markup
     * stored in the database is rendered.
     */
    String htmlHeader = "<html><head><link href='style.css' rel='stylesheet' type='text/css' /></head><body><p>";
    String htmlFooter = "</p></body></html>";

    String currentTermString = "Term";
    String currentDefinitionString = "Definition";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        fragmentView = inflater.inflate(
                R.layout.feelcom_dictionary_terms_view_layout, container,
                false);

        activity = (MainActivity) getActivity();

        AppStaticGlobals.currentMenu = "Civil Eng. QA";
        AppStaticGlobals.currentFragmentClass = getClass().getCanonicalName();
        activity.toolbar.setTitle("Definitions");

        // The stored selection index is 0-based while currentTerm is 1-based, e.g. index 4 shows
        // term 5; the index must be below the number of terms for this letter.
        currentTerm = AppStaticGlobals.currentSelectionIndex + 1;

        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.content.dictionary.DictionaryTermsList";

        labelView = (TextView) fragmentView.findViewById(R.id.term_label);
        termView = (TextView) fragmentView.findViewById(R.id.term_view);
        definitionView = (WebView) fragmentView
                .findViewById(R.id.definition_view);
        displayButton = (Button) fragmentView.findViewById(R.id.display_button);
        previousButton = (Button) fragmentView
                .findViewById(R.id.previous_button);
        nextButton = (Button) fragmentView.findViewById(R.id.next_button);
        shareDefinitionButton = (Button) fragmentView.findViewById(R.id.share_definition);

        displayButton.setOnClickListener(new Display_Definition_Button_Clicker());
        previousButton.setOnClickListener(new Previous_Button_Clicker());
        nextButton.setOnClickListener(new Next_Button_Clicker());
        // AppStaticGlobals.textToShare is refreshed below whenever the shown term changes.
        shareDefinitionButton.setOnClickListener(new ShareTextButtonClicker(activity));

        new TermLoad().execute();

        return fragmentView;
    }

    private class TermLoad extends AsyncTask<Void, Void, Cursor> {

        private SQLiteDatabase database;

        @Override
        protected Cursor doInBackground(Void... params) {

            DatabaseHandler myDbHelper = new DatabaseHandler(activity, "feelcom_common_07.sqlite");

            try {
                database = myDbHelper.openDataBase();
            } catch (SQLException sqle) {
                Log.e(getClass().toString(),
                        "Error while connecting to database");
            }

            // Returns _id, term and definition in that order; onPostExecute reads columns 1 and 2.
            return database.rawQuery(
                    "SELECT _id, term, definition FROM civilapp_dictionary "
                            + "WHERE letter = ?",
                    new String[]{AppStaticGlobals.currentAlphabet});
        }

        @Override
        protected void onPostExecute(Cursor result) {

            totalTerms = result.getCount();

            if (totalTerms > 0) {
                terms = new String[result.getCount()];
                definitions = new String[result.getCount()];
                int m = 0;

                // The cursor starts before the first row, so moveToNext visits each row once and m
                // ends equal to the row count.
                while (result.moveToNext()) {
                    terms[m] = result.getString(1);
                    definitions[m] = result.getString(2);
                    m++;
                }// tracking term

                dbloaded = true;

                // For example, the second of seven terms reads "Term 2 of 7".
                labelText = "Term " + currentTerm + " of " + totalTerms;
                labelView.setText(labelText);

                termView.setText(terms[currentTerm - 1]);

                currentTermString = terms[currentTerm - 1];
                currentDefinitionString = definitions[currentTerm - 1];
                AppStaticGlobals.textToShare = currentTermString + " : "
                        + currentDefinitionString;
                AppStaticGlobals.commentSubject = "Term : " + currentTermString;

                definitionView
                        .loadDataWithBaseURL(
                                baseUrl,
                                htmlHeader
                                        + definitions[currentTerm - 1]
                                        + htmlFooter, "text/html",
                                "UTF-8", null);

                // Hides previous on the first term, and hides next when only one term exists;
                // otherwise next stays visible even on the last term, and a click there only hides
                // it.
                if (currentTerm == 1) {
                    previousButton.setVisibility(View.INVISIBLE);
                }

                if (totalTerms == 1) {
                    nextButton.setVisibility(View.INVISIBLE);
                }
            } else {
                // With no terms, the label and term views are removed and dbloaded stays false, so
                // the buttons have no effect.
                labelView.setVisibility(View.GONE);
                termView.setVisibility(View.GONE);
                Toast.makeText(activity, "No Terms Found.", Toast.LENGTH_LONG)
                        .show();
            }
            result.close();
            // The database is closed after the cursor that was read from it.
            database.close();
        }

    }

    /**
     * Toggles the definition between hidden and shown; showDefinitions records the current mode
     * for the previous and next handlers.
     */
    class Display_Definition_Button_Clicker implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (dbloaded) {
                if (showDefinitions) {
                    showDefinitions = false;
                    // Clears the WebView before hiding it; showing it again reloads the definition
                    // of whatever term is current at that moment.
                    definitionView.loadDataWithBaseURL(
                                    baseUrl, htmlHeader + htmlFooter, "text/html",
                                    "UTF-8", null);
                    displayButton.setText("Show Definitions");
                    definitionView.setVisibility(View.GONE);
                } else {
                    showDefinitions = true;
                    definitionView
                            .loadDataWithBaseURL(
                                    baseUrl,
                                    htmlHeader
                                            + definitions[currentTerm - 1]
                                            + htmlFooter, "text/html",
                                    "UTF-8", null);
                    displayButton.setText("Hide Definitions");
                    definitionView.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    class Next_Button_Clicker implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (dbloaded) {
                // Moving forward always leaves an earlier term, so previous becomes visible.
                previousButton.setVisibility(View.VISIBLE);

                // Bounds check: at 5 of 5 nothing changes, and only the check below runs.
                if (currentTerm < totalTerms) {
                    currentTerm++;
                    labelText = "Term " + currentTerm + " of " + totalTerms;
                    labelView.setText(labelText);

                    currentTermString = terms[currentTerm - 1];
                    currentDefinitionString = definitions[currentTerm - 1];
                    AppStaticGlobals.textToShare = currentTermString
                            + " : " + currentDefinitionString;
                    AppStaticGlobals.commentSubject = "Term : " + currentTermString;

                    termView.setText(terms[currentTerm - 1]);

                    // The definition is reloaded only while visible; when hidden, the display
                    // button reloads it on showing.
                    if (showDefinitions) {
                        definitionView
                                .loadDataWithBaseURL(
                                        baseUrl,
                                        htmlHeader
                                                + definitions[currentTerm - 1]
                                                + htmlFooter, "text/html",
                                        "UTF-8", null);
                    }
                }

                // Hides next once the last term is reached, e.g. stepping from 4 to 5 of 5.
                if (currentTerm >= totalTerms) {
                    nextButton.setVisibility(View.INVISIBLE);
                }
            }
        }

    }

    class Previous_Button_Clicker implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (dbloaded) {
                // Moving back always leaves a later term, so next becomes visible.
                nextButton.setVisibility(View.VISIBLE);

                // Bounds check: at term 1 nothing changes, and only the check below runs.
                if (currentTerm > 1) {
                    currentTerm--;
                    labelText = "Term " + currentTerm + " of " + totalTerms;
                    labelView.setText(labelText);

                    currentTermString = terms[currentTerm - 1];
                    currentDefinitionString = definitions[currentTerm - 1];
                    AppStaticGlobals.textToShare = currentTermString
                            + " : " + currentDefinitionString;
                    AppStaticGlobals.commentSubject = "Term : " + currentTermString;

                    termView.setText(terms[currentTerm - 1]);

                    if (showDefinitions) {
                        definitionView
                                .loadDataWithBaseURL(
                                        baseUrl,
                                        htmlHeader
                                                + definitions[currentTerm - 1]
                                                + htmlFooter, "text/html",
                                        "UTF-8", null);
                    }
                }

                // Hides previous once the first term is reached.
                if (currentTerm <= 1) {
                    previousButton.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

}
