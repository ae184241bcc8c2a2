/*
 * Draws one labelled bar of a bar chart: a full-width column holds a title line and, under it, a
 * rounded box whose width is a share of the column's inner width.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A labelled horizontal bar filled to percentage (a fraction, 0.75f fills three quarters) of the
 * width; maxHeight is the bar's thickness in dp.
 */
@Composable
fun JCBarGraph(text: String, percentage: Float, maxHeight: Float, color: Color) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colorScheme.background)
            .padding(start = 16.dp, top = 12.dp, end = 16.dp)
    ) {
        Text(text, style = MaterialTheme.typography.titleMedium, color = MaterialTheme.colorScheme.onBackground)
        // percentage is clamped to 0..1 before it sets the width fraction, so 1.4f draws a full
        // bar and -0.2f draws none. The fraction is taken of the width inside the 16dp side
        // padding, so 0.5f on a 360dp column gives (360 - 32) / 2 = 164dp.
        Box(
            modifier = Modifier
                .fillMaxWidth(percentage.coerceIn(0f, 1f))
                .height(maxHeight.dp)
                .background(color, RoundedCornerShape(6.dp))
        )
    }
}
