/*
 * Renders the filled Material search icon with Material 3 Icon, passing no modifier or tint, so
 * those use Icon's defaults.
 */
package `in`.co.obtato.common.mainframe.maintitleslist

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * This is the Search Floating Action icon
 */
@Composable
fun FloatingActionButtonIcon() {
    // The second argument is the content description that accessibility services read aloud.
    Icon(Icons.Filled.Search, "Floating action button.")
}
