/*
 * Shows one multiple-choice question, chosen by matching AppStaticGlobals.firebaseCustomDataFilter
 * against the id column of civilapp_mcqs, and tells the user whether the picked option is right.
 * onCreateView binds the views and the result button listener, then starts QuizLoad. QuizLoad
 * reads the row off the UI thread, and its onPostExecute copies the row into fields and then into
 * the views. The result button maps the checked radio button to 1–4 and compares it with
 * correctOption from the option column; the wrong-answer alert quotes the answer column.
 */
package in.co.obtato.feelcom.content.mcq;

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
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.database.DatabaseHandler;
import in.co.obtato.feelcom.mainframe.MainActivity;

public class FeelComMCQOfTheDay extends Fragment {

    View fragmentView;

    public MainActivity activity;

    TextView categoryView;
    TextView questionView;

    String category;
    String question;

    String option1;
    RadioButton option1Button;

    String option2;
    RadioButton option2Button;

    String option3;
    RadioButton option3Button;

    String option4;
    RadioButton option4Button;

    RadioGroup optionsGroup;

    /**
     * correctOption uses the same 1–4 numbering as selectedOption; it stays 0 until a row is
     * loaded, so no choice matches before that.
     */
    int correctOption;
    int selectedOption;
    String correctAnswer;

    /**
     * Set true once the result button is pressed with an option checked.
     */
    boolean answerSelected = false;

    Button resultButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        fragmentView = inflater.inflate(R.layout.feelcom_mcq_of_the_day, container, false);

        activity = (MainActivity) getActivity();

        AppStaticGlobals.currentMenu = "Civil Eng. MCQs";
        AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.mainframe.FeelComICICIFragment";

        activity.toolbar.setTitle("Quiz of the day");

        categoryView = fragmentView.findViewById(R.id.category);
        questionView = fragmentView.findViewById(R.id.question);

        option1Button = fragmentView.findViewById(R.id.option1);
        option2Button = fragmentView.findViewById(R.id.option2);
        option3Button = fragmentView.findViewById(R.id.option3);
        option4Button = fragmentView.findViewById(R.id.option4);

        optionsGroup = fragmentView.findViewById(R.id.optionsGroup);

        resultButton = fragmentView.findViewById(R.id.resultButton);
        resultButton.setOnClickListener(new FeelComMCQOfTheDay.Result_Button_Clicker());

        new QuizLoad().execute();

        return fragmentView;
    }

    class Result_Button_Clicker implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            // With nothing checked, a toast is shown and the method returns without changing any
            // state.
            if (!option1Button.isChecked() && !option2Button.isChecked() && !option3Button.isChecked() && !option4Button.isChecked()) {
                Toast.makeText(activity, "Please select your answer.", Toast.LENGTH_SHORT).show();
                return;
            }

            answerSelected = true;

            // The checks run independently, so if more than one button were checked the
            // highest-numbered one would win.
            if (option1Button.isChecked()) {
                selectedOption = 1;
            }
            if (option2Button.isChecked()) {
                selectedOption = 2;
            }
            if (option3Button.isChecked()) {
                selectedOption = 3;
            }
            if (option4Button.isChecked()) {
                selectedOption = 4;
            }

            // For example, with option 3 checked and an option column of 3, the "Great" alert is
            // shown; otherwise the alert names correctAnswer.
            if (selectedOption == correctOption) {
                activity.dialogBoxFunctions.alert("Great..! You selected correct answer.");
            } else {
                activity.dialogBoxFunctions.alert("Oops..! That was wrong. Correct answer is " + correctAnswer);
            }
        }
    }

    private class QuizLoad extends AsyncTask<Void, Void, Cursor> {
        private SQLiteDatabase database;

        @Override
        protected Cursor doInBackground(Void... params) {

            DatabaseHandler dbHandler = new DatabaseHandler(activity, "feelcom_common_07.sqlite");
            try {
                // A failed open is only logged, and database is then null when the query runs.
                database = dbHandler.openDataBase();
            } catch (SQLException e) {
                Log.e(getClass().toString(), "Error while connecting to database");
            }

            // Reads the columns by index in onPostExecute: 0 quiz_title into category, 1 question,
            // 2–5 the four option texts, 6 answer text, 7 option as the correct number.
            return database.query(false, "civilapp_mcqs",
                    new String[]{"quiz_title", "question", "option1", "option2", "option3", "option4", "answer", "option"},
                    "id=?", new String[]{AppStaticGlobals.firebaseCustomDataFilter}, null, null, null, null, null);

        }

        @Override
        protected void onPostExecute(Cursor cursor) {

            // Only the first matching row is used; with none, the fields keep their defaults (null
            // strings and 0).
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();

                category = cursor.getString(0);
                question = cursor.getString(1);
                option1 = cursor.getString(2);
                option2 = cursor.getString(3);
                option3 = cursor.getString(4);
                option4 = cursor.getString(5);
                correctAnswer = cursor.getString(6);
                correctOption = cursor.getInt(7);
            }
            // Closing before the views are filled is possible because every value was already
            // copied into fields.
            cursor.close();
            database.close();

            // The views are set whether or not a row was found.
            categoryView.setText(category);
            questionView.setText(question);
            option1Button.setText(option1);
            option2Button.setText(option2);
            option3Button.setText(option3);
            option4Button.setText(option4);

        }
    }
}
