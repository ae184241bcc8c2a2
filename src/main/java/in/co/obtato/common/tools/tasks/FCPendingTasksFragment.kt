package `in`.co.obtato.common.tools.tasks

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import `in`.co.obtato.application.R
import `in`.co.obtato.application.databinding.FcTasksRecyclerviewLayoutBinding
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The layout is passed to the Fragment constructor, so onViewCreated binds to the already inflated
 * view instead of inflating it.
 */
class FCPendingTasksFragment: Fragment(R.layout.fc_tasks_recyclerview_layout) {
    //Define a variable to store the current activity
    internal lateinit var activity: MainActivity
    //Declare a binding object
    private lateinit var binding: FcTasksRecyclerviewLayoutBinding
    //Create a task category string
    private var taskCategory = "miscellaneous"
    //Create a mutable list to store the pending tasks
    private var pendingTaskList = arrayListOf<FCTaskRecord>()
    //Create a mutable list to store the completed tasks
    private var completedTaskList = arrayListOf<FCTaskRecord>()

    /** This on View Created gets initiates whenever someone opens the Tasks fragment. It needs to do these things:
     *  1. Set the fragment and sub menu names in the main data, along with canonical name.
     *  2. Get the reference to the activity.
     *  3. Set the title of the activity.
     *  4. Hide the ad view.
     *  5. When Add task FAB is clicked, call the Add/Edit task fragment in drafting mode.
     *  6. Show pending tasks.
     *  7. Show completed tasks.
     *  8. When the recyclerview is scrolled down, shrink the new task FAB. When it is scrolled up, extend the FAB.
     * */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Initialize binding
        binding = FcTasksRecyclerviewLayoutBinding.bind(view)
        //Initialize the activity
        activity = (getActivity() as MainActivity)
        //Update main data
        FCMainData.parentFragmentClass = "in.co.obtato.common.mainframe.icici.FCICICIFragment"
        // Same text as the toolbar title set below; keep the two in step.
        FCMainData.currentMainMenu = "Civil Eng. TODO"
        // Non-null here because this is a named top-level class; canonicalName is null only for
        // local or anonymous classes.
        FCMainData.currentFragmentClass = this.javaClass.canonicalName!!
        //Hide ad view
        activity.adView?.visibility = View.GONE
        //Set the title of the activity
        activity.toolbar.title = "Civil Eng. TODO"
        //When New Task FAB is clicked, call the drafting fragment in new task mode
        binding.newTaskButton.setOnClickListener {
            // FCTasksData is a shared singleton, so an earlier edit may have left this true; reset
            // it so the loaded fragment opens in new task mode.
            FCTasksData.isEditMode = false
            // Loaded by fully qualified class name, so renaming or moving that fragment must be
            // mirrored in this string.
            FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.common.tools.tasks.FCAddEditTaskFragment")
        }
        //When the recyclerview is scrolled down, shrink the new task FAB. When it is scrolled up, extend the FAB.
        binding.nestedScrollview.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            if (scrollY > oldScrollY){
                // A scroll with no vertical change matches neither branch, so the button keeps its
                // current state.
                binding.newTaskButton.shrink()
            } else if (scrollY < oldScrollY) {
                binding.newTaskButton.extend()
            }
        })
        //Create a coroutine
        CoroutineScope(Dispatchers.IO).launch {
            //Create a task list loader coroutine
            val taskListLoadCoroutine = FCLoadTaskListCoroutine(
                activity, binding.pendingTasksList, binding.completedTasksList, taskCategory,
                pendingTaskList, completedTaskList, binding.completedTasksHeader.textView)
            //Launch it
            taskListLoadCoroutine.loadTaskLists()
        }
    }
}
