/*
 * Each click loads the fragment named by fragmentName with animation, reading the name when the
 * click happens, so later changes apply.
 */
package `in`.co.obtato.common.support.fragment

import android.view.View
import `in`.co.obtato.common.mainframe.MainActivity

class OpenFragmentButtonClicker(private val activity: MainActivity, internal var fragmentName: String
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        FCFragmentFunctions(activity).loadFragmentByName(fragmentName)
    }
}
