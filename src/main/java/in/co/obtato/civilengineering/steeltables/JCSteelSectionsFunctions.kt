package `in`.co.obtato.civilengineering.steeltables

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.Log

import `in`.co.obtato.application.R
import `in`.co.obtato.civilengineering.composables.JCSteelSectionsImageData
import `in`.co.obtato.common.mainframe.MainActivity

class JCSteelSectionsFunctions {

    /**
     * drawMultilineDim
     * A function to draw lines based on a delimiter on to the bitmap canvas.
     * The string is split at the delimiter and each part is drawn on its own line,
     * starting at the given location. The line spacing is based on the height of
     * a sample text measured with Rect.
     * @param text: A string with delimiter * used for splitting the lines
     * @param x: The starting x position of the line. This is the starting point of the first line.
     * @param y: The starting y position of the first line.
     * @param paint: Paint configured as per the font that need to be used.
     * @param canvas: Canvas where the lines need to be drawn
     */
    private fun drawMultilineDim(text: String, x: Float, y: Float, paint: Paint, canvas: Canvas) {
        val lines: Array<String>
        val rect = Rect()

        var lineHeight: Int

        // trailing empty elements are dropped
        lines = text.split("\\*".toRegex()).dropLastWhile(String::isEmpty).toTypedArray()
        // "Ig" spans ascender and descender, so spacing does not depend on each line's text.
        paint.getTextBounds("Ig", 0, 2, rect)

        lineHeight = (rect.height() * 1.2).toInt() // space between lines
        var i = 0
        for (line in lines) {
            // Only y advances, so lines stack along the canvas's current, possibly rotated, y
            // axis.
            canvas.drawText(line, x, y + i, paint)
            i += lineHeight
        }
    }

    /**
     * drawSteelDimOnCanvas
     * A function to display a string (either single or multiline) on top of an already rendered
     * bitmap on an android canvas element.
     * @param isDesignation: True if the text is the designation, which is drawn in white
     * @param scale: Scale of the image to set movement of text appropriately (if used)
     * @param canvas: Canvas on which the drawing needs to be done
     * @param paint: Paint which holds the settings for thw Canvas
     * @param dimText: String with  either a single text or string with delimiters
     * @param xLocation: X location on the canvas where the drawing will start
     * @param yLocation: Y location on the canvas where the drawing will start
     * @param anchorLocation: The anchor value for the text
     * @param direction: Orientation flag; 1 draws the text rotated vertically
     */
    private fun drawSteelDimOnCanvas(isDesignation: Boolean, scale: Float, canvas: Canvas,
                                     paint: Paint, dimText: String, xLocation: Int, yLocation: Int,
                                     anchorLocation: Int, direction: Int) {
        val rect = Rect()

        var xLoc = xLocation
        var yLoc: Int = yLocation

        var canvasVerticalOffset = 0

        if (isDesignation)
            // This colour stays on the shared Paint, so the designation is drawn last to keep the
            // dimension text coloured.
            paint.color = Color.rgb(255, 255, 255)

        paint.getTextBounds(dimText, 0, dimText.length, rect)

        // For Indian tables, text moves down by half its measured height.
        if (JCSteelTablesData.currentSteelTablesStandard == "Indian")
            canvasVerticalOffset = rect.height() / 2


        when (anchorLocation) {
            1 -> paint.textAlign = Paint.Align.LEFT
            2 -> paint.textAlign = Paint.Align.CENTER
            3 -> paint.textAlign = Paint.Align.RIGHT
            else -> {
                xLoc = 0
                yLoc = 0
            }
        }

        if (direction == 1) // Rotate canvas rotate
            // The pivot is the scaled anchor point. The reverse rotation below must use the same
            // pivot to restore the canvas.
            canvas.rotate(-90f, xLoc * scale, yLoc * scale)

        drawMultilineDim(
                dimText, xLoc * scale, yLoc * scale + canvasVerticalOffset,
                paint, canvas
        )

        if (direction == 1) //Set Canvas back to its original position (rotate back 90°)
            canvas.rotate(90f, xLoc * scale, yLoc * scale)
    }

    /**
     * JCSteelSections.getDimensionedBitmap
     * A method to call from the JCSteel data class object to get the Bitmap from resources and then
     * draw the dimensions and the designation on it.
     */
    fun getDimensionedBitmap(activity: MainActivity,
                             dimImageData: JCSteelSectionsImageData
    ): Bitmap {

        // An empty dimensions array throws here, outside the try.
        val designationText = "Designation : " + dimImageData.dimensions[0]

        val resources = activity.resources
        val scale = resources.displayMetrics.density

        // A null result makes copy throw inside the try, which yields the empty bitmap.
        val bitmap = BitmapFactory.decodeResource(resources, dimImageData.imageResource)

        val arrayLength = dimImageData.dimensions.size

        // Only x and y counts are checked. Shorter anchor or direction arrays throw in the loop
        // and yield the empty bitmap.
        if (!(arrayLength == dimImageData.xLocations.size &&
                    arrayLength == dimImageData.yLocations.size)
        ) {
            Log.d("Dim Drawing", "Mismatch in number of values")
            return BitmapFactory.decodeResource(
                    resources,
                    R.drawable.common_empty_bitmap
            )
        }


        return try {
            // create a mutable bitmap and enable drawing
            val bitmapMutable = bitmap.copy(Bitmap.Config.ARGB_8888, true)
            val canvas = Canvas(bitmapMutable)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)

            paint.color = Color.rgb(175, 110, 110) // colour for the text
            // a size that fits the dimensions is needed
            paint.textSize = (dimImageData.dimTextSize * scale).toInt().toFloat()
            paint.setShadowLayer(1f, 0f, 1f, Color.DKGRAY) //set a shadow
            // Access all the dimensions and locations to draw on the canvas

            // index 0 holds the designation, which is drawn separately below
            for (i in 1 until arrayLength) {
                drawSteelDimOnCanvas(
                        false, scale, canvas, paint, dimImageData.dimensions[i],
                        dimImageData.xLocations[i],
                        dimImageData.yLocations[i],
                        dimImageData.anchorLocations[i],
                        dimImageData.directions[i]
                )
            }

            // The designation sits at a fixed spot, centred and horizontal, scaled like the
            // dimensions.
            drawSteelDimOnCanvas(
                    true, scale, canvas, paint, designationText,
                    262,
                    645,
                    2,
                    0
            )

            return bitmapMutable

        } catch (e: Exception) {
            return BitmapFactory.decodeResource(
                    resources,
                    R.drawable.common_empty_bitmap
            )
        }
    }
}
