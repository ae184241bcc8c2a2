package `in`.co.obtato.common.support.backbutton

import android.widget.Toast
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions

class FCBackButtonFunctions(private val activity: MainActivity) {

    /**
     * Opens the parent of the current screen. The home grid has no parent ("none"): there the
     * first press asks for a second one, and the second press closes the app.
     */
    fun goBack() {
        if (FCMainData.backPressLocked) return
        if (FCMainData.parentFragmentClass == "none") {
            FCMainData.backpressCount++
            if (FCMainData.backpressCount > 1) {
                activity.finish()
            } else {
                Toast.makeText(activity, "Press back again to exit", Toast.LENGTH_SHORT).show()
            }
        } else {
            FCFragmentFunctions(activity).loadFragmentByName(FCMainData.parentFragmentClass)
        }
    }
}
