/*
 * Runs the two-question Concrete Basics quiz from the MCQs tile. openQuiz also checks that the pro
 * category is labelled with its lock text in the free edition. One test answers one question right
 * and one wrong, then checks the score line and the answers page's HTML. The other checks that
 * Next Question without a choice asks for an answer and stays on question 1.
 */
package `in`.co.obtato.content.mcq

import android.webkit.WebView
import `in`.co.obtato.AppDriver
import `in`.co.obtato.application.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MCQTest {

    private fun openQuiz(): AppDriver {
        val app = AppDriver()
        app.waitForScreen("FCICICIFragment")
        app.tap("MCQs")
        app.waitForScreen("JCMCQCategoryFragment")
        // the pro row shows its lock in the free edition
        app.waitForText("Steel Structures (Buy Pro)")
        app.tap("Concrete Basics")
        app.waitForScreen("JCMCQQuestionsFragment")
        app.waitForText("Question 1 of 2 : 10 Points")
        return app
    }

    @Test
    fun oneRightOneWrongAnswerScoresHalfAndTheAnswersPageMarksThem() {
        val app = openQuiz()
        // 150 mm is taken as the right answer and kg as the wrong one, as the green and red panels
        // below confirm.
        app.tap("150 mm")
        app.tap("Next Question")
        app.waitForText("Question 2 of 2 : 10 Points")
        app.tap("kg")
        app.tap("Finish Quiz")
        app.waitForText("1 of 2 Questions answered correctly.")
        // Each question is worth 10 points, so one right of two gives 10.0 of 20, that is 50%.
        assertTrue(app.texts().contains("You have reached 10.0 of 20 Points (50%)"))
        app.tap("Answers")
        app.waitForScreen("FCWebViewString")
        // The answers page is an HTML string loaded into the webview; the last loadDataWithBaseURL
        // call holds it.
        val page = shadowOf(app.activity.findViewById<WebView>(R.id.webview)).lastLoadDataWithBaseURL
        assertTrue(page.data, page.data.contains("style.css"))
        // Splitting on the card's opening tag leaves the page head at index 0, so cards[1] and
        // cards[2] are the two questions. A right answer gets a green panel and no given-answer
        // block; a wrong one gets a red panel showing the chosen option1.
        val cards = page.data.split("<div class = 'ss-card'>")
        assertTrue(cards[1], cards[1].contains("green-panel") && !cards[1].contains("given_ans_div"))
        assertTrue(cards[2], cards[2].contains("red-panel") && cards[2].contains("given_ans_div'><input type='radio' class='fc-radio' name='option' id='option1'"))
    }

    @Test
    fun nextWithoutAnAnswerAsksForOneAndStays() {
        val app = openQuiz()
        app.tap("Next Question")
        app.waitForText("Please select your answer.")
        assertTrue(app.texts().contains("Question 1 of 2 : 10 Points"))
    }
}
