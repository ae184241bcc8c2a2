/*
 * Renders a tappable bar that shows a planned time and opens a time picker dialog to change it.
 * One TimePickerState is seeded from timeInMillis, or from the current clock when that is 0, and
 * backs both the dial and the text-input modes. Tapping the bar opens the dialog only when
 * hasDueDate is true; otherwise an error snackbar is shown. On confirm, the caller's onConfirm
 * receives the picker state, then the bar's label is rewritten in 12-hour form and the dialog
 * closes.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TimeInput
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import `in`.co.obtato.application.R
import `in`.co.obtato.common.mainframe.MainActivity
import java.util.Calendar

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JCTimeSelectBar(
    activity: MainActivity,
    hasDueDate: Boolean,
    timeInMillis: Long,
    onConfirm: (TimePickerState) -> Unit
) {

    val placeholderTimeText = remember { mutableStateOf("Select Planned Time") }
    // Seeded once from timeInMillis and never written afterward here, so a later change to the
    // parameter does not reach the label or the picker; 0 means no time is planned.
    val plannedTime = remember { mutableLongStateOf(timeInMillis) }
    // A fresh Calendar holds the current time and is overwritten only when a planned time exists,
    // so with 0 the picker starts at the present hour and minute.
    val calendar = Calendar.getInstance()
    if (plannedTime.longValue != 0L) {
        calendar.timeInMillis = plannedTime.longValue
    }
    // The initial values are read only on the first composition; after that the remembered state
    // keeps whatever the user picked, even though the calendar is rebuilt on every recomposition.
    val timePickerState = rememberTimePickerState(
        initialHour = calendar.get(Calendar.HOUR_OF_DAY),
        initialMinute = calendar.get(Calendar.MINUTE),
        is24Hour = false,
    )
    // This runs on every recomposition while a planned time exists, so the label follows the live
    // picker state. Minutes are padded to two digits: 13:05 gives "1:05 PM".
    if (plannedTime.longValue != 0L) {
        var hour = timePickerState.hour
        // Hours 12 to 23 become PM and drop by 12, then hour 0 is shown as 12, so hour 0 gives "12
        // AM" and hour 12 gives "12 PM".
        val am = if (hour >= 12) {
            hour -= 12
            "PM"
        } else {
            "AM"
        }
        if (hour == 0) {
            hour = 12
        }
        placeholderTimeText.value = "$hour:${timePickerState.minute.toString().padStart(2, '0')} $am"
    }
    val showTimeDialog = remember { mutableStateOf(false) }
    val showDial = remember { mutableStateOf(true) }
    // The icon follows the current mode, with one drawable while the dial is shown and the other
    // while the text input is shown.
    val toggleIcon = if (showDial.value) {
        R.drawable.common_baseline_edit_calendar_24
    } else {
        R.drawable.common_baseline_access_time_filled_24
    }
    Row(modifier = Modifier
        .clickable {
            // Without a due date the picker never opens, and the user gets a snackbar instead.
            if (hasDueDate) showTimeDialog.value = true
            else activity.dialogBoxFunctions.showErrorSnackBar("Set due date first.")
        }
        .fillMaxWidth()
        .background(MaterialTheme.colorScheme.background)
        .padding(start = 12.dp, top = 6.dp, end = 12.dp, bottom = 6.dp)
        .shadow(2.dp)
        .clip(RoundedCornerShape(6.dp))
        .background(MaterialTheme.colorScheme.primaryContainer)
        .padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(
            painter = painterResource(id = R.drawable.common_time_24dp),
            contentDescription = "Time",
            tint = MaterialTheme.colorScheme.onPrimaryContainer
        )
        Text(
            modifier = Modifier.padding(start = 12.dp),
            text = placeholderTimeText.value,
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.onPrimaryContainer
        )
        // The dialog appears only while showTimeDialog is true, and dismissing it just hides it
        // without resetting the picker state.
        if (showTimeDialog.value) {
            // The caller is notified before the label is formatted. When plannedTime is 0, the
            // recomposition block above is skipped, so this is the only place the label changes
            // from its placeholder.
            JCTimePickerDialog(
                onDismiss = {
                    showTimeDialog.value = false
                },
                onConfirm = {
                    onConfirm(timePickerState)
                    var hour = timePickerState.hour
                    val am = if (hour >= 12) {
                        hour -= 12
                        "PM"
                    } else {
                        "AM"
                    }
                    if (hour == 0) {
                        hour = 12
                    }
                    placeholderTimeText.value = "$hour:${timePickerState.minute.toString().padStart(2, '0')} $am"
                    showTimeDialog.value = false
                },
                modeToggleButton = {
                    IconButton(onClick = {
                        showDial.value = !showDial.value
                    }) {
                        Icon(
                            painter = painterResource(id = toggleIcon),
                            contentDescription = "Time picker type toggle"
                        )
                    }
                }
            ) {
                // Both modes read and write the same timePickerState, so toggling between dial and
                // text input keeps the hour and minute already chosen.
                if (showDial.value) {
                    TimePicker(state = timePickerState)
                } else {
                    TimeInput(state = timePickerState)
                }
            }
        }
    }
}
