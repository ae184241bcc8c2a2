package `in`.co.obtato.civilengineering.weight

import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import `in`.co.obtato.AppDriver
import `in`.co.obtato.application.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class WeightCalculatorsTest {
    /** Home tile -> the calculators' titles list -> the row [title] (scrolled to, below the other calculators). */
    private fun open(title: String, screen: String) = AppDriver().apply {
        waitForScreen("FCICICIFragment")
        tap("Civil Engg.")
        waitForScreen("JCMainTitlesFragment")
        for (step in 1..30) {
            if (texts().any { it.contains(title) }) break
            nodes { it.config.getOrNull(SemanticsActions.ScrollBy) != null }.first().config[SemanticsActions.ScrollBy].action!!.invoke(0f, 300f)
            settle()
        }
        tap(title)
        waitForScreen(screen)
    }

    // the notes' lengths in the default unit, feet: 1000 mm and 2000 mm
    private val m1 = "3.2808399"
    private val m2 = "6.5616798"

    /** Types [inputs] into the screen's fields in order (the density keeps its default, 7.85), calculates, returns the result page. */
    private fun AppDriver.calculate(vararg inputs: String): String {
        inputs.forEachIndexed { i, v -> type(i, v) }
        tap("Calculate")
        val page = ShadowDialog.getLatestDialog().findViewById<WebView>(R.id.infowebview)
        return shadowOf(page).lastLoadDataWithBaseURL.data
    }

    /** Taps the density's edit icon: the material becomes "Custom Material" and its density a field to type. */
    private fun AppDriver.customDensity() {
        click(nodes { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Enable") }.first())
    }

    private fun check(page: String, vararg results: String) =
        results.forEach { assertTrue("$it in $page", page.contains("<td>$it</td>")) }

    @Test
    fun equalAngle() = check(open("Equal Angles Weight", "JCEqualAnglesWeightCalculator")
        .calculate(m1, "50", "5"), "3.729", "8.22")

    @Test
    fun unequalAngle() = check(open("Unequal Angles Weight", "JCUnequalAnglesWeightCalculator")
        .calculate(m1, "75", "50", "6"), "5.605")

    @Test
    fun hollowRectangularSection() = check(open("Hollow Rectangular Sections Weight", "JCHollowRectangularStructuralSectionsWeightCalculator")
        .calculate(m1, "50", "100", "5"), "10.99")

    @Test
    fun hollowSquareSection() = check(open("Hollow Square Sections Weight", "JCHollowSquareStructuralSectionsWeightCalculator")
        .calculate(m1, "40", "3"), "3.485")

    @Test
    fun hollowRoundBarAndAWallThickerThanItsRadius() {
        val app = open("Hollow Round Bars Weight", "JCHollowRoundBarsWeightCalculator")
        check(app.calculate(m1, "50", "5"), "5.549")
        // a 30 mm wall in a 50 mm bar leaves no bore
        app.type(2, "30")
        app.tap("Calculate")
        app.waitForText("Bar Wall Thickness Required.")
    }

    @Test
    fun solidRoundBar() = check(open("Solid Round Bars Weight", "JCSolidRoundBarsWeightCalculator")
        .calculate(m1, "10"), "0.617", "1.359")

    @Test
    fun squareBarAfterAMissingInput() {
        val app = open("Square Bars Weight", "JCSquareBarsWeightCalculator")
        app.tap("Calculate")
        app.waitForText("Check Missing Inputs..!")
        app.waitForText("Bar Length Required.")
        // the side's default unit is millimetres
        check(app.calculate(m1, "20"), "3.14", "6.923", "20 mm")
    }

    @Test
    fun metalSheetOfACustomDensity() {
        val app = open("Metal Sheet Weight", "JCSteelSheetWeightCalculator")
        app.customDensity()
        check(app.calculate("7.85", m2, m1, "5"), "78.5", "173.063", "Custom Material Density")
    }
}
