/*
 * Robolectric tests for the task manager, units converter, simple calculator and the home screen's
 * menu buttons. Each test starts from home(), which waits for the home grid to load before
 * anything else opens. Small helpers then press buttons, read the task titles shown in a list, add
 * a task, and swipe a row left. The task tests leave one screen and reopen it, so their lists are
 * checked as read back rather than as kept in memory.
 */
package `in`.co.obtato.common.tools

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import `in`.co.obtato.AppDriver
import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.icici.FCICICIData
import `in`.co.obtato.common.tools.simplecalculator.JCSimpleCalculatorFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

@RunWith(RobolectricTestRunner::class)
class ToolsTest {

    /** Home with its grid loaded (the grid's database load must not overlap the tools' ones). */
    private fun home(): AppDriver {
        val app = AppDriver()
        app.waitForScreen("FCICICIFragment")
        // The adapter may still be null at first; it counts as 0 rows until it is set and filled.
        app.waitFor("home grid") { (list(app, R.id.mainGridView).adapter?.itemCount ?: 0) > 0 }
        return app
    }

    private fun press(app: AppDriver, id: Int) {
        app.activity.findViewById<View>(id).performClick()
        // Lets the work posted by the click run before the caller looks at the screen.
        app.settle()
    }

    /**
     * Looked up on each call, so it finds the view of whichever screen is showing now.
     */
    private fun list(app: AppDriver, id: Int) = app.activity.findViewById<RecyclerView>(id)

    /**
     * Reads only the rows laid out as children, in screen order, and gives an empty list when none
     * are.
     */
    private fun titles(app: AppDriver, id: Int) = (0 until list(app, id).childCount).map {
        list(app, id).getChildAt(it).findViewById<android.widget.TextView>(R.id.task_title).text.toString()
    }

    private fun openTasks(app: AppDriver) {
        press(app, R.id.taskManagerButton)
        app.waitForScreen("FCPendingTasksFragment")
        // A second settle lets the lists finish binding after the screen appears.
        app.settle()
    }

    private fun addTask(app: AppDriver, title: String) {
        app.tap("New Task")
        app.waitForScreen("FCAddEditTaskFragment")
        app.type(0, title)
        app.tap("Save")
        // Requires the pending list to hold exactly this one title, so a test calling this must
        // start with no pending tasks.
        app.waitFor("task in the pending list") { titles(app, R.id.pending_tasks_list) == listOf(title) }
    }

    /** A finger swipe to the left over [row] of a list (the lists' ItemTouchHelpers). */
    private fun swipeLeft(row: View) {
        // Events go to the RecyclerView, not the row, because the list's ItemTouchHelper
        // intercepts the gesture there.
        val rv = row.parent as RecyclerView
        val down = SystemClock.uptimeMillis()
        val y = row.top + row.height / 2f
        // Each step is 10 ms later and 8% of the row's width further left: step 0 is at 90% of the
        // width and step 10 at 10%, an 80% drag within 100 ms.
        fun send(action: Int, step: Int) = rv.dispatchTouchEvent(
            MotionEvent.obtain(down, down + step * 10L, action, row.width * (0.9f - step * 0.08f), y, 0))
        send(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, step)
        send(MotionEvent.ACTION_UP, 10)
    }

    @Test
    fun aTaskIsCompletedDeletedRestoredAndReopenedAsItWasLeft() {
        val app = home()
        openTasks(app)
        addTask(app, "Check shuttering")
        // Ticking the pending task moves it to the completed list.
        app.tap("Done")
        assertEquals(listOf("Check shuttering"), titles(app, R.id.completed_tasks_list))
        assertTrue(app.texts().contains("Completed Tasks"))
        swipeLeft(list(app, R.id.completed_tasks_list).getChildAt(0))
        app.waitForText("Task Deleted Successfully.")
        // The swiped row is removed at once, before any undo.
        assertEquals(listOf<String>(), titles(app, R.id.completed_tasks_list))
        // UNDO is the action of the deletion snackbar.
        app.tap("UNDO")
        app.waitFor("restored task") { titles(app, R.id.completed_tasks_list) == listOf("Check shuttering") }
        // reopened from home, the lists are read back from the database
        app.back()
        openTasks(app)
        // The restored task comes back as completed, not pending.
        assertEquals(listOf<String>(), titles(app, R.id.pending_tasks_list))
        assertEquals(listOf("Check shuttering"), titles(app, R.id.completed_tasks_list))
        // ticked again, it is pending again
        app.tap("Done")
        app.back()
        openTasks(app)
        assertEquals(listOf("Check shuttering"), titles(app, R.id.pending_tasks_list))
        assertEquals(listOf<String>(), titles(app, R.id.completed_tasks_list))
    }

