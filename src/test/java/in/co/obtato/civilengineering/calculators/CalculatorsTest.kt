package `in`.co.obtato.civilengineering.calculators

import android.widget.Button
import android.widget.Spinner
import `in`.co.obtato.AppDriver
import `in`.co.obtato.application.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class CalculatorsTest {

    @Test
    fun constructionCalculatorKeypadInchFractionAndDensityKeys() {
        val app = AppDriver()
        app.waitForScreen("FCICICIFragment")
        app.tap("Construction")
        app.waitForScreen("JCConstructionCalculator")
        listOf("2", "\u2795", "3", "\uD83D\uDFF0").forEach { app.tap(it) }
        app.waitForText("Added.")
        assertTrue(app.texts().toString(), "5" in app.texts())
        // x/y: 1/2 (the 8th sixteenth) is added to the 5
        app.tap("x/y")
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<Spinner>(R.id.singleSpinner).setSelection(7)
        dialog.findViewById<Button>(R.id.okButton).performClick()
        app.settle()
        assertTrue(app.texts().toString(), "5.5" in app.texts())
        app.tap("Kg/m3")
        app.waitForText("Cement Density Kg/m3")
        assertTrue(app.texts().toString(), "1440.0" in app.texts())
    }
}
