/*
 * Swaps the screen in MainActivity's container, choosing the fragment by class name. The toolbar
 * is made visible, and so is the ad view when the build is not pro. The named class is then built
 * through its no-argument constructor, given an empty argument Bundle, and put in place by a
 * replace transaction added to the back stack. Both methods follow these same steps, and only the
 * first one sets slide animations.
 */
package `in`.co.obtato.common.support.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import `in`.co.obtato.application.R
import `in`.co.obtato.common.FreePaid
import `in`.co.obtato.common.mainframe.MainActivity

class FCFragmentFunctions(private val activity: MainActivity) {
    fun loadFragmentByName(classname: String) {
        try {
            activity.toolbar.visibility = View.VISIBLE
            if (!FreePaid.proVersion) {
                activity.adView?.visibility = View.VISIBLE
            }
            // Through reflection, the name must be a fully qualified class with a public
            // no-argument constructor. If this fails, or if the class is not a Fragment at the
            // cast, the catch below ends the method with no transaction, and the toolbar and ad
            // view stay visible.
            val fragment = Class.forName(classname).getDeclaredConstructor().newInstance()
            fragment.javaClass.getMethod("setArguments", Bundle::class.java)
                .invoke(fragment, Bundle())
            val lFragTransac: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
            lFragTransac.setCustomAnimations(
                R.animator.fragment_slide_right_enter, R.animator.fragment_slide_right_exit,
                R.animator.fragment_slide_left_enter, R.animator.fragment_slide_left_exit
            )
            lFragTransac.replace(R.id.container, fragment as Fragment, null)
            // Because the transaction is on the back stack, Back returns to the previous fragment
            // and plays the last two animations.
            lFragTransac.addToBackStack(null)
            lFragTransac.commit()
        } catch (e: Exception) {

        }
    }
    fun loadFragmentByNameWithoutAnimation(classname: String) {
        try {
            activity.toolbar.visibility = View.VISIBLE
            if (!FreePaid.proVersion) {
                activity.adView?.visibility = View.VISIBLE
            }
            val fragment = Class.forName(classname).getDeclaredConstructor().newInstance()
            fragment.javaClass.getMethod("setArguments", Bundle::class.java)
                .invoke(fragment, Bundle())
            val lFragTransac: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
            lFragTransac.replace(R.id.container, fragment as Fragment, null)
            lFragTransac.addToBackStack(null)
            lFragTransac.commit()
        } catch (e: Exception) {

        }
    }
}
