package `in`.co.obtato.common.admob

import com.google.android.gms.ads.MobileAds
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.mainframe.MainActivity

/**
 * Built with the activity (before onCreate), so it touches no view here.
 */
class FCAdmobFunctions(private val activity: MainActivity) {
    var googleMobileAdsConsentManager: GoogleMobileAdsConsentManager? = null

    /**
     * Ads run in the free edition only.
     */
    fun setupGoogleAd() {
        if (FreePaid.proVersion) return
        googleMobileAdsConsentManager = GoogleMobileAdsConsentManager()
        MobileAds.initialize(activity)
    }
}
