/*
 * Offers a picker whose choices open in a dialog with a scrolling list, not in an anchored menu. A
 * read-only outlined field shows the current choice. A transparent clickable surface over the
 * field sets a remembered expanded flag, and that flag shows the dialog listing every item. A pick
 * clears the flag before it calls back. The caller owns the selected index, so the field changes
 * only when the caller passes a new selectedIndex.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

/**
 * A read-only field showing items[selectedIndex] (notSetLabel when the index is out of range);
 * a tap opens the whole list in a dialog, and a pick reports its index and text.
 */
@Composable
fun JCLargeDropdownMenu(
    modifier: Modifier? = null,
    isError: Boolean = false,
    label: String,
    notSetLabel: String? = null,
    items: Array<String>,
    selectedIndex: Int,
    onItemSelected: (index: Int, item: String) -> Unit
) {
    // The open flag lives only in this composable. remember keeps it across recomposition, but it
    // is not saved across configuration changes.
    var expanded by remember { mutableStateOf(false) }

    // A null modifier falls back to the empty Modifier. The caller's modifier comes first, so its
    // settings come before the full width, background and 12dp padding added here.
    Box(
        modifier = (modifier ?: Modifier)
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(start = 12.dp, top = 12.dp, end = 12.dp)
    ) {
        // The shown value falls back in order: items[selectedIndex], then notSetLabel, then an
        // empty string. For example, selectedIndex -1 with notSetLabel "Choose" shows "Choose",
        // and with no notSetLabel it shows nothing. onValueChange ignores input because the field
        // is read-only.
        OutlinedTextField(
            value = items.getOrNull(selectedIndex) ?: notSetLabel ?: "",
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            readOnly = true,
            label = { Text(label) },
            trailingIcon = { Icon(Icons.Filled.ArrowDropDown, contentDescription = null) },
            isError = isError,
            singleLine = true
        )
        // The text field would take the tap itself, so a transparent layer above it opens the list.
        Surface(
            modifier = Modifier
                .matchParentSize()
                .clickable { expanded = true },
            color = Color.Transparent
        ) {}
    }

    // The dialog exists only while expanded is true. A back press or an outside tap clears the
    // flag and does not call onItemSelected.
    if (expanded) {
        Dialog(onDismissRequest = { expanded = false }) {
            Surface(shape = RoundedCornerShape(12.dp)) {
                // LazyColumn composes only the rows in view, so the list scrolls inside the
                // dialog's bounds.
                LazyColumn {
                    itemsIndexed(items) { index, item ->
                        if (index > 0) HorizontalDivider()
                        // A divider goes above every row except the first, so n items get n - 1
                        // dividers. The row whose index equals selectedIndex is tinted primary.
                        // clickable comes before padding, so the whole padded row takes the tap.
                        Text(
                            text = item,
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable {
                                    // The flag is cleared first, so the dialog is gone on the next
                                    // recomposition even if the callback changes selectedIndex.
                                    expanded = false
                                    onItemSelected(index, item)
                                }
                                .padding(16.dp),
                            color = if (index == selectedIndex) MaterialTheme.colorScheme.primary
                            else MaterialTheme.colorScheme.onSurface,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }
                }
            }
        }
    }
}
