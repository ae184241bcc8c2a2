/*
 * Builds a modifier that fills the element with a tiled graph-paper bitmap. On any width class
 * other than compact it adds a 12dp shadow and 12dp rounded corners; on compact widths both values
 * are zero, so the background stays flat and square.
 */
package `in`.co.obtato.common.modifiers

import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.ImageShader
import androidx.compose.ui.graphics.ShaderBrush
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.unit.dp
import androidx.window.core.layout.WindowWidthSizeClass

import `in`.co.obtato.application.R

@Composable
fun Modifier.tabletGraphBackground(): Modifier {
    
    val windowSizeClass = currentWindowAdaptiveInfo().windowSizeClass
    // Only the compact width class counts as a phone; medium and expanded widths both get the
    // raised, rounded look.
    val isPhone = windowSizeClass.windowWidthSizeClass == WindowWidthSizeClass.COMPACT
    
    val bitmap = ImageBitmap.imageResource(id = R.drawable.common_graph_paper)
    
    // Recreate the brush only when the bitmap changes
    val brush = remember(bitmap) {
        ShaderBrush(
            ImageShader(
                image = bitmap,
                tileModeX = TileMode.Repeated,
                tileModeY = TileMode.Repeated
            )
        )
    }
    
    // The same value serves as both the shadow elevation and the corner radius, so 12dp of shadow
    // always pairs with 12dp corners.
    val elevation = if (isPhone) 0.dp else 12.dp
    
    return this
        .background(brush)
        .shadow(elevation = elevation)
        .clip(RoundedCornerShape(elevation))
}
