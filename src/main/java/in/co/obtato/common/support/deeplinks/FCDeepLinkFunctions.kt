/*
 * Routes incoming links to screens. Dynamic links come from the activity's launch intent through
 * Firebase Dynamic Links, and web links arrive as plain strings. In both paths the code sets the
 * main menu type, strips the site prefix and stores the remainder in
 * FCDeepLinksData.currentDeepLink. It then opens either the units converter fragment by class name
 * or, on an IO coroutine, FCStartDeepLinkFragment. The intent data is cleared afterwards.
 */
package `in`.co.obtato.common.support.deeplinks

import android.net.Uri
import android.util.Log

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

import `in`.co.obtato.common.html.FCHtmlFunctions
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FCDeepLinkFunctions(private val activity: MainActivity) {

    fun handleDynamicLink() {
        val dynamicLink = FirebaseDynamicLinks.getInstance().getDynamicLink(activity.intent)
        dynamicLink
            .addOnSuccessListener(activity) { pendingDynamicLinkData: PendingDynamicLinkData? ->
                if (pendingDynamicLinkData != null) {
                    // The listener runs asynchronously once the link lookup completes, and it does
                    // nothing when no pending link exists.
                    FCMainData.currentMainMenuType = "type"
                    val deepLink: Uri?
                    deepLink = pendingDynamicLinkData.link
                    FCDeepLinksData.currentDeepLink = deepLink.toString()
                    FCDeepLinksData.currentDeepLink = FCDeepLinksData.currentDeepLink
                        .replace("https://www.site.example//", "")
                    Log.d("ContentsTable", FCDeepLinksData.currentDeepLink)
                    if (FCDeepLinksData.currentDeepLink == "units-converter") {
                        FCFragmentFunctions(activity).loadFragmentByName(
                            "in.co.obtato.common.tools.unitsconverter.JCUnitsConverterFragment"
                        )
                    } else {
                        // Each call creates a new scope on the IO dispatcher, and that scope is
                        // not tied to the activity's lifecycle.
                        CoroutineScope(Dispatchers.IO).launch {
                            val fcStartDeepLinkFragment = FCStartDeepLinkFragment(activity)
                            fcStartDeepLinkFragment.startFragmentFromDeepLink()
                        }
                    }
                }
            }
            .addOnFailureListener(activity) { }

        // This runs right after the listeners are registered, before the asynchronous result
        // arrives. The intent was already passed to getDynamicLink above.
        activity.intent.data = null
    }

    fun handleWeblink(webLink: String) {
        // Only the exact site root opens the blog in a browser. Any other string containing the
        // root is treated as a deep link, and anything else changes nothing apart from clearing
        // the intent data.
        if (webLink == "https://www.site.example/") {
            FCHtmlFunctions().visitBlogInBrowser(activity)
        } else if (webLink.contains("https://www.site.example/")) {
            FCMainData.currentMainMenuType = "type"

            FCDeepLinksData.currentDeepLink = webLink
                .replace("https://www.site.example//", "")
            CoroutineScope(Dispatchers.IO).launch {
                val fcStartDeepLinkFragment = FCStartDeepLinkFragment(activity)
                fcStartDeepLinkFragment.startFragmentFromDeepLink()
            }
        }

        activity.intent.data = null
    }



}
