/*
 * Click listener that opens the settings screen by asking the fragment helper to load that
 * fragment by its fully qualified class name.
 */
package `in`.co.obtato.common.tools.settings

import android.view.View
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions

class AppSettingsButtonClicker(private val activity: MainActivity) : View.OnClickListener {

    override fun onClick(view: View) {

        FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.common.tools.settings.FCAppSettings")

    }

}
