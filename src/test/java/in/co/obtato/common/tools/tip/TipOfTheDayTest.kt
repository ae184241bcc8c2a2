/*
 * Opens the tip tile and checks the web view's requested URL and the toolbar title. It then checks
 * that Share starts a chooser whose inner intent's text holds a link carrying the free edition's
 * package.
 */
package `in`.co.obtato.common.tools.tip

import android.content.Intent
import android.webkit.WebView
import `in`.co.obtato.AppDriver
import `in`.co.obtato.application.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TipOfTheDayTest {

    @Test
    fun tipTileLoadsTheTipPageAndShareSendsItsLink() {
        val app = AppDriver()
        app.tapTile("Tip of the Day")
        app.waitForScreen("FCTipOfTheDay")
        assertEquals("Tip of the Day", app.activity.toolbar.title.toString())
        val page = app.activity.findViewById<WebView>(R.id.webview)
        // The shadow records the URL asked of the WebView, so no page has to load.
        assertEquals("https://www.daily-tips.example/api/tips/app_tip_of_the_day.php", shadowOf(page).lastLoadedUrl)
        app.tap("Share")
        val chooser = shadowOf(app.activity).nextStartedActivity
        // The chooser carries the actual share intent in EXTRA_INTENT, and its text is read from
        // there.
        val text = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.contains("link=https://www.app-site.example//tip-of-the-day&apn=in.co.obtato.civilengineering.free"))
    }
}
