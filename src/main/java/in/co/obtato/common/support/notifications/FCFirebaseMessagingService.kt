/*
 * Receives Firebase Cloud Messaging messages and posts one system notification for each.
 * onMessageReceived copies the title and body from the notification payload, and the operation,
 * filter, title and details values from the data map, into instance fields. It then calls
 * sendNotification, which reads only those fields, so they must be filled in before the call. When
 * a data payload has been seen, tapping the notification opens MainActivity with the four data
 * values as extras. onNewToken only logs the new token.
 */
package `in`.co.obtato.common.support.notifications

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import `in`.co.obtato.application.AppConstants
import `in`.co.obtato.common.mainframe.MainActivity

/**
 * These fields live as long as the service instance. They are reset at the start of each
 * message, so a message that lacks a key does not keep the value from an earlier one. extraData is
 * never set back to false.
 */
class FCFirebaseMessagingService: FirebaseMessagingService() {

    private var messageSender: String? = ""
    private var messageTitle: String? = ""
    private var messageBody: String? = ""

    /**
     * Chooses in sendNotification whether a content intent that opens MainActivity is attached.
     */
    private var extraData: Boolean = false
    private var todOperation: String = ""
    private var todFilter: String = ""
    private var todTitle: String = ""
    private var todDetails: String = ""
    /**
     * The data map from the latest message that had one; it stays null until the first such
     * message.
     */
    private var messageData: Map<String, String>? = null

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        messageSender = remoteMessage.from
        messageTitle = ""
        messageBody = ""
        todOperation = ""
        todFilter = ""
        todTitle = ""
        todDetails = ""

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // Either value may be null. Both are passed unchanged to the notification builder.
            messageBody = remoteMessage.notification!!.body
            messageTitle = remoteMessage.notification!!.title
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData() != null) {
            extraData = true

            messageData = remoteMessage.data

            // A missing key leaves the empty string set above, so MainActivity gets "" for that
            // extra rather than no extra.
            if (messageData!!.containsKey("operation")) {
                todOperation = messageData!!["operation"] as String
            }

            if (messageData!!.containsKey("filter")) {
                todFilter = messageData!!["filter"] as String
            }

            if (messageData!!.containsKey("title")) {
                todTitle = messageData!!["title"] as String
            }

            if (messageData!!.containsKey("details")) {
                todDetails = messageData!!["details"] as String
            }

        }

        // Must come last, because sendNotification takes all its content from the fields set
        // above.
        sendNotification()
    }

    /**
     * The token is only written to the log under the tag NEW_TOKEN. Nothing in this class sends it
     * anywhere.
     */
    override fun onNewToken(s: String) {
        super.onNewToken(s)

        Log.e("NEW_TOKEN", s);

    }

    private fun sendNotification() {

        val resultIntent: PendingIntent?
        var notificationBuilder: NotificationCompat.Builder

        if (extraData) {

            val mainActivityIntent = Intent(this.applicationContext, MainActivity::class.java)
            mainActivityIntent.putExtra("operation", todOperation)
            mainActivityIntent.putExtra("filter", todFilter)
            mainActivityIntent.putExtra("title", todTitle)
            mainActivityIntent.putExtra("details", todDetails)
            // If MainActivity is already at the top of its task, this existing instance receives
            // the intent instead of a new one being created, and any activities above it are
            // closed.
            mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent each time, and its
            // extras are replaced by the newest message's values.
            resultIntent = PendingIntent.getActivity(this, 0 /* Request code */, mainActivityIntent, PendingIntent.FLAG_UPDATE_CURRENT)

        } else {

            resultIntent = null

        }

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // The two builders are the same except that the second also sets the tap intent.
        if (resultIntent == null) {

            // On Android 8 and later, the notification is shown only if a channel with this ID has
            // been registered.
            notificationBuilder = NotificationCompat.Builder(this, "Civil Engineering")
                    .setSmallIcon(AppConstants.notificationIcon)
                    .setContentTitle(messageTitle)
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setColor(Color.parseColor("#AB5073"))
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setSound(defaultSoundUri)

        } else {

            notificationBuilder = NotificationCompat.Builder(this, "Civil Engineering")
                    .setSmallIcon(AppConstants.notificationIcon)
                    .setContentTitle(messageTitle)
                    .setContentText(messageBody)
                    .setAutoCancel(true)
                    .setColor(Color.parseColor("#AB5073"))
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setSound(defaultSoundUri)
                    .setContentIntent(resultIntent)

        }

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The fixed ID 0 makes each new notification replace the one shown before it, so at most
        // one is visible at a time.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build())

    }

}
