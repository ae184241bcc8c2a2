/*
 * Drives each calculator as a user would and reads its result from FCHtmlData.HTMLString, the HTML
 * the result page is built from. open reaches a screen by the home tile, the titles list (scrolled
 * until the row shows) and the row; calculate then types the inputs by field index in screen
 * order, taps Calculate and hands the expected numbers to assertCells. HTMLString is a static
 * shared by every test in the run, so open empties it first: a string still empty after Calculate
 * means no result was written. The keypad and custom-ratio tests go past that path, through a
 * dialog and through Compose semantics nodes.
 */
package `in`.co.obtato.civilengineering.calculators

import android.widget.Button
import android.widget.Spinner
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import `in`.co.obtato.AppDriver
import `in`.co.obtato.application.R
import `in`.co.obtato.common.html.FCHtmlData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Each calculator from the start: its home tile or the 'Civil Engg. Calculators' list row, the
 * worked example typed into its fields in screen order, Calculate, and the result's numbers.
 */
@RunWith(RobolectricTestRunner::class)
class CalculatorsTest {

    @Test
    fun constructionCalculatorKeypadInchFractionAndDensityKeys() {
        // Starts the activity fresh, so the keypad starts from its own initial display and not
        // from an earlier test's entry.
        val app = AppDriver()
        app.waitForScreen("FCICICIFragment")
        app.tap("Construction")
        app.waitForScreen("JCConstructionCalculator")
        // Keys are tapped by their on-screen labels, so a changed label breaks the tap; 2 and 3
        // combined give the 5 and the 'Added.' message checked next.
        listOf("2", "\u2795", "3", "\uD83D\uDFF0").forEach { app.tap(it) }
        app.waitForText("Added.")
        assertTrue(app.texts().toString(), "5" in app.texts())
        // x/y: 1/2 (the 8th sixteenth) is added to the 5
        app.tap("x/y")
        // The x/y key opens a dialog, and the latest dialog is the one it opened.
        val dialog = ShadowDialog.getLatestDialog()
        // setSelection is zero-based, so position 7 is the eighth entry; adding it to 5 gives the
        // 5.5 checked at 105.
        dialog.findViewById<Spinner>(R.id.singleSpinner).setSelection(7)
        dialog.findViewById<Button>(R.id.okButton).performClick()
        // Lets the OK click's work reach the display before texts() is read.
        app.settle()
        assertTrue(app.texts().toString(), "5.5" in app.texts())
        // The density key replaces the display with a labelled value, 1440.0.
        app.tap("Kg/m3")
        app.waitForText("Cement Density Kg/m3")
        assertTrue(app.texts().toString(), "1440.0" in app.texts())
        // 6 ÷ 0 is refused when the next operator comes; 6 ÷ 4 chained, its operator taken back, x .4
        listOf("AC", "6", "\u2797", "0", "\u2795").forEach { app.tap(it) }
        // Waits for the divide-by-zero message instead of reading texts at once, since it may come
        // after the tap.
        app.waitForText("Divide by Zero..!")
        // Worked through: 6 ÷ 4 gives 1.5, and 1.5 × 0.4 gives the 0.6 asserted next.
        listOf("\u232b", "4", "\u2795", "\u232b", "\u2716", "\u2b24", "4", "\uD83D\uDFF0").forEach { app.tap(it) }
        assertTrue(app.texts().toString(), "0.6" in app.texts())
    }

    /**
     * Inputs fill fields 0, 1, 2 in order, so adding or reordering a field on the screen shifts
     * every value after it.
     */
    @Test
    fun cantileverBeamStiffness() { calculate("Cantilever Beam", "JCCantileverBeamStiffnessCalculator",
        listOf("200", "500", "3"), "111.111", "111111.111", "634.461") }

    @Test
    fun colebrookWhiteEquation() { calculate("Colebrook White", "JCColebrookWhiteEquationCalculator",
        listOf("4", "0.00000101", "0.3", "0.0707", "0.000015"), "4.3763", "0.3094") }

    @Test
    fun brickworkBricksCementSand() { calculate("Brickwork", "JCBrickworkBricksCementSandCalculator",
        listOf("190", "90", "90", "1", "6", "12", "3", "5", "20", "35"), "68.0", "0.005", "0.167", "0.136", "0.028", "1.001") }

    @Test
    fun paintQuantity() { calculate("Paint Quantity", "JCCivilPaintQuantityCalculator",
        listOf("12", "70", "60", "10"), "1.4", "0.369841", "0.0014", "1.555556") }

    @Test
    fun concreteBlocksForWall() {
        // Only two fields are typed; every other field keeps its default, so a changed default
        // changes the 34.0 expected here.
        val app = calculate("Concrete Blocks", "JCConcreteBlocksForWallCalculator", listOf("3", "5"), "34.0")
        // the wall height and length spinners show the unit the defaults are read in
        assertEquals(2, app.texts().count { it == "Feet" })
    }

    @Test
    fun concreteCementSandAggregates() { calculate("Coarse Aggregates", "JCConcreteCementSandKhadiCalculator",
        listOf("1", "3", "6", "0.45", "1440", "1"), "0.1", "3.531", "2.88", "0.3", "0.6", "64.8") }

