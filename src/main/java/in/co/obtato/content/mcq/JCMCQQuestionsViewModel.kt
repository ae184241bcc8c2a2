/*
 * Runs a quiz of four-option multiple-choice questions for a Compose screen. The caller fills
 * mcqQuestionsList and calls displayFirstMCQ, then records each choice through the public setters
 * and calls onNextButtonClick once per answer. Each UI value lives in a Compose mutable state
 * behind a read-only getter, so composables that read it recompose when it changes. Every answer
 * is stored as a 1-based option string and scores 10 points when it equals the question's
 * correctOption. After the last question the result strings are filled, and generateHTML can walk
 * the same lists to build a review page.
 */
package `in`.co.obtato.content.mcq

import android.app.Application
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.AndroidViewModel
import `in`.co.obtato.common.html.FCHtmlData

class JCMCQQuestionsViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Reads true until displayFirstMCQ finds a non-empty question list, so a caller that never
     * loads questions sees the error state.
     */
    private val dbErrorState = mutableStateOf(true)
    private val showQuestionsViewState = mutableStateOf(true)
    private val showResultViewState = mutableStateOf(false)
    private val nextButtonTitleState = mutableStateOf("Next Question")
    /**
     * Must be filled before displayFirstMCQ runs; every lookup indexes it with
     * currentQuestionNumber - 1.
     */
    var mcqQuestionsList = ArrayList<JCMCQQuestionItem>()
    private val quizLoadedState = mutableStateOf(false)
    private val totalQuestionsState = mutableIntStateOf(0)
    /**
     * 1-based question counter; the shown code only advances it, in onNextButtonClick.
     */
    private val currentQuestionNumberState = mutableIntStateOf(1)
    private val currentQuestionBindingState = mutableStateOf("")
    private val questionNumberBindingState = mutableStateOf("")
    /**
     * Holds option1 to option4 of the current question in that order, so position 0 to 3 lines up
     * with currentSelectedOptionIndex.
     */
    var currentOptions = ArrayList<String>()
        private set
    /**
     * Starts true but displayFirstMCQ sets it false, and it is set false again after each accepted
     * answer, so the user must pick an option on every question before Next moves on.
     */
    private val optionSelectedState = mutableStateOf(true)
    private val currentSelectedOptionState = mutableStateOf("")
    /**
     * 0-based position in currentOptions; onNextButtonClick adds 1 before comparing it with
     * correctOption.
     */
    private val currentSelectedOptionIndexState = mutableIntStateOf(0)
    private val showSnackBarState = mutableStateOf(false)
    private val snackBarMessageState = mutableStateOf("Please select your answer.")
    private val correctAnswersState = mutableStateOf("")
    private val totalPointsState = mutableStateOf("")
    private val yourScoreState = mutableStateOf("")
    /**
     * Running tallies from onNextButtonClick; totalMarks is fixed at 10 points per question when
     * the first question is shown.
     */
    var totalCorrectAnswers: Int = 0
    var cumulativeMarks: Double = 0.0
    var percentage: Double = 0.0
    var intPercentage: Int = 0
    var totalMarks: Int = 0
    /**
     * One entry per question, "0" until answered and then "1" to "4", which generateHTML later
     * compares against correctOption.
     */
    private var selectedOptionList = ArrayList<String>()
    val dbError: Boolean
        get() {
            return dbErrorState.value
        }
    val showQuestionsView: Boolean
        get() {
            return showQuestionsViewState.value
        }
    val showResultView: Boolean
        get() {
            return showResultViewState.value
        }
    val nextButtonTitle: String
        get() {
            return nextButtonTitleState.value
        }
    val quizLoaded: Boolean
        get() {
            return quizLoadedState.value
        }
    val totalQuestions: Int
        get() {
            return totalQuestionsState.intValue
        }
    val currentQuestionNumber: Int
        get() {
            return currentQuestionNumberState.intValue
        }
    val currentQuestionBinding: String
        get() {
            return currentQuestionBindingState.value
        }
    val questionNumberBinding: String
        get() {
            return questionNumberBindingState.value
        }
    val optionSelected: Boolean
        get() {
            return optionSelectedState.value
        }
    val currentSelectedOption: String
        get() {
            return currentSelectedOptionState.value
        }
    val currentSelectedOptionIndex: Int
        get() {
            return currentSelectedOptionIndexState.intValue
        }
    val showSnackBar: Boolean
        get() {
            return showSnackBarState.value
        }
    val snackBarMessage: String
        get() {
            return snackBarMessageState.value
        }
    val correctAnswers: String
        get() {
            return correctAnswersState.value
        }
    val totalPoints: String
        get() {
            return totalPointsState.value
        }
    val yourScore: String
        get() {
            return yourScoreState.value
        }
    private fun setDbError(newDBError: Boolean) {
        dbErrorState.value = newDBError
    }
    private fun setShowQuestionsView(newValue: Boolean) {
        showQuestionsViewState.value = newValue
    }
    private fun setShowResultView(newValue: Boolean) {
        showResultViewState.value = newValue
    }
    private fun setNextButtonTitle(newValue: String) {
        nextButtonTitleState.value = newValue
    }
    private fun setQuizLoaded(newValue: Boolean) {
        quizLoadedState.value = newValue
    }
    private fun setTotalQuestions(newValue: Int) {
        totalQuestionsState.intValue = newValue
    }
    private fun setCurrentQuestionNumber(newValue: Int) {
        currentQuestionNumberState.intValue = newValue
    }
    private fun setCurrentQuestionBinding(newValue: String) {
        currentQuestionBindingState.value = newValue
    }
    private fun setQuestionNumberBinding(newValue: String) {
        questionNumberBindingState.value = newValue
    }
    private fun setOptionSelected(newValue: Boolean) {
        optionSelectedState.value = newValue
    }
    private fun setCurrentSelectedOption(newValue: String) {
        currentSelectedOptionState.value = newValue
    }
    private fun setCurrentSelectedOptionIndex(newValue: Int) {
        currentSelectedOptionIndexState.intValue = newValue
    }
    private fun setShowSnackBar(newValue: Boolean) {
        showSnackBarState.value = newValue
    }
    private fun setSnackBarMessage(newValue: String) {
        snackBarMessageState.value = newValue
    }
    /**
     * Public wrappers through which the screen reports the user's choice and dismisses the
     * snackbar; the private setters stay internal.
     */
    fun setDBError(mDBError: Boolean) {
        setDbError(mDBError)
    }
    fun setoptionSelected(mOptionSelected: Boolean) {
        setOptionSelected(mOptionSelected)
    }
    fun setcurrentSelectedOption(mCurrentSelectedOption: String) {
        setCurrentSelectedOption(mCurrentSelectedOption)
    }
    fun setcurrentSelectedOptionIndex(mCurrentSelectedOptionIndex: Int) {
        setCurrentSelectedOptionIndex(mCurrentSelectedOptionIndex)
    }
    fun setshowSnackBar(mShowSnackBar: Boolean) {
        setShowSnackBar(mShowSnackBar)
    }
    fun setYourScore(mYourScore: String) {
        yourScoreState.value = mYourScore
    }
    fun setTotalPoints(mTotalPoints: String) {
        totalPointsState.value = mTotalPoints
    }
    fun setCorrectAnswers(mCorrectAnswers: String) {
        correctAnswersState.value = mCorrectAnswers
    }
    /**
     * Builds the placeholder answers, for example 3 gives ["0", "0", "0"]; "0" never equals an
     * option number from 1 to 4 as stored by onNextButtonClick.
     */
    private fun fillArrayList(totalQuestions: Int): ArrayList<String> {
        val tempPointsList = ArrayList<String>()
        for (i in 1..totalQuestions) {
            tempPointsList.add("0")
        }
        return tempPointsList
    }
    /**
     * Reads the current currentQuestionNumber rather than forcing 1, so it shows the first
     * question only while the counter is still at its start value. Example: 3 questions give
     * totalMarks 30 and "Question 1 of 3 : 10 Points".
     */
    fun displayFirstMCQ() {
        setOptionSelected(false)
        if (mcqQuestionsList.isNotEmpty()) {
            selectedOptionList = fillArrayList(mcqQuestionsList.size)
            setDBError(false)
            setQuizLoaded(true)
            setTotalQuestions(mcqQuestionsList.size)
            // With a one-question list, the first question is also the last, so the button reads
            // "Finish Quiz" straight away.
            if (currentQuestionNumber == totalQuestions) {
                setNextButtonTitle("Finish Quiz")
            }
            totalMarks = totalQuestions * 10
            setQuestionNumberBinding(
                "Question " + currentQuestionNumber + " of " + totalQuestions + " : " + "10" + " Points"
            )
            setCurrentQuestionBinding(mcqQuestionsList[currentQuestionNumber - 1].question)
            currentOptions = arrayListOf(
                mcqQuestionsList[currentQuestionNumber - 1].option1,
                mcqQuestionsList[currentQuestionNumber - 1].option2,
                mcqQuestionsList[currentQuestionNumber - 1].option3,
                mcqQuestionsList[currentQuestionNumber - 1].option4
            )
        } else {
            // An empty list leaves quizLoaded false and the counters untouched.
            setDbError(true)
        }
    }
    fun onNextButtonClick() {
        // Without a chosen option nothing advances; the screen is only asked to show the snackbar,
        // whose message defaults to "Please select your answer.".
        if (!optionSelected) {
            setShowSnackBar(true)
        } else {
            setOptionSelected(false)
            // Example: picking the third option, index 2, stores "3" for this question.
            selectedOptionList[currentQuestionNumber - 1] = (currentSelectedOptionIndex + 1).toString()
            // Only one of these four checks can pass, because the index holds a single value, so a
            // question adds at most 10 marks and one correct answer.
            if (currentSelectedOptionIndex == 0 && mcqQuestionsList[currentQuestionNumber - 1].correctOption == "1") {
                cumulativeMarks += 10
                totalCorrectAnswers += 1
            }
            if (currentSelectedOptionIndex == 1 && mcqQuestionsList[currentQuestionNumber - 1].correctOption == "2") {
                cumulativeMarks += 10
                totalCorrectAnswers += 1
            }
            if (currentSelectedOptionIndex == 2 && mcqQuestionsList[currentQuestionNumber - 1].correctOption == "3") {
                cumulativeMarks += 10
                totalCorrectAnswers += 1
            }
            if (currentSelectedOptionIndex == 3 && mcqQuestionsList[currentQuestionNumber - 1].correctOption == "4") {
                cumulativeMarks += 10
                totalCorrectAnswers += 1
            }
            // Last question answered. Example: 2 correct of 3 gives cumulativeMarks 20.0,
            // percentage 20.0 / 30 = 0.666…, and intPercentage 66, because toInt truncates. The
            // points line prints the Double as "20.0".
            if (currentQuestionNumber >= totalQuestions) {
                percentage = cumulativeMarks / totalMarks
                intPercentage = (percentage * 100).toInt()
                setShowQuestionsView(false)
                setShowResultView(true)
                setCorrectAnswers("$totalCorrectAnswers of $totalQuestions Questions answered correctly.")
                setTotalPoints("You have reached $cumulativeMarks of $totalMarks Points ($intPercentage%)")
                setYourScore("Your Score")
                setShowQuestionsView(false)
                setShowResultView(true)
            } else {
                // Resets the index for the next question; optionSelected was already cleared
                // above, so this default is not accepted as an answer.
                setCurrentSelectedOptionIndex(0)
                // Advances first and checks afterwards, so "Finish Quiz" appears while the final
                // question is on screen.
                setCurrentQuestionNumber(currentQuestionNumber + 1)
                if (currentQuestionNumber == totalQuestions) {
                    setNextButtonTitle("Finish Quiz")
                }
                setQuestionNumberBinding(
                    "Question " + currentQuestionNumber + " of " + totalQuestions + " : " + "10" + " Points"
                )
                setCurrentQuestionBinding(mcqQuestionsList[currentQuestionNumber - 1].question)
                // Clears the chosen option text carried over from the previous question.
                setCurrentSelectedOption("")
                currentOptions = arrayListOf(
                    mcqQuestionsList[currentQuestionNumber - 1].option1,
                    mcqQuestionsList[currentQuestionNumber - 1].option2,
                    mcqQuestionsList[currentQuestionNumber - 1].option3,
                    mcqQuestionsList[currentQuestionNumber - 1].option4
                )
            }
        }
    }
    /**
     * Stores the title and the full review markup in FCHtmlData fields, so code reading those
     * fields sees this quiz's results.
     */
    fun onViewAnswers() {
        FCHtmlData.webviewTitle = "Quiz Results"
        FCHtmlData.HTMLString = generateHTML()
    }
    /**
     * Emits one card per question, up to totalQuestions, and returns an empty string if none were
     * loaded. A "?" is appended to each question text.
     */
    fun generateHTML(): String {
        var resultText = ""
        for (i in 0..<totalQuestions) {
            resultText += "<div class = 'ss-card'>"
            resultText += "<h1>Question " + (i + 1) + " of " + totalQuestions + "</h1>"
            resultText += "<h2>" + mcqQuestionsList[i].question + "?</h2>"
            // Compares the stored answer string with correctOption, so an unanswered "0" entry
            // gets the wrong-answer panel.
            resultText += if (selectedOptionList[i] == mcqQuestionsList[i].correctOption) {
                "<div class='green-panel'><p>Your Answer is Correct..</p></div>"
            } else {
                "<div class='red-panel'><p>Wrong Answer..</p></div>"
            }
            // Each option gets one of three classes: correct_ans_div if it is the right answer,
            // otherwise given_ans_div if the user picked it, otherwise no_ans_div. A correct pick
            // therefore shows only as correct_ans_div.
            resultText += if (mcqQuestionsList[i].correctOption == "1") {
                "<div class='correct_ans_div'><input type='radio'  class='fc-radio' name='option' id='option1' value='1' disabled> " +
                        mcqQuestionsList[i].option1 + "</div>"
            } else {
                if (selectedOptionList[i] == "1") {
                    "<div class='given_ans_div'><input type='radio' class='fc-radio' name='option' id='option1' value='1' disabled> " +
                            mcqQuestionsList[i].option1 + "</div>"
                } else {
                    "<div class='no_ans_div'><input type='radio' class='fc-radio' name='option' id='option1' value='1' disabled> " +
                            mcqQuestionsList[i].option1 + "</div>"
                }
            }
            resultText += if (mcqQuestionsList[i].correctOption == "2") {
                "<div class='correct_ans_div'><input type='radio' class='fc-radio' name='option' id='option2' value='2' disabled> " +
                        mcqQuestionsList[i].option2 + "</div>"
            } else {
                if (selectedOptionList[i] == "2") {
                    "<div class='given_ans_div'><input type='radio' class='fc-radio' name='option' id='option2' value='2' disabled> " +
                            mcqQuestionsList[i].option2 + "</div>"
                } else {
                    "<div class='no_ans_div'><input type='radio' class='fc-radio' name='option' id='option2' value='2' disabled> " +
                            mcqQuestionsList[i].option2 + "</div>"
                }
            }
            resultText += if (mcqQuestionsList[i].correctOption == "3") {
                "<div class='correct_ans_div'><input type='radio' class='fc-radio' name='option' id='option3' value='3' disabled> " +
                        mcqQuestionsList[i].option3 + "</div>"
            } else {
                if (selectedOptionList[i] == "3") {
                    "<div class='given_ans_div'><input type='radio' class='fc-radio' name='option' id='option3' value='3' disabled> " +
                            mcqQuestionsList[i].option3 + "</div>"
                } else {
                    "<div class='no_ans_div'><input type='radio' class='fc-radio' name='option' id='option3' value='3' disabled> " +
                            mcqQuestionsList[i].option3 + "</div>"
                }
            }
            resultText += if (mcqQuestionsList[i].correctOption == "4") {
                "<div class='correct_ans_div'><input type='radio' class='fc-radio' name='option' id='option4' value='4' disabled> " +
                        mcqQuestionsList[i].option4 + "</div>"
            } else {
                if (selectedOptionList[i] == "4") {
                    "<div class='given_ans_div'><input type='radio' class='fc-radio' name='option' id='option4' value='4' disabled> " +
                            mcqQuestionsList[i].option4 + "</div>"
                } else {
                    "<div class='no_ans_div'><input type='radio' class='fc-radio' name='option' id='option4' value='4' disabled> " +
                            mcqQuestionsList[i].option4 + "</div>"
                }
            }
            // An empty paragraph follows the options, then the card's div is closed.
            resultText += "<p></p></div>"
        }
        return resultText
    }
}
