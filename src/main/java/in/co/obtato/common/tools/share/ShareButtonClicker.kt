package `in`.co.obtato.common.tools.share

import android.view.View
import `in`.co.obtato.common.mainframe.MainActivity

/**
 * Shares the screen that is open, by the deep link its menu row or list row stored.
 */
class ShareButtonClicker(private val activity: MainActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        FCShareFunctions(activity).shareCurrentDeepLink()
    }

}
