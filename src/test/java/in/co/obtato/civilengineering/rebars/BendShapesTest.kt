package `in`.co.obtato.civilengineering.rebars

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import `in`.co.obtato.AppDriver
import `in`.co.obtato.civilengineering.calculators.rebars.JCBendShapeGridViewData
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BendShapesTest {

    private lateinit var app: AppDriver

    @Before
    fun freshProcess() {
        JCBendShapeGridViewData.bendShapeFirstVisibleIndex = 0 // the grid's saved position outlives an activity
    }

    @After
    fun close() {
        app.controller.pause().stop().destroy() // ends the grid's pending position write
        app.settle() // and lets Compose deliver the last state changes before the looper is reset
    }

    private fun openGrid() = AppDriver().also { app = it }.apply {
        waitForScreen("FCICICIFragment")
        tap("Bend Shape")
        waitForScreen("JCBendShapeGridViewFragment")
        waitForText("Shape Code ")
    }

    /** Scrolls the shape-code grid as a fling would, to the cell at [index]. */
    private fun AppDriver.scrollGridTo(index: Int) {
        val node = nodes { it.config.getOrNull(SemanticsActions.ScrollToIndex) != null }.first()
        node.config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
        settle(1500) // the grid stores its position once it rests for 500 ms
    }

    @Test
    fun gridOpensTheTappedCodesCalculatorAndComesBackWhereItWasScrolled() {
        val app = openGrid()
        app.waitForText("Shape Code 00")
        app.scrollGridTo(31)
        app.tap("Shape Code 75")
        app.waitForScreen("JCBendShapeLengthCalculator")
        app.waitForText("Formula : L = π(A - d) + B")
        app.back()
        app.waitForScreen("JCBendShapeGridViewFragment")
        app.waitForText("Shape Code 75")
        assertFalse(app.texts().contains("Shape Code 00"))
    }

    @Test
    fun lengthOfCode11WithAMissingInputFirst() {
        val app = openGrid()
        app.tap("Shape Code 11")
        app.waitForScreen("JCBendShapeLengthCalculator")
        app.waitForText("Formula : L = A + B - 0.5r - d")
        app.tap("Calculate")
        app.waitForText("Check Missing Inputs..!")
        // fields in screen order: d, r, A, B
        listOf("12", "24", "500", "400").forEachIndexed { i, v -> app.type(i, v) }
        app.tap("Calculate")
        app.waitForText("876.0")
    }
}
