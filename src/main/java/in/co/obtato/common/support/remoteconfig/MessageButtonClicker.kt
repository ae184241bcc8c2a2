package `in`.co.obtato.common.support.remoteconfig

import android.view.View
import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity

/**
 * Opens the remote message's link in the browser when the message is marked clickable.
 */
class MessageButtonClicker(private val activity: MainActivity, private val title: String, private val link: String) : View.OnClickListener {
    override fun onClick(v: View) {
        if (FCRemoteConfigData.messageClickable) {
            FCMainData.currentToolBarTitle = title
            FCHtmlFunctions().openPageInBrowser(activity, FCRemoteConfigData.messageLink.ifEmpty { link })
        }
    }
}
