/*
 * Shows a single-line outlined search field with a search icon and a placeholder, and holds no
 * state of its own.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Search box; the text lives with the caller, which filters its list on each change.
 */
@Composable
fun JCSearchInputField(value: String, onValueChange: (String) -> Unit) {
    // The field shows only value, so if onValueChange does not store the new text and pass it
    // back, the typing is lost. The background is applied before the padding, so the padded margin
    // around the field also takes the background colour.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = 12.dp, vertical = 6.dp),
        placeholder = { Text("Search") },
        leadingIcon = { Icon(Icons.Filled.Search, contentDescription = "Search") },
        singleLine = true
    )
}