    @Test
    fun aTaskNeedsATitleAndCanBeEdited() {
        val app = home()
        openTasks(app)
        app.tap("New Task")
        app.waitForScreen("FCAddEditTaskFragment")
        app.tap("Save")
        app.waitForText("Task title required.")
        // The screen is still the editor, so the save without a title did not leave it.
        assertEquals("FCAddEditTaskFragment", app.fragment!!.javaClass.simpleName)

        app.back()
        addTask(app, "Order cement")
        app.tap("Order cement")
        app.waitForScreen("FCAddEditTaskFragment")
        // Opening an existing row gives the editor the edit title rather than the new-task one.
        assertEquals("Edit Task", app.activity.toolbar.title.toString())
        app.type(0, "Order 50 bags of cement")
        app.tap("Save")
        // A single row with the new title shows that the edit replaced the task rather than adding
        // a second one.
        app.waitFor("edited task") { titles(app, R.id.pending_tasks_list) == listOf("Order 50 bags of cement") }
    }

    @Test
    fun unitsConverterConvertsByMultiplierAndTemperatureByFormula() {
        // frames only as the clock goes on: the spinners' open popups draw every frame
        ShadowChoreographer.setPaused(true)
        val app = home()
        // The tile's text includes its line break.
        app.tapTile("Units\nConverter")
        app.waitForScreen("JCUnitsConverterFragment")
        app.type(0, "1")
        // An input of 1 in the default pair converts to 10.7639 of the default target unit.
        app.waitForText("10.7639 Square Foot")
        // another pair: its multiplier from units_converter_table
        app.tap("Square Foot")
        app.tap("Square Inch")
        app.waitForText("1550.0031")
        // Switching the category to temperature changes how the value is converted.
        app.tap("Area")
        app.tap("Temperature")
        app.type(0, "100")
        app.waitForText("212.0 Fahrenheit")
    }

    @Test
    fun simpleCalculatorChainsOperationsGuardsDivisionByZeroAndExits() {
        val app = home()
        press(app, R.id.simpleCalculatorButton)
        // Entered key by key, with the operator symbols as the buttons show them.
        for (key in listOf("1", "2", "➕", "3", "✖", "2", "＝")) app.tap(key)
        // (12 + 3) x 2: the pending sum is done when the next operator comes
        assertTrue(app.texts().toString(), app.texts().contains("30"))
        app.tap("M+")
        // M+ stores the shown result, displayed as a decimal.
        app.waitForText("M:30.0")
        for (key in listOf("AC", "5", "➗", "0", "＝")) app.tap(key)
        // Dividing by zero gives Infinity, which the calculator reports with this message instead
        // of showing a number.
        app.waitForText("Can't handle Infinity.")
        // a chained operator taken back, then a second number that starts with its dot
        for (key in listOf("AC", "1", "➕", "2", "➕", "⌫", "✖", "⬤", "5", "＝")) app.tap(key)
        assertTrue(app.texts().toString(), app.texts().contains("1.5"))
        app.tap("Exit")
        // Exit removes the calculator fragment from the activity.
        assertFalse(app.activity.supportFragmentManager.fragments.any { it is JCSimpleCalculatorFragment })
    }

    @Test
    fun darkMenuBarButtonsStartTheirScreensAndIntents() {
        val app = home()
        // Each nextStartedActivity call takes the oldest intent not yet read, so every check below
        // reads the intent of the button pressed just before it.
        val started = shadowOf(app.activity)
        press(app, R.id.appsButton)
        assertEquals("market://search?q=pub:Obtato", started.nextStartedActivity.dataString)
        press(app, R.id.buyButton)
        assertEquals("market://details?id=in.co.obtato.civilengineering.paid", started.nextStartedActivity.dataString)
        press(app, R.id.shareButton)
        // Share wraps its intent in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, started.nextStartedActivity.action)
        press(app, R.id.rateButton)
        assertEquals("market://details?id=in.co.obtato.civilengineering.free", started.nextStartedActivity.dataString)
        press(app, R.id.feedbackButton)
        // Feedback opens a screen inside the app rather than starting another activity.
        app.waitForScreen("JCFeedBackFragment")
    }

    @Test
    @Config(qualifiers = "sw720dp")
    fun tabletDarkMenuBarOpensTheSocialPages() {
        val app = home()
        val started = shadowOf(app.activity)
        val pages = listOf(
            R.id.facebookPageButton to "https://www.facebook.com/examplepage/",
            R.id.facebookGroupButton to "https://www.facebook.com/groups/000000000000000/",
            R.id.instagramButton to "https://www.instagram.com/examplepage/",
            R.id.linkedinButton to "https://www.linkedin.com/company/examplepage/",
            R.id.youtubeButton to "https://www.youtube.com/@examplepage"
        )
        for ((id, url) in pages) {
            press(app, id)
            assertEquals(url, started.nextStartedActivity.dataString)
        }
        // the process-wide column count would stay at the tablet's for the next tests
        FCICICIData.frontGridColumns = 3
    }
}
