/*
 * Carries out the action for the chosen options-menu item: share, rate, app gallery, buying pro,
 * the ad inspector or the privacy options form. Each branch builds a new helper from the activity
 * every time it is chosen. Every id, including unknown ones, returns true, so the caller always
 * treats the tap as handled. The admob argument is used only to reach its consent manager.
 */
package `in`.co.obtato.common.mainframe.menu

import android.widget.Toast

import com.google.android.gms.ads.MobileAds
import android.view.MenuItem

import `in`.co.obtato.application.R
import `in`.co.obtato.common.admob.FCAdmobFunctions
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.marketing.FCMarketingFunctions
import `in`.co.obtato.common.tools.freepaid.FCFreePaidFunctions
import `in`.co.obtato.common.tools.rate.FCRateFunctions
import `in`.co.obtato.common.tools.share.FCShareFunctions

class DropdownMenu (private val activity: MainActivity){
    fun goMenu(item: MenuItem, admob: FCAdmobFunctions): Boolean {
        return when (item.itemId) {
            R.id.menu_item_share -> {
                val share = FCShareFunctions(activity)
                share.shareThisApp()
                true
            }
            R.id.menu_item_rate -> {
                val rate =
                    FCRateFunctions(activity)
                rate.rateThisApp()
                true
            }
            R.id.menu_item_apps -> {
                val marketing =
                    FCMarketingFunctions(activity)
                marketing.showAppGallery()
                true
            }
            R.id.menu_item_buy -> {
                val freePaid =
                    FCFreePaidFunctions(activity)
                freePaid.buyPro()
                true
            }
            R.id.ad_inspector -> {
                // When the inspector closes with an error, its message is shown as a short toast.
                MobileAds.openAdInspector(activity) { error ->
                    // Error will be non-null if ad inspector closed due to an error.
                    error?.let { Toast.makeText(activity, error.message, Toast.LENGTH_SHORT).show() }
                }
                true
            }
            // If the consent manager is null, no form opens, but the item still counts as handled.
            R.id.privacy_settings -> {
                // Handle changes to user consent.
                admob.googleMobileAdsConsentManager?.showPrivacyOptionsForm(
                    activity
                ) { formError ->
                    if (formError != null) {
                        Toast.makeText(activity, formError.message, Toast.LENGTH_SHORT)
                            .show()
                    }
                }
                true
            }
            else -> {
                // Ids that no branch handles are still reported as consumed.
                true
            }
        }
    }
}
