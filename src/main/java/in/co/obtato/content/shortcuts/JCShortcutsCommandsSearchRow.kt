/*
 * Draws one shortcut search result as a card: a colored bar on the left, then a column with the
 * shortcut keys, the task description and a right-aligned category label, then a thin gray bar on
 * the right. All text comes from the given JCShortcutsCommandItem, and its position chooses the
 * left bar color so neighbouring rows differ.
 */
package `in`.co.obtato.content.shortcuts

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import `in`.co.obtato.application.AppConstants
import `in`.co.obtato.common.composables.JCVerticalBar

/**
 * The left bar color is leftBarColors[position % 5], so positions 0 to 4 take five colors in turn
 * and position 7 reuses the color at index 2.
 */
@Composable
fun JCShortcutsCommandsSearchRow(shortcutsCommandItem: JCShortcutsCommandItem) {

    // IntrinsicSize.Min makes the row as tall as its tallest child, so both bars stretch to the
    // text column's height. Padding comes before shadow and clip, which leaves an 8dp margin
    // outside the shadow, and background comes after clip so the surface color is cut to the
    // rounded corners.
    Row(
        modifier = Modifier.height(IntrinsicSize.Min)
            .fillMaxWidth()
            .padding(
                start = 8.dp, top = 8.dp, end = 8.dp, bottom = 0.dp
            )
            .shadow(elevation = 6.dp)
            .clip(shape = RoundedCornerShape(6.dp))
            .background(color = MaterialTheme.colorScheme.surface),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Vertical bar to pull the text from the left
        JCVerticalBar(
            color = AppConstants.leftBarColors[shortcutsCommandItem.position % 5], width = 8.dp
        )

        // Weight 1 gives the column all the width left after the 8dp and 3dp bars. In the category
        // label the gray background is set before padding, so it fills the padded area, and
        // align(End) pins the label to the right edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Text Composable for Keys
            Text(
                text = shortcutsCommandItem.shortcut,
                modifier = Modifier
                    .padding(
                        start = 12.dp, top = 6.dp, end = 6.dp, bottom = 6.dp
                    ),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleMedium
            )

            // Text Composable for description
            Text(
                text = shortcutsCommandItem.task,
                modifier = Modifier
                    .padding(
                        start = 12.dp, top = 6.dp, end = 12.dp, bottom = 12.dp
                    ),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium
            )

            // Text Composable for category name
            Text(
                text = shortcutsCommandItem.category,
                modifier = Modifier
                    .background(Color.DarkGray)
                    .align(alignment = Alignment.End)
                    .padding(
                        start = 12.dp, top = 6.dp, end = 6.dp, bottom = 6.dp
                    ),
                color = MaterialTheme.colorScheme.onTertiaryContainer,
                style = MaterialTheme.typography.titleMedium,
                textAlign = TextAlign.End
            )
        }
        // Fixed 3dp right edge bar, stretched to the card height by the row's intrinsic sizing.
        JCVerticalBar(color = "#cccccc", width = 3.dp)
    }
}
