/*
 * Holds app-wide mutable navigation and screen state in a singleton: the current and parent
 * fragment class names, titles, menu and category, and back-press counters. Screens and click
 * listeners copy currentFragmentClass into parentFragmentClass before switching, so the order of
 * those two writes matters. The @JvmField members are exposed to Java as plain static fields.
 */
package `in`.co.obtato.common.mainframe

import `in`.co.obtato.application.R

object FCMainData {

    internal var startedFromNotification: Boolean = false

    internal var deviceType: String = "phone"

    internal var progressBarVisible: Boolean = false

    internal var entryPoint: Int = 0

    @JvmField
    var currentToolBarTitle: String = "Civil Engineering"

    internal var currentContentTitle: String = ""

    internal var currentMainMenuType: String = ""

    internal var targetClass: String = ""

    internal var currentContentSubject: String = ""

    internal var currentCategory: String = ""

    @JvmField
    var currentMainMenu: String = ""

    @JvmField
    var parentFragmentClass: String = "in.co.obtato.common.mainframe.icici.FCICICIFragment"

    @JvmField
    var currentFragmentClass: String = "in.co.obtato.common.mainframe.icici.FCICICIFragment"

    internal var afterLoginFragment: String = "in.co.obtato.common.tools.chat.FCQuickChatFragment"

    /**
     * This field is separate from FCAdmobData.afterInterstitialFragment, which is the one
     * LocalNotesButtonClicker writes.
     */
    internal var afterInterstitialFragment: String = "in.co.obtato.common.html.FCWebViewStringPrintEmail"

    internal var gridAndDrawerItemClass: String = ""

    internal var currentContentFilter: String = ""

    internal var backpressCount: Int = 0

    internal var backPressLocked: Boolean = false

    internal const val TAG = "MainActivity"

    /**
     * Drawable ids of the icons the screens draw (the shortcuts search button).
     */
    internal object appIconsPack {
        val search: Int = R.drawable.common_search_24dp
    }
}
