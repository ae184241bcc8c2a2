/*
 * Composes the sectional-dimensions screen from remembered renderedTime state, a pager opened at
 * the current steel selection, a one-time effect, and a Scaffold that hosts the pager. The effect
 * and the content share renderedTime only through read and write lambdas.
 */
package `in`.co.obtato.civilengineering.steeltables.sectiondimensions

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import `in`.co.obtato.civilengineering.steeltables.JCSteelTablesData

@Composable
fun SectionalDimensionsScreen(fragment: JCSteelSectionalDimensionsFragment) {
    var renderedTime by remember { mutableStateOf("") }

    // The page count is read from numberOfSteelSections whenever the pager asks for it.
    val pagerState = rememberPagerState(JCSteelTablesData.currentSteelSelectionIndex) {
        JCSteelTablesData.numberOfSteelSections
    }

    // With a constant key, the effect runs once when the screen enters composition and is not
    // restarted by recomposition.
    LaunchedEffect(key1 = true) {
        sectionalDimensionsEffect(fragment, { renderedTime }, { renderedTime = it })
    }

    Scaffold(
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        SectionalDimensionsScaffoldContent(padding, pagerState, fragment, { renderedTime }, { renderedTime = it })
    }
}
