/*
 * Feedback form tests, plus a shared helper that opens a drawer row from the home screen. One test
 * starts the local feedback server, sends a form once with a bad e-mail and once with a good one,
 * and reads what the server stored. It then checks that a fresh start fills in the saved name and
 * e-mail. The other test checks the messages for short fields, for no network and for no server.
 */
package `in`.co.obtato.common.tools.feedback

import android.content.Context
import android.net.ConnectivityManager
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import `in`.co.obtato.AppDriver
import `in`.co.obtato.application.R
import `in`.co.obtato.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Opens the drawer on the home screen, scrolled to its last rows (the tools), and taps [row]. */
internal fun openFromDrawer(app: AppDriver, row: String, screen: String) {
    app.waitForScreen("FCICICIFragment")
    // Opening without animation leaves the drawer fully open at once.
    app.activity.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START, false)
    val rows = app.activity.findViewById<RecyclerView>(R.id.drawer_recycler_view)
    // The tool rows sit at the end of the drawer, and only rows scrolled into view exist to be
    // tapped.
    rows.scrollToPosition(rows.adapter!!.itemCount - 1)
    app.tap(row)
    app.waitForScreen(screen)
}

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    @After
    fun stopServer() = StubServer.stop()

    private fun openFeedbackFromDrawer(app: AppDriver) = openFromDrawer(app, "Feedback", "JCFeedBackFragment")

    @Test
    fun invalidEmailIsFlaggedThenAValidSendReachesTheServerAndThanks() {
        StubServer.start()
        val store = File(System.getProperty("stub.feedback"))
        // What was stored before this test is kept, so only this test's feedback is compared
        // below.
        val before = if (store.exists()) store.readText() else ""
        val app = AppDriver()
        openFeedbackFromDrawer(app)
        app.type(0, "Ann Lee")
        app.type(1, "ann@")
        app.type(2, "Nice app")
        app.tap("Send")
        // "ann@" has no domain, so the send is refused before any request.
        app.waitForText("Invalid Email ID")
        app.type(1, "ann@example.org")
        app.tap("Send")
        app.waitForText("Thank you for your feedback.")
        val sent = store.readText().removePrefix(before)
        assertTrue(sent, sent.contains("feelcom_email_address: ann@example.org\nfeelcom_subject: Civil Engineering\nfeelcom_message: Nice app"))
        // the name and e-mail are kept: the form opens with them at the next start
        val next = AppDriver()
        openFeedbackFromDrawer(next)
        assertTrue(next.texts().containsAll(listOf("Ann Lee", "ann@example.org")))
    }

    @Test
    fun shortFieldsOfflineAndServerDownEachShowTheirMessage() {
        val app = AppDriver()
        openFeedbackFromDrawer(app)
        app.type(0, "Al")
        app.type(1, "al@example.org")
        app.type(2, "ok")
        app.tap("Send")
        // Both errors show after a single send, so each field is checked, not just the first
        // failing one.
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Invalid Name", "Invalid Feedback")))
        app.type(0, "Ali")
        app.type(2, "Good")
        val connectivity = shadowOf(app.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // Kept so the network can be put back after the offline send.
        val network = (app.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        // With no active network the app sees itself as offline.
        connectivity.setActiveNetworkInfo(null)
        app.tap("Send")
        app.waitForText("Internet connection not available.")
        app.tap("OK")
        // online again, with the server stand-in stopped
        connectivity.setActiveNetworkInfo(network)
        app.tap("Send")
        // This test never starts the server, so the online send fails.
        app.waitForText("Could not send your feedback.")
        // The title of the failure dialog.
        assertEquals("Error Occurred", app.texts().first { it.startsWith("Error") })
    }
}
