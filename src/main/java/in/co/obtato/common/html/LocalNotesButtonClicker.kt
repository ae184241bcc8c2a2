/*
 * Click listener that puts its page title and local page name into FCHtmlData and moves the
 * current fragment name into the parent slot. It then names FCWebViewLocal as FCAdmobData's
 * after-interstitial fragment before reaching activity.admobFunctions.
 */
package `in`.co.obtato.common.html

import android.view.View
import `in`.co.obtato.common.admob.FCAdmobData
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity

internal class LocalNotesButtonClicker(
    private val activity: MainActivity, private val pageTitle: String, private val localPage: String
) : View.OnClickListener {

    override fun onClick(v: View) {
        FCHtmlData.webviewTitle = pageTitle
        FCHtmlData.localWebPage = localPage
        FCMainData.parentFragmentClass = FCMainData.currentFragmentClass
        FCAdmobData.afterInterstitialFragment = "in.co.obtato.common.html.FCWebViewLocal"
        activity.admobFunctions
    }
}
