/*
 * Acts on the values stored in FCFirebaseData. For a "visit" operation, it sets navigation state
 * in FCMainData and FCHtmlData, then opens the filter value as a web page.
 */
package `in`.co.obtato.common.support.notifications

import `in`.co.obtato.common.html.FCHtmlData
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity

class FCNotificationsFunctions(private val activity: MainActivity) {

    fun handleFirebaseNotification() {
        // Any other operation, including null, does nothing.
        if (FCFirebaseData.operation == "visit") {
            FCMainData.parentFragmentClass = "in.co.obtato.common.mainframe.icici.FCICICIFragment"
            // Throws if a "visit" operation arrives with no filter.
            FCHtmlData.internetWebPage = FCFirebaseData.filter!!
            FCMainData.currentContentTitle = "Civil Engineering"
            FCHtmlFunctions().openPageInBrowser(activity, FCHtmlData.internetWebPage)
        }
    }

}
