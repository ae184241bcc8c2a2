/*
 * Builds a drop-down spinner that fills its row. A clickable row of text and arrow sets a
 * remembered expanded flag, and a DropdownMenu anchored in the same Box lists sampleList. The
 * caller owns the selected index and gets one callback carrying both the index and the entry.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Full-width spinner over sampleList. With useEntryAsDisplayValue the closed spinner shows the
 * selected entry; otherwise it shows only the arrow. A pick reports its index and entry.
 */
@Composable
fun JCSpinner(
    useEntryAsDisplayValue: Boolean,
    sampleList: Array<String>,
    selectedIndex: Int,
    onSelection: (index: Int, value: String) -> Unit
) {
    var expanded by remember { mutableStateOf(false) }
    Box(modifier = Modifier.fillMaxWidth()) {
        // The whole full-width row is the tap target, not only the arrow.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { expanded = true },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text all the width the arrow leaves, which pins the arrow to
            // the end. The text is empty when useEntryAsDisplayValue is false or selectedIndex is
            // out of range.
            Text(
                text = if (useEntryAsDisplayValue) sampleList.getOrElse(selectedIndex) { "" } else "",
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.titleMedium
            )
            Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
        }
        // Closing the menu without a pick only clears expanded and does not call onSelection.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // The menu is closed before onSelection runs, so a callback that changes selectedIndex
            // finds the menu already shut.
            sampleList.forEachIndexed { index, entry ->
                DropdownMenuItem(text = { Text(entry) }, onClick = {
                    expanded = false
                    onSelection(index, entry)
                })
            }
        }
    }
}
