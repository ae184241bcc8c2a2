/*
 * Keeps one composable lambda that draws the filled search icon with a content description; as an
 * object property, it is built once and shared.
 */
package `in`.co.obtato.common.mainframe.simpletitleslist

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

@Suppress("UNUSED")
internal object ComposableSingletonsJCSimpleTitlesFragment {
    val searchFabIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Search, "Floating action button.")
    }
}
