/*
 * Binds task records into rows styled as done: struck-through title and note, dimmed details, a
 * ticked completion box and a hidden star. Tapping a row's details stores its record in
 * FCTasksData and opens the add/edit fragment by name. Tapping the checkbox inserts the record at
 * the front of the linked pending adapter's list, removes it here, and writes the change to
 * storage on an IO coroutine. setPendingTasksAdapter must be called first for the record to reach
 * the pending list; until then it is only removed. When the list empties, the completed-tasks
 * header is hidden.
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
import `in`.co.obtato.common.support.string.FCStringFunctions
import `in`.co.obtato.common.support.time.FCTimeFunctions

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CompletedTasksRecyclerViewAdapter(
    var activity: MainActivity,
    var taskList: ArrayList<FCTaskRecord>,
    private var completedTasksHeaderView: TextView
) : RecyclerView.Adapter<CompletedTasksRecyclerViewAdapter.MyViewHolder>() {
    /**
     * Five ARGB row colours, chosen by position modulo five.
     */
    private val leftImageColors =
        intArrayOf(0xffffdc89.toInt(), 0xffff89b5.toInt(), 0xff668de5.toInt(), 0xff5ad0e5.toInt(), 0xffcff381.toInt())

    /**
     * Returns the adapter's own list, so edits made through it change what the adapter shows
     * without any notify call.
     */
    fun getData(): ArrayList<FCTaskRecord> {
        return taskList
    }

    /**
     * Null until setPendingTasksAdapter is called; the ?. calls below then skip the transfer.
     */
    private var pendingTasksAdapter: PendingTasksRecyclerViewAdapter? = null

    override fun getItemCount(): Int {
        return taskList.size
    }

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

    override fun onBindViewHolder(mViewHolder: MyViewHolder, position: Int) {
        mViewHolder.titleView?.text = FCStringFunctions.strikeThroughText(taskList[position].taskTitle)
        mViewHolder.noteView?.text = FCStringFunctions.strikeThroughText(taskList[position].taskNote)
        mViewHolder.taskDetailsLinearLayout?.alpha = 0.5f
        mViewHolder.starTaskButton?.visibility = View.GONE
        val createdOn = "Created on : ${FCTimeFunctions.convertLongToDate(taskList[position].creationDate)}"
        // A dueDate of 0 means no due date, so the row shows the creation date instead.
        if (taskList[position].dueDate == 0L) {
            mViewHolder.dueDateView?.text = createdOn
        } else {
            // An allDay value of 1 shows the date only; any other value adds the time.
            if (taskList[position].allDay == 1) {
                val dueOn = "Due : ${FCTimeFunctions.convertLongToDate(taskList[position].dueDate)}"
                mViewHolder.dueDateView?.text = dueOn
            } else {
                val dueOn = "Due : ${FCTimeFunctions.convertLongToDateTime(taskList[position].dueDate)}"
                mViewHolder.dueDateView?.text = dueOn
            }
        }
        // Cycle through the row colours by position
        val m = position % 5
        mViewHolder.leftimage?.setBackgroundColor(leftImageColors[m])
        mViewHolder.taskCompletedButton?.isChecked = true
        mViewHolder.starTaskButton?.isChecked = taskList[position].starred == 1
        mViewHolder.taskDetailsLinearLayout?.setOnClickListener {
            // The record reaches the editor through shared FCTasksData state, which must be set
            // before the fragment loads.
            FCTasksData.editTaskRecord = taskList[position]
            FCTasksData.isEditMode = true
            FCFragmentFunctions(activity).loadFragmentByName("in.co.obtato.common.tools.tasks.FCAddEditTaskFragment")
        }
        mViewHolder.taskCompletedButton?.setOnClickListener {
            // Reads the position at click time rather than at bind time, because rows shift after
            // removals; NO_POSITION means the row is detached, so the click is ignored.
            val position = mViewHolder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val newRecord = taskList[position]
            newRecord.taskDone = 1
            pendingTasksAdapter?.data?.add(0, newRecord)
            pendingTasksAdapter?.notifyDataSetChanged()
            // The id is read before removeItem, because after removal this position holds a
            // different record.
            val id: Int = taskList[position].taskID
            removeItem(position)
            val values = ContentValues()
            values.put("done", 1)
            // The storage update runs on a new IO scope after both lists have already changed; the
            // UI neither waits for its result nor reverts on failure.
            CoroutineScope(Dispatchers.IO).launch {
                FCUpdateTaskCoroutine(activity, values, id, "done").updateTask()
            }
        }
        mViewHolder.starTaskButton?.setOnClickListener {
            val position = mViewHolder.adapterPosition
            if (position == RecyclerView.NO_POSITION) return@setOnClickListener
            val fcTaskRecord = taskList[position]
            // The checkbox has already toggled when the click listener runs, so isChecked is the
            // new state; it is mirrored into the record as 1 or 0, the row is redrawn, and the
            // value is persisted.
            if (mViewHolder.starTaskButton!!.isChecked) {
                taskList[position].starred = 1
                notifyItemChanged(position)
                val values = ContentValues()
                values.put("starred", 1)
                CoroutineScope(Dispatchers.IO).launch {
                    FCUpdateTaskCoroutine(activity, values, fcTaskRecord.taskID, "starred").updateTask()
                }
            } else {
                taskList[position].starred = 0
                notifyItemChanged(position)
                val values = ContentValues()
                values.put("starred", 0)
                CoroutineScope(Dispatchers.IO).launch {
                    FCUpdateTaskCoroutine(activity, values, fcTaskRecord.taskID, "starred").updateTask()
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {

        val itemView: View =
            LayoutInflater.from(parent.context).inflate(R.layout.fc_tasks_row, parent, false)

        return MyViewHolder(itemView)
    }

    /**
     * notifyDataSetChanged redraws every row, so position-based colours stay in step after the
     * shift.
     */
    fun removeItem(position: Int) {
        taskList.removeAt(position)
        notifyDataSetChanged()
        if (taskList.isEmpty()) {
            completedTasksHeaderView.visibility = View.GONE
        }
    }

    /**
     * The position must lie within 0 to size, or the add call throws.
     */
    fun restoreItem(item: FCTaskRecord, position: Int) {
        taskList.add(position, item)
        // notify item added by position
        notifyItemInserted(position)
    }

    /**
     * Links the pending list so that checkbox clicks can push records into it.
     */
    fun setPendingTasksAdapter(mPendingTasksAdapter: PendingTasksRecyclerViewAdapter) {
        pendingTasksAdapter = mPendingTasksAdapter
    }
}
