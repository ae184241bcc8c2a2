package `in`.co.obtato.common.tools.simplecalculator

import `in`.co.obtato.common.mainframe.MainActivity

class FCSimpleCalculatorFunctions(private val activity: MainActivity) {

    /**
     * Shows the simple calculator dialog over the current screen.
     */
    fun showSimpleCalculator() {
        JCSimpleCalculatorFragment().show(activity.supportFragmentManager, "simpleCalculator")
    }
}
