package `in`.co.obtato.common.marketing

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import `in`.co.obtato.common.mainframe.MainActivity

class FCMarketingFunctions(private val activity: MainActivity) {

    /**
     * The publisher's other apps: its developer page in the store app, or on the web.
     */
    fun showAppGallery() {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + PUBLISHER)))
        } catch (anfe: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + PUBLISHER)))
        }
    }

    /**
     * Called at every start. This version shows the publisher's apps on the store page itself
     * (showAppGallery) and no screen reads a local gallery table, so there is nothing to copy.
     */
    fun updateAppGalleryTable() {
    }

    companion object {
        private const val PUBLISHER = "Obtato"
    }
}
