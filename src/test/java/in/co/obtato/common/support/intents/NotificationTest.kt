/*
 * Starts the app at its home screen, hands a data message straight to the messaging service, and
 * checks that exactly one notification is posted on a registered channel and that replaying its
 * tap intent into the running activity starts a view of the message's link.
 */
package `in`.co.obtato.common.support.intents

import android.app.NotificationManager
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import `in`.co.obtato.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationTest {

    @Test
    fun dataMessagePostsANotificationWhoseTapOpensTheLink() {
        val app = AppDriver()
        app.waitForScreen("FCICICIFragment")
        // the service the manifest registers for MESSAGING_EVENT
        val service = Robolectric.buildService(FCFirebaseMessagingService::class.java).create().get()
        service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("operation", "visit").addData("filter", "https://www.appsite.example/offer").build())
        val manager = app.activity.getSystemService(NotificationManager::class.java)
        // single() fails the test if zero or several notifications were posted.
        val notification = shadowOf(manager).allNotifications.single()
        assertNotNull(manager.getNotificationChannel(notification.channelId))
        // savedIntent is the intent wrapped by the notification's PendingIntent, so the tap can be
        // replayed without a real click.
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals("visit", tap.getStringExtra("operation"))
        // Delivered as a new intent to the already running activity, which has to read the extras
        // and start the browser itself.
        app.controller.newIntent(tap)
        val browser = shadowOf(app.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://www.appsite.example/offer", browser.dataString)
    }
}
