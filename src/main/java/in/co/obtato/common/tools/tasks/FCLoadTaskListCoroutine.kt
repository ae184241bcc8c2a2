package `in`.co.obtato.common.tools.tasks

import android.database.SQLException
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.co.obtato.common.database.DatabaseHandler
import `in`.co.obtato.common.mainframe.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reads the tasks of one category from todo (newest first) into the pending (done 1) and
 * completed (done 3) lists and shows them: a swipe marks a pending task as done, a swipe on a
 * completed task deletes it (with Undo).
 */
class FCLoadTaskListCoroutine(
    private val activity: MainActivity,
    private val pendingList: RecyclerView,
    private val completedList: RecyclerView,
    private val taskCategory: String,
    private val pendingTaskList: ArrayList<FCTaskRecord>,
    private val completedTaskList: ArrayList<FCTaskRecord>,
    private val completedTasksHeader: TextView
) {

    /**
     * Appends to the given lists without clearing them, so they are expected to start empty.
     */
    private suspend fun readRecordsFromDB() {
        withContext(Dispatchers.IO) {
            try {
                // The same database file is opened by the other task coroutines.
                val db = DatabaseHandler(activity, "feelcom_tasks_08.sqlite", 0).openDataBase()
                val cursor = db!!.rawQuery(
                    "SELECT _id, category, title, note, starred, creation_date, due_date, done, all_day FROM todo WHERE category = ? ORDER BY _id DESC",
                    arrayOf(taskCategory)
                )
                while (cursor.moveToNext()) {
                    val record = FCTaskRecord(
                        cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3),
                        cursor.getInt(4), cursor.getLong(5), cursor.getLong(6), cursor.getInt(7), cursor.getInt(8)
                    )
                    // Any done value other than 3 goes to the pending list, not just 1.
                    if (record.taskDone == 3) completedTaskList.add(record) else pendingTaskList.add(record)
                }
                cursor.close()
            } catch (e: SQLException) {
                // On a database error the lists stay as filled so far, and showLists still runs
                // with them.
                Log.e(this.javaClass.toString(), "Error while connecting to database")
            }
        }
    }

    /**
     * Runs on the main thread because it sets adapters and visibility on views.
     */
    private suspend fun showLists() {
        withContext(Dispatchers.Main) {
            val pendingAdapter = PendingTasksRecyclerViewAdapter(activity, pendingTaskList, completedTasksHeader)
            val completedAdapter = CompletedTasksRecyclerViewAdapter(activity, completedTaskList, completedTasksHeader)
            pendingAdapter.setCompletedTasksAdapter(completedAdapter)
            completedAdapter.setPendingTasksAdapter(pendingAdapter)
            pendingList.layoutManager = LinearLayoutManager(activity)
            pendingList.adapter = pendingAdapter
            completedList.layoutManager = LinearLayoutManager(activity)
            completedList.adapter = completedAdapter
            // The header is hidden only when no completed task was loaded.
            completedTasksHeader.visibility = if (completedTaskList.isEmpty()) View.GONE else View.VISIBLE

            // A swipe on a pending row clicks its checkbox, so the row goes through that
            // checkbox's own handling.
            ItemTouchHelper(object : FCTasksItemCompleteTouchCallback(activity) {
                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    // The same path as ticking the row's box
                    (viewHolder as PendingTasksRecyclerViewAdapter.MyViewHolder).taskCompletedButton?.performClick()
                }
            }).attachToRecyclerView(pendingList)

            // No drag directions, so rows cannot be moved; swipes go both left and right.
            ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
                override fun onMove(
                    recyclerView: RecyclerView,
                    viewHolder: RecyclerView.ViewHolder,
                    target: RecyclerView.ViewHolder
                ): Boolean = false

                override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                    // The adapter position indexes completedTaskList directly, since the completed
                    // adapter shows that list.
                    val position = viewHolder.bindingAdapterPosition
                    val record = completedTaskList[position]
                    // The record and its position go to FCDeleteTaskCoroutine, which needs them
                    // for an Undo to put the task back.
                    CoroutineScope(Dispatchers.IO).launch {
                        FCDeleteTaskCoroutine(activity, completedList, completedAdapter, position, record, completedTasksHeader).deleteRecord()
                    }
                }
            }).attachToRecyclerView(completedList)
        }
    }

    /**
     * The lists must be filled before showLists binds them to the adapters.
     */
    suspend fun loadTaskLists() {
        readRecordsFromDB()
        showLists()
    }
}
