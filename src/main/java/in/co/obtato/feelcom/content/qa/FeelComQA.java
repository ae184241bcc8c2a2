/*
 * Shows the questions and answers of one category one at a time, taken from the civilapp_qa table
 * rows whose category equals AppStaticGlobals.currentFilter. onCreateView records navigation state
 * in AppStaticGlobals, wires the three button listeners and starts QuestionLoad. QuestionLoad
 * queries on a background thread, then on the UI thread copies the rows into parallel
 * questions/answers arrays and sets dbloaded. Every listener ignores clicks until dbloaded is
 * true, then reads the arrays at currentQuestion - 1. Answers are rendered as HTML in a WebView,
 * wrapped in htmlHeader/htmlFooter, with baseUrl pointing at the app assets so the relative
 * stylesheet link resolves.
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
import android.widget.Toast;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.database.DatabaseHandler;
import in.co.obtato.feelcom.mainframe.MainActivity;

public class FeelComQA extends Fragment {

    public MainActivity activity;
    View fragmentView;

    TextView labelView;
    TextView questionView;
    WebView answerView;
    Button displayButton;
    Button previousButton;
    Button nextButton;
    String labelText;

    /**
     * Parallel arrays filled in query row order, so answers[i] always belongs to questions[i].
     */
    String[] questions;
    String[] answers;
    boolean dbloaded = false;
    int totalQuestions = 0;
    /**
     * 1-based position shown in the label; it stays within 1..totalQuestions and the arrays are
     * indexed with currentQuestion - 1.
     */
    int currentQuestion = 1;
    /**
     * Starts true, so the first answer is shown on load; while false, navigating leaves the
     * WebView holding an empty paragraph.
     */
    boolean showAnswers = true;

    /**
     * With this base URL, the relative link in htmlHeader resolves to style_questions.css under
     * the asset folder.
     */
    String baseUrl = "file:///android_asset/";
    String htmlHeader = "<html><head><link href='style_questions.css' rel='stylesheet' type='text/css' /></head><body><p>";
    String htmlFooter = "</p></body></html>";
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.feelcom_questionnaire_layout, container, false);
        activity = (MainActivity) getActivity();
        AppStaticGlobals.currentMenu = "Civil Eng. QA";
        // Order matters: the parent must be copied from currentFragmentClass before the next line
        // overwrites it, so the parent records the fragment shown before this one.
        AppStaticGlobals.parentFragmentClass = AppStaticGlobals.currentFragmentClass;
        AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();
        activity.toolbar.setTitle(AppStaticGlobals.currentTitle);
        AppStaticGlobals.commentSubject = "Civil Eng. QA : " + AppStaticGlobals.currentTitle;


        labelView = (TextView) fragmentView.findViewById(R.id.question_label);
        questionView = (TextView) fragmentView.findViewById(R.id.question_view);
        answerView = (WebView) fragmentView.findViewById(R.id.answer_view);

        displayButton = (Button) fragmentView.findViewById(R.id.display_button);
        previousButton = (Button) fragmentView.findViewById(R.id.previous_button);
        nextButton = (Button) fragmentView.findViewById(R.id.next_button);
        displayButton.setOnClickListener(new Display_Answer_Button_Clicker());
        previousButton.setOnClickListener(new Previous_Button_Clicker());
        nextButton.setOnClickListener(new Next_Button_Clicker());

        // Loading is asynchronous; the listeners wired above ignore clicks until onPostExecute
        // sets dbloaded.
        new QuestionLoad().execute();
        
        return fragmentView;
    }



    /**
     * Toggles showAnswers; hiding loads only header plus footer, an empty styled paragraph, and
     * showing reloads the answer for the current question.
     */
    class Display_Answer_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if(dbloaded) {
                if(showAnswers) {
                    showAnswers = false;
                    answerView.loadDataWithBaseURL(baseUrl, htmlHeader + htmlFooter, "text/html", "UTF-8", null);
                    displayButton.setText("Show Answers");
                }
                else {
                    showAnswers = true;
                    answerView.loadDataWithBaseURL(baseUrl, htmlHeader + answers[currentQuestion - 1] + htmlFooter, "text/html", "UTF-8", null);
                    displayButton.setText("Hide Answers");
                }
            }
        }
    }




    /**
     * Moving back always leaves at least one later question, so Next is made visible first;
     * Previous hides itself on reaching question 1, e.g. from 2 of 5 a click shows 1 of 5 and
     * hides Previous.
     */
    class Previous_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if(dbloaded) {
                nextButton.setVisibility(View.VISIBLE);
                if(currentQuestion > 1){
                    currentQuestion--;
                    labelText = "Question " + currentQuestion + " of " + totalQuestions;
                    labelView.setText(labelText);
                    questionView.setText(questions[currentQuestion-1]);
                    if(showAnswers) {
                        answerView.loadDataWithBaseURL(baseUrl, htmlHeader + answers[currentQuestion - 1] + htmlFooter, "text/html", "UTF-8", null);
                    }
                }
                if (currentQuestion <= 1)
                {
                    previousButton.setVisibility(View.INVISIBLE);
                }
            }
        }
    }




    /**
     * Mirrors Previous_Button_Clicker: from 4 of 5 a click shows 5 of 5 and hides Next, while
     * Previous becomes visible.
     */
    class Next_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if(dbloaded) {
                previousButton.setVisibility(View.VISIBLE);
                if(currentQuestion < totalQuestions){
                    currentQuestion++;
                    labelText = "Question " + currentQuestion + " of " + totalQuestions;
                    labelView.setText(labelText);
                    questionView.setText(questions[currentQuestion-1]);
                    if(showAnswers) {
                        answerView.loadDataWithBaseURL(baseUrl, htmlHeader + answers[currentQuestion - 1] + htmlFooter, "text/html", "UTF-8", null);
                    }
                }
                if (currentQuestion >= totalQuestions)
                {
                    nextButton.setVisibility(View.INVISIBLE);
                }
            }
        }
    }




    /**
     * doInBackground runs off the UI thread and onPostExecute on it; the database field carries
     * the open connection between them so it can be closed after the cursor is read.
     */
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
            // The category is bound as a selection argument; columns 1 and 2 read below are
            // question and answer in this SELECT order.
            return database.rawQuery("SELECT _id, question, answer FROM civilapp_qa WHERE category = ?", new String[]{AppStaticGlobals.currentFilter});
        }
        @Override
        protected void onPostExecute(Cursor result) {
            totalQuestions = result.getCount();
            if (totalQuestions > 0){
                questions = new String[result.getCount()];
                answers = new String[result.getCount()];
                // The cursor starts before the first row, so moveToNext visits every row from the
                // first; the post-increment on answers advances i once per row, keeping each pair
                // at the same index.
                int i = 0;
                while (result.moveToNext()) {
                    questions[i] = result.getString(1);
                    answers[i++] = result.getString(2);
                }
                dbloaded = true;
                labelText = "Question " + currentQuestion + " of " + totalQuestions;
                labelView.setText(labelText);
                questionView.setText(questions[0]);
                // currentQuestion is 1 at this point, so this shows answers[0], matching
                // questions[0] above.
                answerView.loadDataWithBaseURL(baseUrl, htmlHeader + answers[currentQuestion - 1] + htmlFooter, "text/html", "UTF-8", null);
                // Previous starts hidden; Next is hidden only for a single question, e.g.
                // totalQuestions 1 hides both.
                previousButton.setVisibility(View.INVISIBLE);
                if (totalQuestions == 1){
                    nextButton.setVisibility(View.INVISIBLE);
                }
            }
            else{
                // With no rows the arrays stay null and dbloaded stays false, so every button
                // click does nothing.
                labelView.setVisibility(View.GONE);
                questionView.setVisibility(View.GONE);
                Toast.makeText(activity, "No Questions Found.", Toast.LENGTH_LONG).show();
            }
            // Safe to close only now, because every value has already been copied into the arrays.
            result.close();
            database.close();
        }
    }
}
