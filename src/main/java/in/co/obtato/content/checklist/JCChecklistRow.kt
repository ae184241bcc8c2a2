/*
 * Draws one checklist item as a shadowed, rounded card: a colored bar on the left, the task text,
 * a checkbox and a gray bar on the right. The checked state starts from the item's done string in
 * the view model and is kept in remembered local state. When the box is toggled, that state is
 * updated and "1" or "0" is written back to the item. A coroutine then saves the value through
 * JCCheckListUpdateCoroutine, and an error snackbar is shown unless exactly one row changed.
 */
package `in`.co.obtato.content.checklist

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import `in`.co.obtato.application.AppConstants
import `in`.co.obtato.common.composables.JCVerticalBar
import `in`.co.obtato.common.mainframe.MainActivity
import `in`.co.obtato.common.support.string.FCStringFunctions

import kotlinx.coroutines.launch

@Composable
fun JCChecklistRow(activity: MainActivity, viewModel: JCCheckListViewModel, position: Int) {
    val coroutineScope = rememberCoroutineScope()
    // With no keys, the done value is read from the item only once for this composable instance.
    val checkListItemState = remember {
        mutableStateOf(FCStringFunctions.stringToBool(viewModel.checkList[position].getDone()))
    }
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .padding(start = 8.dp, top = 8.dp, end = 8.dp)
            .shadow(6.dp)
            .clip(RoundedCornerShape(6.dp))
            .background(MaterialTheme.colorScheme.surface),
        verticalAlignment = Alignment.CenterVertically

    ) {
        // The color cycles through five entries by row, for example position 7 uses index 7 % 5 =
        // 2.
        JCVerticalBar(AppConstants.leftBarColors[position % 5], 8.dp)
        // Weight 1f gives the content all the width left between the two bars.
        Column(modifier = Modifier.weight(1f)) {
            Row(
                modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 6.dp, bottom = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f pushes the checkbox to the end of the row, and a checked item is drawn
                // at 0.6 alpha with a strike-through.
                Text(
                    viewModel.checkList[position].getTask(),
                    modifier = Modifier
                        .padding(end = 6.dp)
                        .weight(1f)
                        .alpha(if (checkListItemState.value) 0.6f else 1.0f),
                    color = MaterialTheme.colorScheme.onSurface,
                    textDecoration = if (checkListItemState.value) TextDecoration.LineThrough else TextDecoration.None,
                    style = MaterialTheme.typography.bodyLarge,
                )
                Checkbox(
                    checked = checkListItemState.value,
                    onCheckedChange = remember(viewModel, position, coroutineScope, activity) {
                        { isChecked: Boolean ->
                            checkListItemState.value = isChecked
                            // The same "1" or "0" string goes to the in-memory item and to the
                            // database update, so both carry one value.
                            val checklistItemState =
                                if (checkListItemState.value) "1" else "0"
                            // The item changes before the save runs, so a failed save leaves it
                            // holding the new value.
                            viewModel.checkList[position].setDone(checklistItemState)
                            coroutineScope.launch {
                                val checkListUpdateCoroutine = JCCheckListUpdateCoroutine(
                                    activity,
                                    checklistItemState,
                                    viewModel.checkList[position].getID()
                                )
                                // The update is suspended inside the launched coroutine, and its
                                // row count is kept on the view model.
                                viewModel.rowsAffected = checkListUpdateCoroutine.updateCheckList()
                                // The update targets one ID, so any count other than 1, such as 0,
                                // is treated as a failure.
                                if (viewModel.rowsAffected != 1) activity.dialogBoxFunctions.showErrorSnackBar(
                                    "Error updating DB."
                                )
                            }
                        }
                    }
                )
            }
        }
        // A fixed gray bar, 6 dp wide against the left bar's 8 dp, closes the card.
        JCVerticalBar("#666666", 6.dp)
    }
}
