/*
 * Sends the user to the paid app's store listing and routes between the buy screen, paid-only
 * fragments and a thank-you screen, using the FreePaid.proVersion flag and fragment loading by
 * class name.
 */
package `in`.co.obtato.common.tools.freepaid

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions

class FCFreePaidFunctions(private val activity: MainActivity) {



    fun buyPro() {

        // The market: URI is tried first. If no activity can handle it, the catch falls back to
        // the same listing as an https Play Store web page.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data =
                Uri.parse("market://details?id=in.co.obtato.civilengineering.paid")
            activity.startActivity(intent)
        } catch (anfe: ActivityNotFoundException) {

            val intent = Intent(Intent.ACTION_VIEW)
            intent.data =
                Uri.parse("https://play.google.com/store/apps/details?id=in.co.obtato.civilengineering.paid")
            activity.startActivity(intent)
        }

    }

    /**
     * proFragment is a class name relative to "in.co.obtato.". For example, "tools.x.Y" loads
     * "in.co.obtato.tools.x.Y".
     */
    fun showProFragment(proFragment: String) {

        // In the free version the requested fragment is ignored and the buy screen loads instead;
        // for example, "tools.x.Y" with proVersion false never loads "in.co.obtato.tools.x.Y".
        if (!FreePaid.proVersion) {

            FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.common.tools.freepaid.JCBuyProFragment")
        } else {

            FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato." + proFragment)
        }

    }

    fun showProThanks() {

        // Loads the thank-you screen by its fully qualified class name, and does not check
        // proVersion.
        FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.common.tools.freepaid.JCProThanksFragment")

    }

}
