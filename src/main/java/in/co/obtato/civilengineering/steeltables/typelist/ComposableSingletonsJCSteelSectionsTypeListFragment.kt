/*
 * Keeps a composable lambda in a singleton object, so one lambda instance drawing the filled
 * search icon is reused wherever referenced.
 */
package `in`.co.obtato.civilengineering.steeltables.typelist

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

object ComposableSingletonsJCSteelSectionsTypeListFragment {
  // Search icon shown inside the floating action button
  internal val searchFabIcon: @Composable () -> Unit = {
    Icon(Icons.Filled.Search, "Floating action button.")
  }
}
