/*
 * Shows a single question with its category and answer from civilapp_qa, chosen by _id equal to
 * AppStaticGlobals.firebaseCustomDataFilter. onCreateView sets navigation globals, wires the one
 * button and starts QuestionLoad. onPostExecute stores the row in fields and sets dbloaded, after
 * which the button toggles the answer. Unlike FeelComQA, the answer starts hidden.
 */
package in.co.obtato.feelcom.content.qa;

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

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.database.DatabaseHandler;
import in.co.obtato.feelcom.mainframe.MainActivity;

public class FeelComQAOfTheDay extends Fragment {

    public MainActivity activity;
    View fragmentView;

    TextView categoryView;
    TextView questionView;
    WebView answerView;
    String category;
    String question;
    String answer;
    Button showButton;
    boolean dbloaded = false;
    /**
     * Starts false to match the empty answer loaded in onPostExecute, so the first click shows the
     * answer and switches the label to "Hide Answer".
     */
    boolean showAnswer = false;

    String baseUrl = "file:///android_asset/";
    String htmlHeader = "<html><head><link href='style_questions.css' rel='stylesheet' type='text/css' /></head><body><p>";
    String htmlFooter = "</p></body></html>";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.feelcom_qa_of_the_day, container, false);
        activity = (MainActivity) getActivity();
        AppStaticGlobals.currentMenu = "Civil Eng. QA";
        AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";
        activity.toolbar.setTitle("QA of the day");
        categoryView = (TextView) fragmentView.findViewById(R.id.category);
        questionView = (TextView) fragmentView.findViewById(R.id.question);
        answerView = (WebView) fragmentView.findViewById(R.id.answer);
        showButton = (Button) fragmentView.findViewById(R.id.show);
        showButton.setOnClickListener(new Display_Answer_Button_Clicker());
        new QuestionLoad().execute();
        return fragmentView;
    }



    class Display_Answer_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Clicks before loading finishes, or when no row matched, are ignored.
            if(dbloaded) {
                if(showAnswer) {
                    showAnswer = false;
                    answerView.loadDataWithBaseURL(baseUrl, htmlHeader + htmlFooter, "text/html", "UTF-8", null);
                    showButton.setText("Show Answer");
                }
                else {
                    showAnswer = true;
                    answerView.loadDataWithBaseURL(baseUrl, htmlHeader + answer + htmlFooter, "text/html", "UTF-8", null);
                    showButton.setText("Hide Answer");
                }
            }
        }
    }

    private class QuestionLoad extends AsyncTask<Void, Void, Cursor> {
        private SQLiteDatabase database;
        @Override
        protected Cursor doInBackground(Void... params) {
            DatabaseHandler db = new DatabaseHandler(activity, "feelcom_common_07.sqlite");
            try {
                database = db.openDataBase();
            } catch (SQLException sqlexception) {
                Log.e(this.getClass().toString(), "Error while connecting to database");
            }
            // The SELECT order gives category, question and answer at indices 0, 1 and 2.
            return database.rawQuery("SELECT category, question, answer FROM civilapp_qa WHERE _id = ?", new String[]{AppStaticGlobals.firebaseCustomDataFilter});
        }
        @Override
        protected void onPostExecute(Cursor result) {
            // If no row matched, dbloaded stays false and the views keep their layout defaults.
            if (result.getCount() > 0){
                // The cursor starts before the first row; only this first row is read, even if
                // several rows matched.
                result.moveToFirst();
                category = result.getString(0);
                question = result.getString(1);
                answer = result.getString(2);
                categoryView.setText(category);
                questionView.setText(question);
                answerView.loadDataWithBaseURL(baseUrl, htmlHeader + htmlFooter, "text/html", "UTF-8", null);
                dbloaded = true;
            }
            result.close();
            database.close();
        }
    }

}
