/*
 * On click, this listener checks for an internet connection. If one is available, it records the
 * current fragment as parent, builds a web address from the current deep link and opens it in the
 * browser. If not, it shows an alert.
 */
package `in`.co.obtato.common.html

import android.view.View
import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.deeplinks.FCDeepLinksData

class VisitDeepLinkWebPageClicker(private val activity: MainActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        if (FCHtmlFunctions().isInternetAvailable(activity)) {
            FCMainData.parentFragmentClass = FCMainData.currentFragmentClass
            FCHtmlData.internetWebPage = "https://www.sample.example//" + FCDeepLinksData.currentDeepLink + "/"
            FCHtmlFunctions().openPageInBrowser(activity, FCHtmlData.internetWebPage)
        } else activity.dialogBoxFunctions.alertStringResource(R.string.internetconnectionrequiredforarticle)
    }
}
