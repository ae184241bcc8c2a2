package `in`.co.obtato.application

import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.mainframe.ParentClass
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions

/**
 * Runs the home-grid tile or drawer row that was tapped. Its fields are already stored in
 * FCMainData: the row's javaclass (relative to "in.co.obtato.", as in the contents rows) names the
 * screen, a titles list for the row's type or subject, or a tool.
 */
class DrawerAndFrontMenu(private val activity: MainActivity) {

    fun runFrontAndDrawerMenuItem() {
        FCMainData.entryPoint = ParentClass.FRONTGRID
        FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato." + FCMainData.gridAndDrawerItemClass)
    }
}