    @Test
    fun floorTiles() { calculate("Floor Tiles", "JCFloorTilesCalculator",
        listOf("10", "10", "1.5", "1.5", "3", "0.5", "5"), "53.0", "55.0") }

    @Test
    fun plasteringCementSandOfAPresetAndACustomRatio() {
        // The first run uses the preset 1:6 ratio; the custom ratio follows on the same screen.
        val app = calculate("Plastering", "JCPlasteringCementSandCalculator",
            listOf("1", "6", "12", "3", "5", "20", "35"), "0.004", "0.131", "0.107", "0.022", "0.785", "1.394")
        // Custom, 1 : 5 typed: of the 0.02592 m\u00B3 of mortar, cement 1/6 is 0.153 ft\u00B3 (0.124 bags), sand 0.763 ft\u00B3
        val ratio = app.nodes { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "1:6" }.single().boundsInRoot
        // the layer above the dropdown's field takes the tap
        app.click(app.nodes { it.config.contains(SemanticsActions.OnClick) && !it.config.contains(SemanticsProperties.EditableText)
            && it.boundsInRoot.contains(ratio.center) }.last())
        // After Custom is picked, field indices 0 and 1 are the ratio's two parts.
        app.tap("Custom")
        app.type(0, "1")
        app.type(1, "5")
        app.tap("Calculate")
        // The second Calculate overwrites HTMLString, so these cells can only come from the custom
        // run.
        assertCells("0.153", "0.124", "0.763")
    }

    /**
     * The units are part of the expected cells because assertCells needs each value to end right
     * at a closing tag.
     */
    @Test
    fun trapezoidFootingConcrete() { calculate("Trapezoid", "JCTrapezoidFootingConcreteCalculator",
        listOf("4", "4", "2", "2", "0.5", "2"), "26.667 ft\u00B3", "0.755 m\u00B3") }

    @Test
    fun anEmptyInputOrAWholeLossShowsTheErrorAndNoResult() {
        val app = open("Paint Quantity", "JCCivilPaintQuantityCalculator")
        // An empty first field should stop the calculation before any HTML is written.
        app.type(0, "")
        app.tap("Calculate")
        app.waitForText("Check Missing Inputs..!")
        // Still empty after Calculate because open cleared it; the previous result cannot leak in.
        assertEquals("", FCHtmlData.HTMLString)
        // a loss of 100 % leaves no paint on the wall
        app.type(0, "12")
        // Field 3 is the loss; field 0 is typed back to 12 so that the loss is the only thing left
        // to reject.
        app.type(3, "100")
        app.tap("Calculate")
        // Empty again: the total-loss case writes no result page either.
        assertEquals("", FCHtmlData.HTMLString)
    }

    @Test
    fun notesOpenTheCalculatorsPageInTheBrowser() {
        val app = open("Cantilever Beam", "JCCantileverBeamStiffnessCalculator")
        app.tap("Notes")
        // nextStartedActivity returns the intent the Notes tap started, and its data is the page
        // address.
        assertEquals("https://notes.example/cantilever-beam-stiffness-calculator/", shadowOf(app.activity).nextStartedActivity.dataString)
    }

    /** Home tile, then the list row (scrolled to), then the screen; no result yet. */
    private fun open(row: String, screen: String): AppDriver {
        // Clears the shared result string so a value written by an earlier test cannot satisfy
        // this test's assertions.
        FCHtmlData.HTMLString = ""
        val app = AppDriver()
        app.waitForScreen("FCICICIFragment")
        app.tap("Civil Engg.")
        app.waitForScreen("JCMainTitlesFragment")
        app.waitForText("Cantilever Beam")
        // At most ten scrolls, each taken only while no text contains the row; a row further down
        // than that makes the tap that follows fail.
        repeat(10) { if (app.texts().none { it.contains(row) }) scrollDown(app) }
        app.tap(row)
        app.waitForScreen(screen)
        return app
    }

    /**
     * Returns the driver so a test can keep working on the same screen after the first result.
     */
    private fun calculate(row: String, screen: String, inputs: List<String>, vararg cells: String): AppDriver {
        val app = open(row, screen)
        inputs.forEachIndexed { n, value -> app.type(n, value) }
        app.tap("Calculate")
        assertCells(*cells)
        return app
    }

    /**
     * The pattern wants '>' or a space before the value and '<' after it, and Regex.escape makes
     * its dots literal; so "0.1" matches ">0.1<" but not ">10.1<" or ">0.15<".
     */
    private fun assertCells(vararg cells: String) =
        cells.forEach { assertTrue(FCHtmlData.HTMLString, Regex("[> ]${Regex.escape(it)}<").containsMatchIn(FCHtmlData.HTMLString)) }

    /** Scrolls the list (the Compose node that scrolls) down by about two rows. */
    private fun scrollDown(app: AppDriver) {
        // The first node that offers ScrollBy is taken as the list; (0f, 150f) scrolls 150 pixels
        // down and none across.
        app.nodes { it.config.getOrNull(SemanticsActions.ScrollBy) != null }.first()
            .config[SemanticsActions.ScrollBy].action!!(0f, 150f)
        // Lets the list lay out the rows that scrolled in before texts() is read.
        app.settle()
    }
}
