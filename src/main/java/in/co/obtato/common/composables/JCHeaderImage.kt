/*
 * Shows a full-width header picture that Coil loads from the app's bundled assets. The picture
 * sits in a white rounded frame, inset from the side edges.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

@Composable
fun JCHeaderImage(imageLocation: String) {
    AsyncImage(
        model = "file:///android_asset/images/${imageLocation}",
        contentDescription = "",
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .padding(horizontal = 12.dp, vertical = 0.dp)
            .clip(RoundedCornerShape(16.dp))
            .border(3.dp, SolidColor(Color.White), shape = RoundedCornerShape(16.dp))
            .fillMaxWidth(1f),
        alignment = Alignment.CenterStart,
        contentScale = ContentScale.FillWidth
    )
}
