/*
 * Renders text on a rounded card in the surface colour, set inside a margin in the background
 * colour.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A note or question inside a rounded box, 12dp in from the screen edges.
 */
@Composable
fun JCRoundedRectangleText(title: String) {
    // The modifier order builds the layers. The first background fills the full width. The 12dp
    // start, top and end padding insets the rounded surface background, and the last 12dp padding
    // keeps the text off the card's edges. There is no bottom margin, so stacked cards are spaced
    // by the next card's top padding.
    Text(
        text = title,
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(start = 12.dp, top = 12.dp, end = 12.dp)
            .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(12.dp))
            .padding(12.dp),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyLarge
    )
}
