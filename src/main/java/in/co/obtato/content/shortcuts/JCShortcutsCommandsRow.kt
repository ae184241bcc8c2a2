/*
 * Draws one shortcut as a shadowed card with rounded corners. A colored bar sits on the left, then
 * a column with the shortcut in the primary title style above its task text, then a thin gray bar
 * on the right. The row's height comes from IntrinsicSize.Min, so both bars stretch to the height
 * of the text column. The item's position picks the left bar's color, and all gaps come from three
 * dp sizes.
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
import androidx.compose.ui.unit.dp
import `in`.co.obtato.application.AppConstants
import `in`.co.obtato.common.composables.JCVerticalBar

@Composable
fun JCShortcutsCommandsRow(
    shortcutsCommandItem: JCShortcutsCommandItem
) {

    // Spacing sizes, applied as dp.
    val spaceSmall = 6
    val spaceMedium = 8
    val spaceLarge = 12

    // Padding comes before shadow and clip, so the gap stays outside the card, and clip comes
    // before background, so the surface color gets the rounded corners. Bottom padding is zero, so
    // stacked rows are separated only by each row's 8 dp top padding.
    Row(

        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .padding(
                start = spaceMedium.dp,
                top = spaceMedium.dp,
                end = spaceMedium.dp,
                bottom = 0.dp
            )
            .shadow(spaceSmall.dp)
            .clip(shape = RoundedCornerShape(spaceSmall.dp))
            .background(
                color = MaterialTheme.colorScheme.surface
            )
    ) {

        // Position modulo 5 cycles through the first five colors, so position 7 uses index 2.
        JCVerticalBar(
            color = AppConstants.leftBarColors[shortcutsCommandItem.position % 5],
            width = spaceLarge.dp
        )

        // Weight 1 gives the text the width left between the two bars, so long text wraps instead
        // of pushing the right bar out.
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .weight(1f)
        ) {

            Text(
                text = shortcutsCommandItem.shortcut,
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.padding(
                    start = spaceLarge.dp,
                    top = spaceSmall.dp,
                    end = spaceSmall.dp,
                    bottom = spaceSmall.dp
                )
            )

            Text(
                text = shortcutsCommandItem.task,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
                modifier = Modifier.padding(
                    start = spaceLarge.dp,
                    top = spaceSmall.dp,
                    end = spaceLarge.dp,
                    bottom = spaceLarge.dp
                )
            )

        }

        // A fixed gray that does not depend on position.
        JCVerticalBar(
            color = "#666666",
            width = spaceSmall.dp
        )
    }
}
