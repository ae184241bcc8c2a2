/*
 * Shows pending task records in a RecyclerView, binding each row's title, note, a date line, a
 * cycling colour strip and a star checkbox. Tapping a row's details stores that record in
 * FCTasksData and opens the add/edit fragment by class name. Ticking the completion checkbox marks
 * the record done, moves it to the front of the linked completed-tasks adapter's data and writes
 * the change on an IO coroutine. Toggling the star updates the record in place and persists it the
 * same way. The adapter works directly on the list it is given, and setCompletedTasksAdapter must
 * be called before a completion for the record to reach the completed list.
 */
package `in`.co.obtato.common.tools.tasks

import android.content.ContentValues
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.fragment.FCFragmentFunctions
import `in`.co.obtato.common.support.time.FCTimeFunctions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PendingTasksRecyclerViewAdapter(internal var activity: MainActivity,
                                      private var taskList: ArrayList<FCTaskRecord>,
                                      private var completedTasksHeader: TextView) : RecyclerView.Adapter<PendingTasksRecyclerViewAdapter.MyViewHolder>() {

    /**
     * Rows cycle through these five colours by position, so position 7 gives index 7 % 5 = 2, the
     * third colour.
     */
    private val leftImageColors = intArrayOf(0xFFFFDC89.toInt(), 0xFFFF89B5.toInt(),
            0xFF668DE5.toInt(), 0xFF5AD0E5.toInt(), 0xFFCFF381.toInt())

    /**
     * Returns the backing list itself, so changes made through it alter what this adapter shows
     * but still need a notify call.
     */
    val data: ArrayList<FCTaskRecord>
        get() = taskList

    /**
     * Stays null until setCompletedTasksAdapter is called; removeItem then only drops the record
     * from this list.
     */
    private var completedTasksAdapter: CompletedTasksRecyclerViewAdapter? = null

    /**
     * Each view is looked up as nullable, so binding skips any id that the inflated layout lacks.
     */
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var rowContainer: LinearLayout? = itemView.findViewById(R.id.row_container)
        var taskDetailsLinearLayout: LinearLayout? = itemView.findViewById(R.id.task_details_linear_layout)
        var titleView: TextView? = itemView.findViewById(R.id.task_title)
        var noteView: TextView? = itemView.findViewById(R.id.task_note)
        var leftimage: ImageView? = itemView.findViewById(R.id.left_image)
        var taskCompletedButton: CheckBox? = itemView.findViewById(R.id.task_delete)
        var starTaskButton: CheckBox? = itemView.findViewById(R.id.starred)
        var dueDateView: TextView? = itemView.findViewById(R.id.due_date)

    }

    override fun getItemCount(): Int {
        return taskList.size
    }

    override fun onBindViewHolder(mViewHolder: MyViewHolder, position: Int) {

        if (mViewHolder.titleView != null)
            mViewHolder.titleView!!.text = taskList[position].taskTitle

        if (mViewHolder.noteView != null)
            mViewHolder.noteView!!.text = taskList[position].taskNote

        val creationString = "Created on : " + FCTimeFunctions.convertLongToDate(taskList[position].creationDate)
        // A dueDate of 0 means no due date, so the creation date is shown instead. When allDay is
        // 1 only the date is shown; otherwise the date and time are shown.
        if (taskList[position].dueDate == 0L) {
            if (mViewHolder.dueDateView != null)
                mViewHolder.dueDateView!!.text = creationString
        } else if (taskList[position].allDay == 1) {
            val taskTimeInDateString = "Due : " + FCTimeFunctions.convertLongToDate(taskList[position].dueDate)
            if (mViewHolder.dueDateView != null)
                mViewHolder.dueDateView!!.text = taskTimeInDateString
        } else {
            val taskTimeInDateString = "Due : " + FCTimeFunctions.convertLongToDateTime(taskList[position].dueDate)
            if (mViewHolder.dueDateView != null)
                mViewHolder.dueDateView!!.text = taskTimeInDateString
        }


        val colorPos = position % 5
        if (mViewHolder.leftimage != null)
            mViewHolder.leftimage!!.setBackgroundColor(leftImageColors[colorPos])

        if (mViewHolder.starTaskButton != null)
            mViewHolder.starTaskButton!!.isChecked = taskList[position].starred == 1

        if (mViewHolder.taskCompletedButton != null)
            // Always reset to unchecked because a recycled view could otherwise keep the tick from
            // an earlier row.
            mViewHolder.taskCompletedButton!!.isChecked = false

        //click on task details
        if (mViewHolder.taskDetailsLinearLayout != null)
            mViewHolder.taskDetailsLinearLayout!!.setOnClickListener {

                // Sets the shared edit state before the add/edit fragment is loaded by name.
                FCTasksData.editTaskRecord = taskList[position]
                FCTasksData.isEditMode = true

                val fCFragmentFunctions = FCFragmentFunctions(activity)

                fCFragmentFunctions.loadFragmentByName("in.co.obtato.common.tools.tasks.FCAddEditTaskFragment")
            }


        //on check button - mark the task completed
        if (mViewHolder.taskCompletedButton != null)
            mViewHolder.taskCompletedButton!!.setOnClickListener {
                // Rereads the current position at click time; NO_POSITION means the row is no
                // longer bound to an item, so the click is ignored.
                val position = mViewHolder.adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener

                val taskID = taskList[position].taskID
                // The value 3 marks completion here and in the "done" column written below.
                taskList[position].taskDone = 3

                // The list change happens first and the database write runs afterwards off the
                // main thread; the UI does not wait for it or undo anything if it fails.
                removeItem(position)

                val values = ContentValues()
                values.put("done", 3) //meaning task completed
                CoroutineScope(Dispatchers.IO).launch {
                    FCUpdateTaskCoroutine(activity, values, taskID, "done").updateTask()
                }
            }

        if (mViewHolder.starTaskButton != null)
            mViewHolder.starTaskButton!!.setOnClickListener {
                val position = mViewHolder.adapterPosition
                if (position == RecyclerView.NO_POSITION) return@setOnClickListener
                val fcTaskRecord = taskList[position]
                // The CheckBox has already toggled when the click listener runs, so isChecked is
                // the new state.
                if (mViewHolder.starTaskButton!!.isChecked) {
                    fcTaskRecord.starred = 1
                    // Rebinding makes the checkbox match the updated starred value.
                    notifyItemChanged(position)
                    val values = ContentValues()
                    values.put("starred", 1)
                    CoroutineScope(Dispatchers.IO).launch {
                        FCUpdateTaskCoroutine(activity, values, fcTaskRecord.taskID, "starred").updateTask()
                    }
                } else {
                    fcTaskRecord.starred = 0
                    notifyItemChanged(position)
                    val values = ContentValues()
                    values.put("starred", 0)
                    CoroutineScope(Dispatchers.IO).launch {
                        FCUpdateTaskCoroutine(activity, values, fcTaskRecord.taskID, "starred").updateTask()
                    }
                }
            }

    }

    fun setCompletedTasksAdapter(mCompletedTasksAdapter: CompletedTasksRecyclerViewAdapter) {
        this.completedTasksAdapter = mCompletedTasksAdapter
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.fc_tasks_row, parent, false)
        return MyViewHolder(itemView)
    }

    /**
     * Removes the record from this list and refreshes every row, then inserts it at index 0 of the
     * completed adapter's data so the latest completion appears first, and shows the completed
     * header. A position outside 0 until size throws IndexOutOfBoundsException.
     */
    fun removeItem(position: Int) {
        val mTaskRecord = taskList[position]
        taskList.removeAt(position)
        notifyDataSetChanged()
        if (completedTasksAdapter?.getData() != null)
            completedTasksAdapter?.getData()?.add(0, mTaskRecord)

        completedTasksAdapter?.notifyDataSetChanged()
        completedTasksHeader.visibility = View.VISIBLE
    }

    /**
     * Reinserts a record at the given index, which must lie between 0 and the current size; only
     * the new row is animated in.
     */
    fun restoreItem(item: FCTaskRecord, position: Int) {
        taskList.add(position, item)
        // notify item added by position
        notifyItemInserted(position)
    }

}
