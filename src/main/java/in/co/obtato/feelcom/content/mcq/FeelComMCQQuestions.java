/*
 * Runs a multiple-choice quiz inside a Fragment. onCreateView wires the views and starts QuizLoad,
 * which queries the civilapp_mcqs table on a background thread for rows whose quiz_title equals
 * AppStaticGlobals.currentFilter, then fills parallel lists on the UI thread and shows the first
 * question. Each Next press records and scores the checked option, then either advances
 * currentQuestionNumber or, after the last question, shows the result panel with a proportional
 * score bar. All lists are indexed by question number minus one, and clicks on Next do nothing
 * until quizLoaded is set, so loading must finish before answering.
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
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import in.co.obtato.application.AppStaticGlobals;
import in.co.obtato.application.R;
import in.co.obtato.feelcom.database.DatabaseHandler;
import in.co.obtato.feelcom.mainframe.MainActivity;
import in.co.obtato.feelcom.support.fragment.FeelComFragmentFunctions;

import java.util.ArrayList;

public class FeelComMCQQuestions extends Fragment {

    /**
     * Root view inflated in onCreateView; every widget below is looked up from it.
     */
    View fragmentView;
    public MainActivity activity;

    LinearLayout questionsSection, resultSection;
    TextView questionNumberView, questionPointsView, questionView, correctAnswersView, pointsScoredView;
    TextView averageScoreLabel, yourScoreLabel, averageScoreGraph, yourScoreGraph, yourScoreGraphEmpty;
    Button nextButton, restartButton, viewAnswersButton;
    RadioGroup optionsGroup;
    RadioButton option1Button, option2Button, option3Button, option4Button;

    /**
     * Becomes true only after onPostExecute has filled the lists, and it gates the Next handler
     * against reading empty lists.
     */
    boolean quizLoaded = false;

    /**
     * 1-based position in the quiz; list lookups subtract one, so question 1 reads index 0.
     */
    int currentQuestionNumber = 1;
    /**
     * Holds 10 per correct answer and is a double, so the result text prints it with a decimal,
     * such as "30.0".
     */
    double cumulativeMarks = 0.0;
    boolean answerSelected = false;
    int totalCorrectAnswers = 0;

    String questionNumber, questionPoints, yourScore;
    String correctAnswers, totalPoints;

    /**
     * The eight lists are parallel: index i in each refers to the same question row, because
     * onPostExecute appends to all of them in one loop pass.
     */
    ArrayList<String> questionList = new ArrayList<String>();
    ArrayList<String> option1List = new ArrayList<String>();
    ArrayList<String> option2List = new ArrayList<String>();
    ArrayList<String> option3List = new ArrayList<String>();
    ArrayList<String> option4List = new ArrayList<String>();
    ArrayList<String> answerList = new ArrayList<String>();
    ArrayList<String> correctOptionList = new ArrayList<String>();
    /**
     * Holds "1" to "4" for the option picked on each question and is compared as text against
     * correctOptionList in generateHTML.
     */
    ArrayList<String> selectedOptionList = new ArrayList<String>();

    /**
     * totalMarks is totalQuestions times 10, set once loading finishes.
     */
    int totalQuestions, totalMarks;
    double percentage;
    int intPercentage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentView = inflater.inflate(R.layout.feelcom_mcq_questions_layout, container, false);

        // Cast to MainActivity so its toolbar can be set and it can be passed to the database and
        // fragment helpers.
        activity = (MainActivity) getActivity();

        // Records this screen's menu label, parent fragment and own class name in shared static
        // state before any view work.
        AppStaticGlobals.currentMenu = "Civil Eng. MCQs";
        AppStaticGlobals.parentFragmentClass = "in.co.obtato.feelcom.content.mcq.FeelComMCQCategory";
        AppStaticGlobals.currentFragmentClass = this.getClass().getCanonicalName();

        activity.toolbar.setTitle("Civil Eng. MCQs");

        // Builds the comment subject from currentTitle, which this fragment reads but never sets.
        AppStaticGlobals.commentSubject = "Civil Eng. MCQs : " + AppStaticGlobals.currentTitle;

        questionsSection = fragmentView.findViewById(R.id.questionsSection);
        resultSection = fragmentView.findViewById(R.id.resultSection);
        // The result panel stays hidden until the last question is answered.
        resultSection.setVisibility(android.view.View.GONE);

        questionNumberView = fragmentView.findViewById(R.id.question_number);
        questionPointsView = fragmentView.findViewById(R.id.question_points);
        questionView = fragmentView.findViewById(R.id.question);
        option1Button = fragmentView.findViewById(R.id.option1);
        option2Button = fragmentView.findViewById(R.id.option2);
        option3Button = fragmentView.findViewById(R.id.option3);
        option4Button = fragmentView.findViewById(R.id.option4);
        optionsGroup = fragmentView.findViewById(R.id.optionsGroup);
        nextButton = fragmentView.findViewById(R.id.nextButton);
        // Answer checking, scoring and advancing all happen in this listener.
        nextButton.setOnClickListener(new Next_Button_Clicker());

        correctAnswersView = fragmentView.findViewById(R.id.correct_answers);
        pointsScoredView = fragmentView.findViewById(R.id.points_scored);
        averageScoreLabel = fragmentView.findViewById(R.id.average_score_label);
        averageScoreGraph = fragmentView.findViewById(R.id.average_score_graph);
        yourScoreLabel = fragmentView.findViewById(R.id.your_score_label);
        yourScoreGraph = fragmentView.findViewById(R.id.your_score_graph);
        yourScoreGraphEmpty = fragmentView.findViewById(R.id.your_score_graph_empty);
        restartButton = fragmentView.findViewById(R.id.restart_button);
        viewAnswersButton = fragmentView.findViewById(R.id.view_answers_buttons);
        // Both result-panel buttons are wired now, though they are only visible once the quiz
        // ends.
        restartButton.setOnClickListener(new Restart_Button_Clicker());
        viewAnswersButton.setOnClickListener(new View_Answers_Button_Clicker());

        //Loading Quiz
        new QuizLoad().execute();

        return fragmentView;
    }


    /**
     * Splits loading so the database open and query run off the UI thread, while the cursor is
     * read and the views are updated in onPostExecute on the UI thread.
     */
    private class QuizLoad extends AsyncTask<Void, Void, Cursor> {
        /**
         * Kept as a field so onPostExecute can close the database after it has finished reading
         * the cursor.
         */
        private SQLiteDatabase db;


        @Override
        protected Cursor doInBackground(Void... params) {
            // Opens the bundled quiz database file through the app's DatabaseHandler.
            DatabaseHandler myDbHelper = new DatabaseHandler(activity, "feelcom_common_07.sqlite");

            try {
                // A failure is only logged, and the query below still runs against db.
                db = myDbHelper.openDataBase();
            } catch (SQLException sqle) {
                Log.e(this.getClass().toString(), "Error while connecting to database");
            }

            //Underlying database column names for data calls.
            String databaseColumns[] = {"id", "question", "option1", "option2", "option3", "option4", "answer", "option"};

            //Quiz Name filter for database calls.
            String databaseFilter = "quiz_title=?";

            //Querying the questions of the current quiz
            Cursor quizCursor = db.query(false, "civilapp_mcqs", databaseColumns, databaseFilter, new String[]{AppStaticGlobals.currentFilter}, null, null, null, null, null);

            // Returned unread; the rows are consumed in onPostExecute.
            return quizCursor;
        }

        @Override
        protected void onPostExecute(Cursor result) {

            // Column indexes follow databaseColumns: 1 is question, 2 to 5 are the options, 6 is
            // answer, 7 is the correct option, and 0 (id) is never read.
            while (result.moveToNext()) {
                questionList.add(result.getString(1));
                option1List.add(result.getString(2));
                option2List.add(result.getString(3));
                option3List.add(result.getString(4));
                option4List.add(result.getString(5));
                answerList.add(result.getString(6));
                correctOptionList.add(result.getString(7));
                // Seeds each question's selection with "1" so selectedOptionList has an entry for
                // every question before any answer is given.
                selectedOptionList.add("1");
            }

            // The cursor and database are closed only after every row is copied into the lists.
            result.close();
            db.close();
            quizLoaded = true;

            totalQuestions = questionList.size();
            // Every question is worth 10 points, so 8 rows give 80 total marks.
            totalMarks = totalQuestions * 10;

            //Loading first question
            questionNumber = "Question " + currentQuestionNumber + " of " + totalQuestions;
            questionPoints = currentQuestionNumber + ". Question: 10 Points";
            questionNumberView.setText(questionNumber);
            questionPointsView.setText(questionPoints);
            // Index 0 is read here, so the query must return at least one row; with none, get(0)
            // throws.
            questionView.setText(questionList.get(currentQuestionNumber - 1));
            option1Button.setText(option1List.get(currentQuestionNumber - 1));
            option2Button.setText(option2List.get(currentQuestionNumber - 1));
            option3Button.setText(option3List.get(currentQuestionNumber - 1));
            option4Button.setText(option4List.get(currentQuestionNumber - 1));
        }

    }


    // Next Button Click Listener
    class Next_Button_Clicker implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Presses before the lists are loaded are ignored instead of indexing empty lists.
            if (!quizLoaded) return;

            // With no option checked, only a toast is shown and the quiz does not advance.
            if(!option1Button.isChecked() && !option2Button.isChecked() && !option3Button.isChecked() && !option4Button.isChecked())
            {
                Toast.makeText(activity, "Please select your answer.", Toast.LENGTH_SHORT).show();
            }
            else {
                answerSelected = true;

                //Storing all selected option with question number
                if (option1Button.isChecked()) selectedOptionList.set(currentQuestionNumber - 1, "1");
                // Stores the checked option number for the current question, overwriting the
                // seeded "1".
                if (option2Button.isChecked()) selectedOptionList.set(currentQuestionNumber - 1, "2");
                if (option3Button.isChecked()) selectedOptionList.set(currentQuestionNumber - 1, "3");
                if (option4Button.isChecked()) selectedOptionList.set(currentQuestionNumber - 1, "4");


                //Evaluating Selected answers
                if (option1Button.isChecked() && correctOptionList.get(currentQuestionNumber - 1).equals("1")) {
                    cumulativeMarks = cumulativeMarks + 10;
                    totalCorrectAnswers = totalCorrectAnswers + 1;
                }
                if (option2Button.isChecked() && correctOptionList.get(currentQuestionNumber - 1).equals("2")) {
                    cumulativeMarks = cumulativeMarks + 10;
                    totalCorrectAnswers = totalCorrectAnswers + 1;
                }
                if (option3Button.isChecked() && correctOptionList.get(currentQuestionNumber - 1).equals("3")) {
                    cumulativeMarks = cumulativeMarks + 10;
                    totalCorrectAnswers = totalCorrectAnswers + 1;
                }
                if (option4Button.isChecked() && correctOptionList.get(currentQuestionNumber - 1).equals("4")) {
                    cumulativeMarks = cumulativeMarks + 10;
                    totalCorrectAnswers = totalCorrectAnswers + 1;
                }


                // Loading result section
                if (currentQuestionNumber >= totalQuestions) {
                    // Fraction of marks earned, for example 30 of 50 gives 0.6, and the int cast
                    // below truncates 60.0 to 60.
                    percentage = cumulativeMarks / totalMarks;
                    intPercentage = (int) (percentage * 100);

                    // Hiding the question section also hides the Next button, so scoring cannot
                    // run again.
                    questionsSection.setVisibility(android.view.View.GONE);
                    resultSection.setVisibility(android.view.View.VISIBLE);

                    correctAnswers = totalCorrectAnswers + " of " + totalQuestions + " Questions answered correctly.";
                    // Example output: "You have reached 30.0 of 50 Points (60%)".
                    totalPoints = "You have reached " + cumulativeMarks + " of " + totalMarks + " Points (" + intPercentage + "%)";
                    yourScore = "Your Score (" + intPercentage + "%)";

                    correctAnswersView.setText(correctAnswers);
                    pointsScoredView.setText(totalPoints);
                    yourScoreLabel.setText(yourScore);

                    // Adjusting graphs


                    LinearLayout.LayoutParams paramsZero = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, (float) (1 - percentage));
                    // Both bars match the parent, so LinearLayout shares the shortfall by weight
                    // and a larger weight yields a smaller bar; with percentage 0.6,
                    // yourScoreGraph gets weight 0.4 and ends up at 60% of the space, and the
                    // empty bar gets 40%.
                    yourScoreGraph.setLayoutParams(paramsZero);

                    LinearLayout.LayoutParams paramsEmpty = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, (float) percentage);
                    yourScoreGraphEmpty.setLayoutParams(paramsEmpty);
                } else {
                    // Clearing the check means the next question starts with nothing selected,
                    // which is what forces a fresh choice before the next advance.
                    optionsGroup.clearCheck();
                    currentQuestionNumber = currentQuestionNumber + 1;

                    // The label changes once the last question is shown, so the following press
                    // completes the quiz.
                    if (currentQuestionNumber == totalQuestions) {
                        nextButton.setText("Finish Quiz");
                    }

                    //Loading the next question
                    questionNumber = "Question " + currentQuestionNumber + " of " + totalQuestions;
                    // Every question line shows a fixed 10 points, matching the scoring above.
                    questionPoints = currentQuestionNumber + ". Question: 10 Points";
                    questionNumberView.setText(questionNumber);
                    questionPointsView.setText(questionPoints);
                    questionView.setText(questionList.get(currentQuestionNumber - 1));
                    option1Button.setText(option1List.get(currentQuestionNumber - 1));
                    option2Button.setText(option2List.get(currentQuestionNumber - 1));
                    option3Button.setText(option3List.get(currentQuestionNumber - 1));
                    option4Button.setText(option4List.get(currentQuestionNumber - 1));
                }
            }
        }
    }

    //Restart Button Click Listener
    class Restart_Button_Clicker implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Passes this fragment's own class name to the helper; restarting is done by loading
            // the quiz screen anew, not by resetting the counters and lists here.
            FeelComFragmentFunctions feelComFragmentFunctions = new FeelComFragmentFunctions(activity);
            feelComFragmentFunctions.loadFragmentByName("in.co.obtato.feelcom.content.mcq.FeelComMCQQuestions");
        }
    }

    //View Answers Button Click Listener
    class View_Answers_Button_Clicker implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Fills the shared static title and markup fields before asking the helper to load the
            // web-view fragment by class name.
            AppStaticGlobals.webviewTitle = "Quiz Results";
            AppStaticGlobals.HTMLString = generateHTML();

            FeelComFragmentFunctions feelComFragmentFunctions = new FeelComFragmentFunctions(activity);
            feelComFragmentFunctions.loadFragmentByName("in.co.obtato.feelcom.html.FeelComWebViewString");
        }
    }

    /**
     * Builds the review markup by appending, for each question, a div with its heading, the
     * question text and a correct or wrong status, then four disabled radio inputs whose wrapper
     * class marks the right option, the option given wrongly, or neither.
     */
    String generateHTML() {
        String htmlContent = "";

        for (int i = 0; i < totalQuestions; i++) {

            // A local that shadows the questionNumber field and is used only for the heading text.
            int questionNumber = i+1;

            //Opening tags
            htmlContent += "<div class='single-ans-div'>" +
                    "<h4>Question " + questionNumber + " of " + totalQuestions + "</h4>" +
                    "<p>" + questionList.get(i) + " ?</p>";


            // Given answer status
            if (selectedOptionList.get(i).equals(correctOptionList.get(i))) {
                htmlContent += "<h4>Your Answer is Correct..</h4>";
            }
            else {
                htmlContent += "<h4>Wrong Answer..</h4>";
            }

            //OPTION 1 drawing code

            if (correctOptionList.get(i).equals("1")) {

                htmlContent += "<div class='correct_ans_div'>" +
                        "<input type='radio' name='option' id='option1' value='1' disabled> " + option1List.get(i) +
                        "</div>";
            }
            else {
                if (selectedOptionList.get(i).equals("1")) {

                    htmlContent += "<div class='given_ans_div'>" +
                            "<input type='radio' name='option' id='option1' value='1' disabled> " + option1List.get(i) +
                            "</div>";
                }
                else  {

                    htmlContent += "<div class='no_ans_div'>" +
                            "<input type='radio' name='option' id='option1' value='1' disabled> " + option1List.get(i) +
                            "</div>";
                }
            }


            //OPTION 2 drawing code
            if (correctOptionList.get(i).equals("2")) {

                htmlContent += "<div class='correct_ans_div'>" +
                        "<input type='radio' name='option' id='option2' value='2' disabled> " + option2List.get(i) +
                        "</div>";
            }
            else {
                if (selectedOptionList.get(i).equals("2")) {

                    htmlContent += "<div class='given_ans_div'>" +
                            "<input type='radio' name='option' id='option2' value='2' disabled> " + option2List.get(i) +
                            "</div>";
                }
                else  {

                    htmlContent += "<div class='no_ans_div'>" +
                            "<input type='radio' name='option' id='option2' value='2' disabled> " + option2List.get(i) +
                            "</div>";
                }
            }


            //OPTION 3 drawing code
            if (correctOptionList.get(i).equals("3")) {

                htmlContent += "<div class='correct_ans_div'>" +
                        "<input type='radio' name='option' id='option3' value='3' disabled> " + option3List.get(i) +
                        "</div>";
            }
            else {
                if (selectedOptionList.get(i).equals("3")) {

                    htmlContent += "<div class='given_ans_div'>" +
                            "<input type='radio' name='option' id='option3' value='3' disabled> " + option3List.get(i) +
                            "</div>";
                }
                else  {

                    htmlContent += "<div class='no_ans_div'>" +
                            "<input type='radio' name='option' id='option3' value='3' disabled> " + option3List.get(i) +
                            "</div>";
                }
            }

            //OPTION 4 drawing code
            if (correctOptionList.get(i).equals("4")) {

                htmlContent += "<div class='correct_ans_div'>" +
                        "<input type='radio' name='option' id='option4' value='4' disabled> " + option4List.get(i) +
                        "</div>";
            }
            else {
                if (selectedOptionList.get(i).equals("4")) {

                    htmlContent += "<div class='given_ans_div'>" +
                            "<input type='radio' name='option' id='option4' value='4' disabled> " + option4List.get(i) +
                            "</div>";
                }
                else  {

                    htmlContent += "<div class='no_ans_div'>" +
                            "<input type='radio' name='option' id='option4' value='4' disabled> " + option4List.get(i) +
                            "</div>";
                }
            }

            //Ending tag
            htmlContent += "</div>";
        }

        // With zero questions the loop never runs and an empty string is returned.
        return htmlContent;
    }
}
