/*
 * Wraps caller-supplied time picker content in a rounded dialog card: a "Select Time" label, then
 * the content, then a row of buttons. It holds no time state. The caller keeps the picker's state
 * and reads it in onConfirm, while onDismiss only closes.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

/**
 * Dialog frame for a time picker: the picker is the content, and the bottom row holds the mode
 * toggle, Cancel and OK.
 */
@Composable
fun JCTimePickerDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    modeToggleButton: @Composable () -> Unit,
    content: @Composable () -> Unit
) {
    // usePlatformDefaultWidth = false lets the card size itself to its content instead of taking
    // the platform's default dialog width.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(shape = RoundedCornerShape(28.dp), color = MaterialTheme.colorScheme.surface) {
            Column(
                modifier = Modifier.padding(24.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    "Select Time",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 20.dp),
                    style = MaterialTheme.typography.labelMedium
                )
                // The picker content goes between the label and the buttons and decides the card's
                // width.
                content()
                // The weighted Spacer takes all the free width, so the mode toggle sits at the
                // start and Cancel and OK sit at the end.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    modeToggleButton()
                    Spacer(modifier = Modifier.weight(1f))
                    // Cancel calls the same onDismiss as a back press or an outside tap, so every
                    // way of closing without confirming takes one path.
                    TextButton(onClick = onDismiss) { Text("Cancel") }
                    TextButton(onClick = onConfirm) { Text("OK") }
                }
            }
        }
    }
}
