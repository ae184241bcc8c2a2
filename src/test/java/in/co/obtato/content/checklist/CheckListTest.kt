/*
 * Checks that ticking a checklist item is stored: the test opens the Concrete Pouring checklist
 * from the Checklists tile, reads both items' tick states, ticks the first, then goes back,
 * reopens the checklist and expects both items ticked.
 */
package `in`.co.obtato.content.checklist

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import `in`.co.obtato.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CheckListTest {

    private fun openChecklist(app: AppDriver) {
        app.tap("Concrete Pouring")
        app.waitForScreen("JCCheckListFragment")
        app.waitForText("Check cover blocks")
    }

    /**
     * Every node with a toggleable state, in the order nodes returns them; the bundled checklist
     * gives two, the first Off and the second On.
     */
    private fun ticks(app: AppDriver) =
        app.nodes { it.config.contains(SemanticsProperties.ToggleableState) }

    @Test
    fun aTickIsWrittenAndStillShownWhenTheChecklistIsOpenedAgain() {
        val app = AppDriver()
        app.tapTile("Checklists")
        app.waitForScreen("JCMainTitlesFragment")
        app.waitForText("Concrete Pouring")
        openChecklist(app)
        assertEquals(listOf(ToggleableState.Off, ToggleableState.On), ticks(app).map { it.config[SemanticsProperties.ToggleableState] })
        app.click(ticks(app)[0])
        // Gives the write time to finish before checking that no database error text is shown.
        app.settle(500)
        assertFalse(app.texts().contains("Error updating DB."))
        app.back()
        app.waitForScreen("JCMainTitlesFragment")
        app.waitForText("Concrete Pouring")
        openChecklist(app)
        assertEquals(listOf(ToggleableState.On, ToggleableState.On), ticks(app).map { it.config[SemanticsProperties.ToggleableState] })
    }
}
