/*
 * Shows the current entry with a drop-down arrow, and a tap on either opens a Material
 * DropdownMenu anchored in the same Box. The open flag is remembered locally, while the selection
 * belongs to the caller, passed in as selectedIndex.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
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
 * Units spinner as wide as its selected entry. A pick reports the entry's text, then its index.
 */
@Composable
fun JCSimpleSpinner(
    modifier: Modifier,
    list: Array<String>,
    selectedIndex: Int,
    getSelection: (String) -> Unit,
    getSelectionIndex: (Int) -> Unit
) {
    var expanded by remember { mutableStateOf(false) }
    // The Box anchors the DropdownMenu to this spinner, and the caller's modifier sizes and places
    // it.
    Box(modifier = modifier) {
        Row(
            modifier = Modifier.clickable { expanded = true },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // An index outside the array shows an empty string instead of throwing, so
            // selectedIndex -1 shows only the arrow.
            Text(list.getOrElse(selectedIndex) { "" }, style = MaterialTheme.typography.titleMedium)
            Icon(Icons.Filled.ArrowDropDown, contentDescription = null)
        }
        // Dismissing without a pick only closes the menu and calls neither callback.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Each item closes the menu before it reports, then calls getSelection before
            // getSelectionIndex, so a caller that reads both can rely on that order.
            list.forEachIndexed { index, entry ->
                DropdownMenuItem(text = { Text(entry) }, onClick = {
                    expanded = false
                    getSelection(entry)
                    getSelectionIndex(index)
                })
            }
        }
    }
}
