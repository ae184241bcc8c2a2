/*
 * Checks that a plain start lands on the home grid with the Civil Engineering title, the 18 home
 * rows of the bundled menu, and tile titles whose "\n" breaks have become real line breaks.
 */
package `in`.co.obtato.common.mainframe

import androidx.recyclerview.widget.RecyclerView
import `in`.co.obtato.AppDriver
import `in`.co.obtato.application.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun startShowsTheHomeGridOfTheBundledMenu() {
        val app = AppDriver()
        app.waitForScreen("FCICICIFragment")
        assertEquals("Civil Engineering", app.activity.toolbar.title.toString())
        // The adapter may fill after the screen is shown, hence the waitFor on its count below.
        val grid = app.activity.findViewById<RecyclerView>(R.id.mainGridView)
        // the 18 home rows of civilapp_main_menu (the drawer-only rows stay out)
        app.waitFor("home grid") { grid.adapter?.itemCount == 18 }
        // titles with their "\n" breaks made real
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Civil Engg.\nCalculators", "Steel Tables")))
    }
}
