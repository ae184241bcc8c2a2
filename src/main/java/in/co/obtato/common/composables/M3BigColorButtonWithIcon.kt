/*
 * Draws a full-width button with rounded corners, a white border and a caller-chosen background
 * color, showing a drawable icon on the left and a white title beside it. Only the caller's
 * onClick is run on a tap, and only while enabled is true.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
fun M3BigColorButtonWithIcon(title: String, iconID: Int, backgroundColor: Color, enabled: Boolean = true, onClick: ()->Unit) {
    // Modifier order matters here: clip, shadow, border and background all share the same 18dp
    // corner radius. The border is drawn on top of the background. The alpha is last in the chain,
    // so when disabled it fades only the icon and title to 30%, and the background and border stay
    // opaque.
    TextButton(onClick = { onClick() }, enabled = enabled, modifier = Modifier
        .clip(RoundedCornerShape(18.dp))
        .shadow(
            10.dp,
            RoundedCornerShape(18.dp),
            spotColor = Color.DarkGray
        )
        .border(4.dp, Color.White, RoundedCornerShape(18.dp))
        .background(backgroundColor)
        .fillMaxWidth()
        .alpha(if (enabled) 1.0f else 0.3f),
    content = {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
            Row(
                modifier = Modifier.padding(start = 6.dp, top = 12.dp, end = 6.dp, bottom = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is always shown at a fixed 72 by 48dp with its own 6dp rounded white
                // frame, whatever the drawable's own size.
                Image(
                    painter = painterResource(id = iconID), contentDescription = "",
                    modifier = Modifier
                        .size(72.dp, 48.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .border(2.dp, Color.White, RoundedCornerShape(6.dp))
                )

                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleMedium,
                    color = Color.White
                )
                // The weighted spacer takes the width left over after the icon and title, which
                // keeps both at the start of the row.
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
    )
}
