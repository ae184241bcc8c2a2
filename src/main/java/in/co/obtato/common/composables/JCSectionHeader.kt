/*
 * Draws a full-width title in the primary colour and titleLarge style that also acts as a tap
 * target.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Title strip above a section; a tap on it runs onClick (most screens pass an empty lambda).
 */
@Composable
fun JCSectionHeader(title: String, onClick: () -> Unit) {
    // clickable comes before padding, so the ripple and the tap area cover the whole padded strip.
    // An empty onClick still leaves the header clickable and showing a ripple.
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .clickable(onClick = onClick)
            .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 6.dp),
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.titleLarge
    )
}
