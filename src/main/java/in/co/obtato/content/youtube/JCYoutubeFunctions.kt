package `in`.co.obtato.content.youtube

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import `in`.co.obtato.common.mainframe.MainActivity

class JCYoutubeFunctions(private val activity: MainActivity) {

    /**
     * Plays the video in the YouTube app, or in the browser where that app is missing.
     */
    fun openYoutubeVideo(youtubeID: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$youtubeID")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=$youtubeID")))
        }
    }
}
