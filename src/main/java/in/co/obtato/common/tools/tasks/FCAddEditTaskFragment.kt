/*
 * Builds the add/edit task screen in Compose, on a copy of the task record. Title, note and due
 * date are Compose state; the star and all-day flags are written straight into the copied record.
 * The date comes from a view-based date dialog and the time from JCTimeSelectBar; both update the
 * same dueDate value in milliseconds, where 0 means no due date. Save checks the title, builds
 * ContentValues and hands them to an IO coroutine, so the form returns before the database write
 * finishes.
 */
package `in`.co.obtato.common.tools.tasks

import android.content.ContentValues
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import `in`.co.obtato.application.R
import `in`.co.obtato.application.databinding.DialogDatePickerLayoutBinding
import `in`.co.obtato.common.composables.JCStarredCheckBox
import `in`.co.obtato.common.composables.JCTimeSelectBar
import `in`.co.obtato.common.mainframe.FCMainData
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.time.FCTimeFunctions
import `in`.co.obtato.theme.AppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Calendar

/**
 * The task form: a new task, or with FCTasksData.isEditMode the record in
 * FCTasksData.editTaskRecord. Title, note, star, and an optional due date with an optional time
 * (without a time the task is all-day). A new task is added by FCAddNewTaskCoroutine, an edited one
 * saved by FCUpdateTaskCoroutine; both then return to the task lists.
 */
class FCAddEditTaskFragment : Fragment() {

    /**
     * Assigned at the start of onCreateView and used by the date dialog and by saveTask.
     */
    internal lateinit var activity: MainActivity

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        activity = getActivity() as MainActivity
        // Unlike other screens, the parent is fixed to the pending list, whatever screen opened
        // this form.
        FCMainData.currentFragmentClass = javaClass.canonicalName!!
        FCMainData.parentFragmentClass = "in.co.obtato.common.tools.tasks.FCPendingTasksFragment"
        // The title follows the same flag that saveTask later checks to choose between update and
        // insert.
        activity.toolbar.title = if (FCTasksData.isEditMode) "Edit Task" else "New Task"
        // The form works on a copy; a new task goes into the category the task lists show.
        val record = if (FCTasksData.isEditMode) FCTasksData.editTaskRecord.copy()
        else FCTaskRecord(taskCategory = "miscellaneous", taskTitle = "", taskNote = "")

        // The record is captured once here; recompositions of TaskForm keep working on the same
        // object.
        return ComposeView(requireContext()).apply {
            setContent {
                AppTheme {
                    TaskForm(record)
                }
            }
        }
    }

    /**
     * The opt-in covers experimental Material 3 API used by this form.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun TaskForm(record: FCTaskRecord) {
        // Each remember seeds from the record only on first composition; afterwards the state, not
        // the record, holds the typed text.
        var title by remember { mutableStateOf(record.taskTitle) }
        var note by remember { mutableStateOf(record.taskNote) }
        var dueDate by remember { mutableLongStateOf(record.dueDate) }
        // Set only by a failed save and cleared by the next title edit.
        var titleMissing by remember { mutableStateOf(false) }
        Column(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .verticalScroll(rememberScrollState())
                .padding(12.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = title,
                    onValueChange = { title = it; titleMissing = false },
                    modifier = Modifier.weight(1f),
                    label = { Text("Title") },
                    isError = titleMissing,
                    supportingText = { if (titleMissing) Text("Title required.") },
                    singleLine = true
                )
                // The star is stored on the record itself rather than in Compose state, and
                // saveTask reads it from there.
                JCStarredCheckBox(record.starred == 1) { record.starred = if (it) 1 else 0 }
            }
            OutlinedTextField(
                value = note,
                onValueChange = { note = it },
                modifier = Modifier.fillMaxWidth(),
                label = { Text("Note") }
            )
            // A tap anywhere on the row opens the date dialog with the current due date.
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable { pickDueDate(dueDate) { dueDate = it } }
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(painterResource(R.drawable.common_baseline_edit_calendar_24), contentDescription = "Due date")
                // The date label shows the date only, without a time, even when a time is set.
                Text(
                    if (dueDate == 0L) "Select Due Date" else "Due : " + FCTimeFunctions.convertLongToDate(dueDate),
                    Modifier.padding(start = 12.dp)
                )
            }
            // An all-day task has no time to show yet.
            JCTimeSelectBar(activity, dueDate != 0L, if (record.allDay == 1) 0L else record.dueDate) { state ->
                val calendar = Calendar.getInstance()
                // The time is applied to the day already chosen. E.g. a due date at midnight with
                // 14:30 picked becomes 14:30 that same day.
                calendar.timeInMillis = dueDate
                calendar.set(Calendar.HOUR_OF_DAY, state.hour)
                calendar.set(Calendar.MINUTE, state.minute)
                dueDate = calendar.timeInMillis
                // Once a time is picked the task is no longer all-day; nothing on this form sets
                // it back to 1.
                record.allDay = 0
            }
            // saveTask returns false only for a blank title, which turns on the field's error
            // text.
            Button(onClick = { titleMissing = !saveTask(record, title, note, dueDate) }) { Text("Save") }
        }
    }

    /**
     * The date dialog; a picked date keeps the time of day of the current due date.
     */
    private fun pickDueDate(dueDate: Long, onPicked: (Long) -> Unit) {
        val dialogBinding = DialogDatePickerLayoutBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(activity, R.style.MyAlertDialogTheme).setView(dialogBinding.root).create()
        // With no due date yet, the calendar starts at the current moment. A first picked date
        // therefore carries the current time of day.
        val calendar = Calendar.getInstance()
        if (dueDate != 0L) {
            calendar.timeInMillis = dueDate
            dialogBinding.datePickerView.updateDate(
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)
            )
        }
        dialogBinding.cancelButton.setOnClickListener { dialog.dismiss() }
        dialogBinding.okButton.setOnClickListener {
            val picker = dialogBinding.datePickerView
            // Only year, month and day are replaced; hour, minute, second and millisecond stay
            // from the calendar.
            calendar.set(picker.year, picker.month, picker.dayOfMonth)
            onPicked(calendar.timeInMillis)
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Returns false, and saves nothing, when the title is empty.
     */
    private fun saveTask(record: FCTaskRecord, title: String, note: String, dueDate: Long): Boolean {
        // isBlank also rejects a title made only of spaces, e.g. "   ".
        if (title.isBlank()) {
            activity.dialogBoxFunctions.showErrorSnackBar("Task title required.")
            return false
        }
        // Title and note are trimmed before they are stored.
        val cv = ContentValues()
        cv.put("title", title.trim())
        cv.put("note", note.trim())
        cv.put("starred", record.starred)
        cv.put("due_date", dueDate)
        cv.put("all_day", record.allDay)
        // Launched on its own scope, not tied to this fragment. true comes back before the write
        // ends, and the coroutine classes report the outcome.
        CoroutineScope(Dispatchers.IO).launch {
            // An edit writes only these five columns; category, creation_date and done keep their
            // stored values.
            if (FCTasksData.isEditMode) {
                // The "task" field makes FCUpdateTaskCoroutine show its success message and reopen
                // the pending list.
                FCUpdateTaskCoroutine(activity, cv, record.taskID, "task").updateTask()
            } else {
                // Only a new row gets its category, creation time and done state.
                cv.put("category", record.taskCategory)
                cv.put("creation_date", System.currentTimeMillis())
                cv.put("done", record.taskDone)
                FCAddNewTaskCoroutine(activity, cv).addTask()
            }
        }
        return true
    }
}
