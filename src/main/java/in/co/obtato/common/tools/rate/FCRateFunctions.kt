package `in`.co.obtato.common.tools.rate

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.mainframe.MainActivity

class FCRateFunctions(private val activity: MainActivity) {

    /**
     * Opens this edition's page in the store app, or its web page when no store app is there.
     */
    fun rateThisApp() {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + FreePaid.packageName)))
        } catch (anfe: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + FreePaid.packageName)))
        }
    }
}
