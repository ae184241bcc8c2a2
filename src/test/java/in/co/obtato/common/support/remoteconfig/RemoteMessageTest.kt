/*
 * Checks the home ticker under two sets of remote-config values. With the bundled defaults,
 * tapping the message starts nothing and no update banner shows. After defaults carrying a
 * clickable message and latest version "12" are set, the home screen is left and reopened so it is
 * rebuilt. It then shows the new message, whose tap opens its link, and an update banner that
 * opens the free edition's store page.
 */
package `in`.co.obtato.common.support.remoteconfig

import android.view.View
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import `in`.co.obtato.AppDriver
import `in`.co.obtato.application.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RemoteMessageTest {

    @Test
    fun tickerShowsTheDefaultMessageAndAClickableOneOrANewerVersionOpensItsPage() {
        val app = AppDriver()
        app.waitForScreen("FCICICIFragment")
        // offline the defaults of R.xml.remoteconfig apply: viewable in the free edition, not
        // clickable, and the latest version is this one
        app.tap("Welcome!! Please provide your feedback")
        // A null next activity means the tap started no intent at all.
        assertNull(shadowOf(app.activity).nextStartedActivity)
        // Hidden because the default latest version matches the running one.
        assertFalse(app.activity.findViewById<View>(R.id.updateView).isShown)
        // the values a fetch would bring when a newer version is out
        val fetched = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("ceapp_message" to "Version 12 is out",
            "ceapp_free_viewable" to true, "ceapp_clickable" to true, "ceapp_link" to "https://www.appsite.example/news",
            "ceapp_latest_version" to "12"))
        // setDefaultsAsync returns a Task, so the new values are only readable once it completes.
        app.waitFor("new values") { fetched.isComplete }
        // Going to the user details screen and back rebuilds the home fragment, which reads the
        // new values.
        app.activity.findViewById<View>(R.id.front_profile_image).performClick()
        app.waitForScreen("JCUserDetailsFragment")
        app.back()
        app.waitForScreen("FCICICIFragment")
        app.tap("Version 12 is out")
        assertEquals("https://www.appsite.example/news", shadowOf(app.activity).nextStartedActivity.dataString)
        app.tap("Update Available")
        // The update button opens the free edition's store page.
        assertEquals("market://details?id=in.co.obtato.civilengineering.free", shadowOf(app.activity).nextStartedActivity.dataString)
    }
}
