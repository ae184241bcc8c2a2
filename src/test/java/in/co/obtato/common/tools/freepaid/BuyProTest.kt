/*
 * In the free edition, the pro row of the shortcuts list leads to the buy screen. Its buy button
 * opens the paid edition's store page, and its cancel button returns to the list.
 */
package `in`.co.obtato.common.tools.freepaid

import `in`.co.obtato.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BuyProTest {

    @Test
    fun proRowOpensTheBuyScreenWhoseBuyStartsThePaidStorePageAndCancelReturns() {
        val app = AppDriver()
        app.tapTile("Software\nShortcuts")
        app.waitForScreen("JCMainTitlesFragment")
        // the free edition: the pro row opens the buy-pro screen, not its page
        app.tap("STAAD.Pro (Buy Pro)")
        app.waitForScreen("JCBuyProFragment")
        assertEquals("Premium Feature", app.activity.toolbar.title.toString())
        app.tap("Buy Paid Version.")
        // The paid edition's store page, not the free one.
        assertEquals("market://details?id=in.co.obtato.civilengineering.paid", shadowOf(app.activity).nextStartedActivity.dataString)
        app.tap("Cancel.")
        app.waitForScreen("JCMainTitlesFragment")
    }
}
