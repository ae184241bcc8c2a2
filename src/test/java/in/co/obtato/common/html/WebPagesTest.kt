/*
 * Opens HTML pages by class name through FCFragmentFunctions.loadFragmentByName, taking the names
 * from the after-interstitial statics, FCAdmobData.afterInterstitialFragment and
 * FCMainData.afterInterstitialFragment. For the local notes page the clicker's onClick fills in
 * that name. For the string pages the test sets the FCHtmlData title and HTML statics first, and
 * each page shows them. webView digs the WebView out of a composed page, where no resource id
 * finds it.
 */
package `in`.co.obtato.common.html

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import `in`.co.obtato.AppDriver
import `in`.co.obtato.application.R
import `in`.co.obtato.common.admob.FCAdmobData
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * No screen of this version opens these pages: they open by the class names the code keeps for them
 * (the fragment to show after an interstitial), as the ad SDK would hand on when the ad closes.
 */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {

    /**
     * Depth-first: returns v itself if it is a WebView, otherwise the first WebView among its
     * children in child order, or null when there is none.
     */
    private fun webView(v: View): WebView? =
        v as? WebView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { webView(g.getChildAt(it)) } }

    @Test
    fun localNotesPageShowsTheAssetPageUnderItsTitle() {
        val app = AppDriver()
        app.waitForScreen("FCICICIFragment")
        // onClick records the page to show next; nothing is shown until the load below.
        LocalNotesButtonClicker(app.activity, "STAAD Pro Shortcuts", "staad-pro-shortcuts.html").onClick(View(app.activity))
        FCFragmentFunctions(app.activity).loadFragmentByName(FCAdmobData.afterInterstitialFragment)
        app.waitForScreen("FCWebViewLocal")
        assertEquals("STAAD Pro Shortcuts", app.activity.toolbar.title.toString())
        val page = app.activity.findViewById<WebView>(R.id.webview)
        // The asset's file name is loaded from the app's html asset folder.
        assertEquals("file:///android_asset/html/staad-pro-shortcuts.html", shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun stringPagesShowTheHtmlAndPrintAsksForPro() {
        val app = AppDriver()
        app.waitForScreen("FCICICIFragment")
        // Set before the load because the page shows these values.
        FCHtmlData.webviewTitle = "Shape Code 11"
        FCHtmlData.HTMLString = "<p>Length : 876.0</p>"
        FCFragmentFunctions(app.activity).loadFragmentByName(FCMainData.afterInterstitialFragment)
        app.waitForScreen("FCWebViewStringPrintEmail")
        assertEquals("Shape Code 11", app.activity.toolbar.title.toString())
        val page = app.activity.findViewById<WebView>(R.id.infowebview)
        assertTrue(shadowOf(page).lastLoadDataWithBaseURL.data.contains("Length : 876.0"))
        app.tap("Pro")
        // Tapping Pro shows the please-buy-pro string as a toast.
        assertEquals(app.activity.getString(R.string.pleasebuypro), ShadowToast.getTextOfLatestToast())

        // Loaded by full class name; it shows the same HTMLString set above.
        FCFragmentFunctions(app.activity).loadFragmentByName("in.co.obtato.common.html.JCWebViewString")
        app.waitForScreen("JCWebViewString")
        val shown = app.activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        // The composed WebView appears after the fragment does, so it is polled for rather than
        // looked up once.
        app.waitFor("composed web view") { webView(shown) != null }
        val composed = webView(shown)!!
        assertTrue(shadowOf(composed).lastLoadDataWithBaseURL.data.contains("Length : 876.0"))
    }
}
