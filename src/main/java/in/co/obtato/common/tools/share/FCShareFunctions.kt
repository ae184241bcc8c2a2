/*
 * Builds plain-text share messages and hands each one to the system chooser through an ACTION_SEND
 * intent started from the given activity. One method makes a link from the current deep link path
 * and the package name held in the shared share data, and wraps it in a message naming the current
 * menu and toolbar title. The other two methods add a store listing link built from the app name
 * resource and the package name. None of them returns a value; each call just opens the chooser.
 */
package `in`.co.obtato.common.tools.share

import android.content.Intent
import `in`.co.obtato.application.R
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.deeplinks.FCDeepLinksData

class FCShareFunctions(private val activity: MainActivity) {

    /**
     * Overwritten on each shareCurrentDeepLink call and read only within that call.
     */
    private var dynamicLinkString: String = ""

    private var shareMessage: String = ""

    internal fun shareCurrentDeepLink() {

        val link = "https://www.app-site.example//" + FCDeepLinksData.currentDeepLink

        // The site link, with the deep link path appended after the site root, goes in as the link
        // parameter, and the package name follows it as the apn parameter.
        dynamicLinkString = "https://YOUR_LINK_PREFIX.app.goo.gl/?link=" + link +
                "&apn=" + FCShareData.currentPackageName

        shareMessage = "Check this '" + FCMainData.currentMainMenu +
                " : " + FCMainData.currentToolBarTitle +
                "' in Civil Engineering Android App: " + dynamicLinkString

        // Share Intent
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        shareIntent.type = "text/plain"
        // createChooser makes the system show the app picker every time instead of using a
        // remembered default app.
        activity.startActivity(Intent.createChooser(shareIntent, "Share This Info/Tool"))

    }


    /**
     * The caller's text comes first, then a blank line, then the app name and its store listing
     * link.
     */
    internal fun shareSimpleText(text: String) {

        var textToShare = text

        textToShare += "\n\nGet More Info in " +
                activity.getString(R.string.app_name) + " App " + "https://play.google.com/store/apps/details?id=" + FreePaid.packageName

        // Share Intent
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, textToShare)
        shareIntent.type = "text/plain"
        activity.startActivity(Intent.createChooser(shareIntent, "Share This"))

    }

    internal fun shareThisApp() {


        // Share Intent
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Hey, Download This " + activity.getString(R.string.app_name)+
                " App " + "https://play.google.com/store/apps/details?id=" + FreePaid.packageName)
        shareIntent.type = "text/plain"
        activity.startActivity(Intent.createChooser(shareIntent, "Share This App"))
    }

}
