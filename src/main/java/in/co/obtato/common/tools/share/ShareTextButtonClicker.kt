/*
 * Click listener that shares the text currently held in the shared share data. The text is
 * followed by a dashed divider line and a store link for the app, and is sent through the share
 * helper's simple-text method.
 */
package `in`.co.obtato.common.tools.share

import android.view.View
import `in`.co.obtato.application.R
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.mainframe.MainActivity

class ShareTextButtonClicker(private val activity: MainActivity) : View.OnClickListener {

    override fun onClick(view: View) {

        val appGoogleLinkString = "\n--------------------------\nGet More in " +
                activity.getString(R.string.app_name) + " App " +
                "https://play.google.com/store/apps/details?id=" +
                FreePaid.packageName

        FCShareFunctions(activity).shareSimpleText(FCShareData.textToShare + appGoogleLinkString)

    }

}
