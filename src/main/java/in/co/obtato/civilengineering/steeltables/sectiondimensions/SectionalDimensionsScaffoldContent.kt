/*
 * Wraps the sectional-dimensions pager in a Surface that applies the Scaffold's inner padding and
 * the theme background color, passing the pager state, fragment and renderedTime accessors
 * straight through to the pager content.
 */
package `in`.co.obtato.civilengineering.steeltables.sectiondimensions

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun SectionalDimensionsScaffoldContent(
    padding: PaddingValues,
    pagerState: PagerState,
    fragment: JCSteelSectionalDimensionsFragment,
    readRenderedTime: () -> String,
    writeRenderedTime: (String) -> Unit
) {
    // Padding comes before background in the chain, so the background is drawn only inside the
    // Scaffold's insets.
    Surface(
        modifier = Modifier
            .padding(padding)
            .background(MaterialTheme.colorScheme.background)
    ) {
        // Lambdas forwarded unchanged; renderedTime state stays owned by SectionalDimensionsScreen.
        SectionalDimensionsPagerContent(pagerState, fragment, readRenderedTime, writeRenderedTime)
    }
}
