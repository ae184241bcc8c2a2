package `in`.co.obtato.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * A coloured strip as tall as its row; color is a hex string such as "#666666".
 */
@Composable
fun JCVerticalBar(color: String, width: Dp) {
    Spacer(
        modifier = Modifier
            .fillMaxHeight()
            .width(width)
            .background(Color(android.graphics.Color.parseColor(color)))
    )
}
