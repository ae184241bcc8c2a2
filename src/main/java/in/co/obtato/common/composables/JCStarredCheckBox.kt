/*
 * Draws a star toggle that is filled red when checked and outlined in the theme's onSurface colour
 * when not. Tapping flips a local flag and reports the new state.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.clickable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
public fun JCStarredCheckBox(checked: Boolean, onChecked: (Boolean) -> Unit) {
    // The checked parameter is read only on the first composition, since remember has no key;
    // later changes from the caller do not move the icon.
    val isChecked = remember { mutableStateOf(checked) }

    // Both branches flip the flag before calling onChecked, so the callback receives the new
    // state, e.g. a tap on a filled star calls onChecked(false) and redraws it outlined.
    if (isChecked.value) {
        Icon(
            imageVector = Icons.Filled.Star,
            contentDescription = "Starred",
            modifier = Modifier.clickable(
                onClick = {
                    isChecked.value = !isChecked.value
                    onChecked.invoke(isChecked.value)
                }
            ),
            tint = Color.Red
        )
    } else {
        Icon(
            imageVector = Icons.Outlined.Star,
            contentDescription = "Starred",
            modifier = Modifier.clickable(
                onClick = {
                    isChecked.value = !isChecked.value
                    onChecked.invoke(isChecked.value)
                }
            ),
            tint = MaterialTheme.colorScheme.onSurface,
        )
    }
}
