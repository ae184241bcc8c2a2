/*
 * Opens the task screen by loading FCPendingTasksFragment through FCFragmentFunctions.
 */
package `in`.co.obtato.common.tools.tasks

import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions

class FCTasksFunctions(private val activity: MainActivity) {

    /**
     * Opens the pending and completed task lists.
     */
    fun showTasks() {
        FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.common.tools.tasks.FCPendingTasksFragment")
    }
}
