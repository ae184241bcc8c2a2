package `in`.co.obtato.common.admob

object FCAdmobData {
    /**
     * Fragment to open once an interstitial ad has been shown.
     */
    var afterInterstitialFragment: String = ""
}
