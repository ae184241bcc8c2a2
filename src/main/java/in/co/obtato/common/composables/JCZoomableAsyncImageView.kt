/*
 * Loads an image from url with Coil and lets the user move and zoom it. Gestures update a
 * remembered scale and offset, and a graphicsLayer applies both at draw time.
 */
package `in`.co.obtato.common.composables

import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage

/**
 * An image from url that pinches to zoom (1x to 5x) and pans while zoomed.
 */
@Composable
fun JCZoomableAsyncImageView(url: String) {
    // Both values are remembered, so the zoom survives recomposition but starts fresh for each new
    // instance of this composable.
    var scale by remember { mutableFloatStateOf(1f) }
    var offset by remember { mutableStateOf(Offset.Zero) }

    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // pointerInput(Unit) starts the detector once, and it reads and writes the state
                // directly. Each gesture step multiplies scale by the step's zoom and clamps the
                // result to 1..5. For example, a scale of 4 with a 1.5 pinch gives 6, which is
                // stored as 5. Pan is added only while zoomed, and when scale is back to exactly 1
                // the offset resets to zero, which recentres the image.
                detectTransformGestures { _, pan, zoom, _ ->
                    scale = (scale * zoom).coerceIn(1f, 5f)
                    offset = if (scale == 1f) Offset.Zero else offset + pan
                }
            }
            .graphicsLayer(
                scaleX = scale,
                scaleY = scale,
                translationX = offset.x,
                translationY = offset.y
            ),
        contentScale = ContentScale.Fit
    )
}
