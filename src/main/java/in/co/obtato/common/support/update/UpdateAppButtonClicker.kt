/*
 * Opens the store listing for the running package, so each edition reaches its own page; when no
 * app handles market links, the same page opens as a web address.
 */
package `in`.co.obtato.common.support.update

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import `in`.co.obtato.common.mainframe.MainActivity

/**
 * Opens this edition's store page, where the newer version can be installed.
 */
class UpdateAppButtonClicker(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.packageName)))
        } catch (anfe: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)))
        }
    }
}
