package `in`.co.obtato.common.support.screen

import android.content.Context
import android.graphics.Paint
import android.util.TypedValue

class FCScreenFunctions {

    // Scaled pixels to pixels, following the user's font size setting.
    fun spToPx(sp: Float, context: Context): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)
    }

    // Height of the paint's text from the top of its tallest glyph to the bottom of its lowest.
    fun getTextHeight(paint: Paint): Float {
        val metrics = paint.fontMetrics
        return metrics.descent - metrics.ascent
    }
}
