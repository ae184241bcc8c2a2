/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification.
 * onMessageReceived clears the per-message fields, takes title and body from the notification
 * payload and the operation, filter, title and details values from the data map, then calls
 * sendNotification, which reads those same fields back. When extraData is set, tapping the
 * notification opens MainActivity carrying those values as extras under the keys FCHandleIntent
 * reads. New registration tokens are only logged.
 */
package `in`.co.obtato.common.support.intents

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import `in`.co.obtato.application.AppConstants
import `in`.co.obtato.common.mainframe.MainActivity

class FCFirebaseMessagingService : FirebaseMessagingService() {
    /**
     * These fields are reset at the start of each message, so a key missing from a later message
     * does not keep the value an earlier one set.
     */
    private var extraData = false
    private var messageSender: String? = ""
    private var messageTitle: String? = ""
    private var messageBody: String? = ""
    private var todOperation = ""
    private var todFilter = ""
    private var todTitle = ""
    private var todDetails = ""
    private var messageData: Map<String, String>? = null

    private fun sendNotification() {

        // A PendingIntent is built only when extraData is true; otherwise intent is null and the
        // second builder below attaches no content intent.
        val intent: PendingIntent? = if (extraData) {
            val oldIntent = Intent(applicationContext, MainActivity::class.java)
            oldIntent.putExtra("operation", todOperation)
            oldIntent.putExtra("filter", todFilter)
            oldIntent.putExtra("title", todTitle)
            oldIntent.putExtra("details", todDetails)
            // If MainActivity is already in the task, activities above it are finished and,
            // because of SINGLE_TOP, that instance receives the intent through onNewIntent instead
            // of being recreated.
            oldIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // Request code 0 with FLAG_UPDATE_CURRENT always yields the same PendingIntent, so a
            // newer message replaces the extras that an older notification would have opened with.
            // FLAG_IMMUTABLE: Android 12 and later refuse a PendingIntent without a mutability flag.
            PendingIntent.getActivity(this, 0, oldIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        } else
            null
        val uri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The two builders differ only in setContentIntent, which is skipped when there is no
        // PendingIntent.
        val builder: NotificationCompat.Builder = if (intent != null)
            // This channel id must be the same string as the id of the channel created below.
            NotificationCompat.Builder(this, "Civil Engineering")
                .setSmallIcon(AppConstants.notificationIcon)
                .setContentTitle(messageTitle)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setColor(Color.parseColor("#AB5073"))
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setSound(uri)
                .setContentIntent(intent)
        else
            NotificationCompat.Builder(this, "Civil Engineering")
                .setSmallIcon(AppConstants.notificationIcon)
                .setContentTitle(messageTitle)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setColor(Color.parseColor("#AB5073"))
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setSound(uri)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Android 8 and later show a notification only on a channel that exists; creating it again
        // changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(
                NotificationChannel("Civil Engineering", "Civil Engineering", NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
        // A fixed id of 0 means each new message replaces the notification shown for the previous
        // one instead of stacking.
        notificationManager.notify(0, builder.build())
    }

    /**
     * Firebase calls this for data messages, and for notification messages only while the app is
     * in the foreground.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        messageSender = remoteMessage.from
        messageTitle = ""
        messageBody = ""
        todOperation = ""
        todFilter = ""
        todTitle = ""
        todDetails = ""
        // Without a notification payload the title and body stay empty; a payload whose title or
        // body is null passes that null on.
        if (remoteMessage.notification != null) {
            messageBody = remoteMessage.notification!!.body
            messageTitle = remoteMessage.notification!!.title
        }
        if (remoteMessage.data != null) {
            extraData = true
            messageData = remoteMessage.data
            // Each key is copied only when present, so a missing one keeps the empty string set
            // above.
            if (messageData!!.containsKey("operation"))
                todOperation = messageData!!["operation"] as String
            if (messageData!!.containsKey("filter"))
                todFilter = messageData!!["filter"] as String
            if (messageData!!.containsKey("title"))
                todTitle = messageData!!["title"] as String
            if (messageData!!.containsKey("details"))
                todDetails = messageData!!["details"] as String
        }
        // Must run after the fields are filled, since sendNotification reads them instead of
        // taking parameters.
        sendNotification()
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The token is only written to the log at error level; nothing in this class sends it
        // anywhere.
        Log.e("NEW_TOKEN", token)
    }
}
