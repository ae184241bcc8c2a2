/*
 * Exercises the ways the main activity moves between screens: home tiles, back, the drawer, the
 * options menu, incoming view and notification intents, and a database that cannot be read. home
 * starts the activity, with an optional intent, and waits for all 18 tiles so that taps do not
 * race the grid filling. Tests that start from an intent build their own driver, since they never
 * land on the home screen.
 */
package `in`.co.obtato.common.mainframe

import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.widget.ImageButton
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import `in`.co.obtato.AppDriver
import `in`.co.obtato.application.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class NavigationTest {

    /**
     * The intent, when given, is the one the activity starts with.
     */
    private fun home(intent: Intent? = null) = AppDriver(intent).apply {
        waitForScreen("FCICICIFragment")
        waitFor("home grid") { activity.findViewById<RecyclerView>(R.id.mainGridView).adapter?.itemCount == 18 }
    }

    @Test
    fun homeTileOpensTheTitlesListOfItsMenuAndBackReturnsHome() {
        val app = home()
        app.tapTile("Civil Eng. QA")
        app.waitForScreen("JCMainTitlesFragment")
        assertEquals("Civil Eng. QA", app.activity.toolbar.title.toString())
        // Opening a tile also records its menu in FCMainData.currentMainMenu.
        assertEquals("Civil Eng. QA", FCMainData.currentMainMenu)
        app.back()
        app.waitForScreen("FCICICIFragment")
        // A different tile opens a different kind of list, JCSimpleTitlesFragment.
        app.tapTile("Photo Gallery")
        app.waitForScreen("JCSimpleTitlesFragment")
        assertEquals("Photo Gallery", app.activity.toolbar.title.toString())
    }

    @Test
    fun secondBackOnTheHomeGridClosesTheApp() {
        val app = home()
        app.back()
        // The first back only shows the toast and keeps the activity.
        assertFalse(app.activity.isFinishing)
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        app.back()
        assertTrue(app.activity.isFinishing)
    }

    @Test
    fun drawerOpensWithTheToolbarAndItsRowOpensTheMenu() {
        val app = home()
        val drawer = app.activity.findViewById<DrawerLayout>(R.id.drawer_layout)
        // The toggle is picked by content description among the toolbar's children; first throws
        // if none matches.
        val toggle = (0 until app.activity.toolbar.childCount).map { app.activity.toolbar.getChildAt(it) }
            .first { it is ImageButton && it.contentDescription == "Open the menu" }
        toggle.performClick()
        // Robolectric does not draw, so the drawer's slide is stepped here as drawing would
        app.waitFor("drawer open") { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.START) }
        val rows = app.activity.findViewById<RecyclerView>(R.id.drawer_recycler_view)
        // the 18 home rows, the separator and the three drawer-only rows
        assertEquals(22, rows.adapter!!.itemCount)
        // Rows scrolled out of view have no views to tap, so the list is scrolled first.
        rows.scrollToPosition(13)
        app.settle()
        app.tap("Standards Lists")
        app.waitForScreen("JCMainTitlesFragment")
        // Selecting a row closes the drawer, stepped the same way as the opening.
        app.waitFor("drawer closed") { drawer.computeScroll(); !drawer.isDrawerVisible(GravityCompat.START) }
        assertEquals("Standards Lists", app.activity.toolbar.title.toString())
    }

    @Test
    fun optionsMenuStartsTheStoreAndShareIntents() {
        val app = home()
        val shadow = shadowOf(app.activity)
        shadow.clickMenuItem(R.id.menu_item_share)
        // The share item starts a chooser, and the send intent sits inside it under EXTRA_INTENT.
        val share = shadow.nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=in.co.obtato.civilengineering.free"))
        shadow.clickMenuItem(R.id.menu_item_rate)
        assertEquals(Uri.parse("market://details?id=in.co.obtato.civilengineering.free"), shadow.nextStartedActivity.data)
        shadow.clickMenuItem(R.id.menu_item_buy)
        assertEquals(Uri.parse("market://details?id=in.co.obtato.civilengineering.paid"), shadow.nextStartedActivity.data)
        shadow.clickMenuItem(R.id.menu_item_apps)
        // Only the scheme is checked for the apps link.
        assertEquals("market", shadow.nextStartedActivity.data!!.scheme)
        shadow.clickMenuItem(R.id.ad_inspector)
        // In this run the ad inspector and privacy items only show toasts.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Ad inspector is not available"))
        shadow.clickMenuItem(R.id.privacy_settings)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Privacy options form is not available"))
    }

    @Test
    fun siteLinkOpensTheMenuWithThatDeepLink() {
        // A view intent whose path names a menu opens that menu directly, with no home screen
        // first.
        val app = AppDriver(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.site.example//photo-gallery")))
        app.waitForScreen("JCSimpleTitlesFragment")
        assertEquals("Photo Gallery", app.activity.toolbar.title.toString())
    }

    @Test
    fun siteLinkOfAContentsRowOpensItsScreen() {
        // A path naming a contents row opens that row's screen and its content.
        val app = AppDriver(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.site.example//soil-mechanics-qa")))
        app.waitForScreen("JCQAListFragment")
        app.waitForText("What is porosity?")
    }

    @Test
    fun unreadableTableShowsTheDatabaseErrorScreen() {
        // a copy of the bundled database left without the abbreviations table
        val context = RuntimeEnvironment.getApplication()
        // The damaged copy is written before the activity starts, at the database path under the
        // bundled file's name, so the app meets the missing table when it reads abbreviations.
        val copy = context.getDatabasePath("ceapp_common_11.sqlite")
        copy.parentFile!!.mkdirs()
        context.assets.open("ceapp_common_11.sqlite").use { input -> copy.outputStream().use { input.copyTo(it) } }
        // Dropping the table makes the Abbreviations tile's read fail.
        SQLiteDatabase.openDatabase(copy.path, null, SQLiteDatabase.OPEN_READWRITE).use { it.execSQL("DROP TABLE civilapp_abbreviations") }
        val app = home()
        app.tapTile("Abbreviations")
        app.waitForScreen("FCDBErrorFragment")
        // startsWith, since the message goes on after this sentence.
        assertTrue(app.texts().any { it.startsWith("The app's data could not be read.") })
        app.back()
        // Back from the error screen returns home.
        app.waitForScreen("FCICICIFragment")
    }

    @Test
    fun notificationTapWithVisitOpensItsLinkInTheBrowser() {
        // A start intent with operation "visit" and a link in filter makes the activity open that
        // link at once.
        val intent = Intent().putExtra("operation", "visit").putExtra("filter", "https://www.appsite.example/news/")
        val app = AppDriver(intent)
        // Read straight after the start, since the view intent is sent during creation.
        val started = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals(Uri.parse("https://www.appsite.example/news/"), started.data)
    }
}
