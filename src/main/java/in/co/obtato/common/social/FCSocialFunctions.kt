package `in`.co.obtato.common.social

import android.content.Intent
import android.net.Uri
import `in`.co.obtato.application.AppStaticGlobals
import `in`.co.obtato.common.mainframe.MainActivity

/**
 * Opens the app's social pages in the browser: the Facebook page and group of AppStaticGlobals,
 * and placeholder pages for the others. There is no Twitter account (AppStaticGlobals.twitterUrl),
 * which is said in a toast.
 */
class FCSocialFunctions(private val activity: MainActivity) {

    private fun openInBrowser(url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun visitFacebookPage() {
        openInBrowser(AppStaticGlobals.facebookPageUrl)
    }

    fun visitFacebookGroup() {
        openInBrowser(AppStaticGlobals.facebookGroupUrl)
    }

    fun visitInstagramAccount() {
        openInBrowser("https://www.instagram.com/examplepage/")
    }

    fun visitTwitterAccount() {
        activity.dialogBoxFunctions.fctoast(AppStaticGlobals.twitterUrl)
    }

    fun openYoutubeChannel() {
        openInBrowser("https://www.youtube.com/@examplepage")
    }

    fun visitLinkedinProfile() {
        openInBrowser("https://www.linkedin.com/company/examplepage/")
    }
}
