/*
 * Routes an intent that reached MainActivity. A VIEW intent's URI is stored in
 * FCHtmlData.internetWebPage and passed to the activity's deep-link handler. Any other intent has
 * its extras copied into FCFirebaseData, and when both operation and filter are present the launch
 * is marked as started from a notification. For the "visit" operation the filter value is used as
 * the page address, the parent fragment and toolbar title are set, and the page opens in a
 * browser.
 */
package `in`.co.obtato.common.support.intents

import android.content.Intent

import `in`.co.obtato.common.html.FCHtmlData
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity

class FCHandleIntent(private val activity: MainActivity) {

    fun handleIntent(intent: Intent) {
        if (intent.action == Intent.ACTION_VIEW) {
            FCHtmlData.internetWebPage = intent.data.toString()
            activity.fcDeepLinkFunctions.handleWeblink(FCHtmlData.internetWebPage)
        } else {
            val bundle = intent.extras
            if (bundle != null) {
                FCFirebaseData.operation = bundle.getString("operation")
                FCFirebaseData.filter = bundle.getString("filter")
                FCFirebaseData.title = bundle.getString("title")
                FCFirebaseData.details = bundle.getString("details")
                FCFirebaseData.image = bundle.getString("image")
                if (FCFirebaseData.operation != null && FCFirebaseData.filter != null) {
                    FCMainData.startedFromNotification = true
                    if (FCFirebaseData.operation == "visit") {
                        FCMainData.parentFragmentClass =
                            "in.co.obtato.common.mainframe.icici.FCICICIFragment"
                        FCHtmlData.internetWebPage = FCFirebaseData.filter!!
                        FCMainData.currentToolBarTitle = "Civil Engineering"
                        FCHtmlFunctions().openPageInBrowser(
                            activity,
                            FCHtmlData.internetWebPage
                        )
                    }
                }
            }
        }
    }
}
