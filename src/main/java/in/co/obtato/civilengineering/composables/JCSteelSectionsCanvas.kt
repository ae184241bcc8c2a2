/*
 * Draws a steel section's image on a Canvas as wide as the screen, capped at 480 dp, and scaled so
 * the image spans the drawable width. It first checks that the dimension labels and their x and y
 * arrays are the same length, and skips drawing if not. The Canvas height comes from screen width
 * divided by designWidth. The image is then painted over a theme-colored background, together with
 * a text label.
 */
package `in`.co.obtato.civilengineering.composables

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.text.drawText
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.dp
import `in`.co.obtato.common.mainframe.MainActivity

@Composable
fun JCSteelSectionsCanvas(
    activity: MainActivity,
    dataSet : Boolean,
    sectionImageData: JCSteelSectionsImageData,
    imageWidth: Float,
    designWidth: Float
) {
    val dimensions = sectionImageData.dimensions
    val dimArraySize = dimensions.size
    val xLocations = sectionImageData.xLocations;
    val yLocations = sectionImageData.yLocations;

    // The label and location arrays are index-aligned, so a length mismatch shows a toast and
    // returns before the Surface is emitted, leaving nothing on screen.
    if(dimArraySize!=xLocations.size || dimArraySize!=yLocations.size){
        activity.dialogBoxFunctions.fctoast("Mismatch in number of values")
        return
    }

    //Max width
    val maxWidth = 480.0f
    val dm = activity.resources.displayMetrics
    //Actual width of the screen
    var screenWidth = dm.widthPixels / dm.density
    if (screenWidth > maxWidth) {
        screenWidth = maxWidth
    }

    val textMeasurer = rememberTextMeasurer()

    val image = ImageBitmap.imageResource(sectionImageData.imageResource)
    // Fetch the background color in a composable context
    val backgroundColor = MaterialTheme.colorScheme.background  // Fetch background color here

    // designWidth works as a width-to-height ratio; e.g. 480 dp wide with designWidth 2 gives a
    // 240 dp tall canvas.
    val height = screenWidth / designWidth
    Surface {
        Canvas(
            modifier = Modifier
                .width(screenWidth.dp)
                .height(height.dp)
                .background(MaterialTheme.colorScheme.background)
                .padding(12.dp)
        ) {
            val canvasWidth = size.width
            // size is the padded drawing area in pixels; e.g. 900 px canvas over a 600 px image
            // scales by 1.5.
            val scaleFactor = canvasWidth/imageWidth
            //Background
            drawRect(color = backgroundColor, size = size)
            // Set scaling
            val scale = Offset(0f, 0f)

            withTransform({
                // Pivoting at the origin keeps the scaled image anchored to the top-left corner
                // instead of the default center.
                scale(scaleX = scaleFactor, scaleY = scaleFactor, pivot = scale)
            }) {
                drawImage(image)
                // The text sits inside the same transform, so it is scaled by scaleFactor along
                // with the image.
                drawText(textMeasurer, text = canvasWidth.toDp().toString())
            }
        }
    }
}
