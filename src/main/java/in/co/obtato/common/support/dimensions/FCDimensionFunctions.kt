/*
 * Gives screen measurements in pixels: the usable window width of an Activity, and dp values
 * scaled by the held MainActivity's display density.
 */
package `in`.co.obtato.common.support.dimensions

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowInsets
import `in`.co.obtato.common.mainframe.MainActivity
import kotlin.math.roundToInt

class FCDimensionFunctions(val activity: MainActivity) {

    /**
     * Uses the Activity passed in, not the held one. From API 30 it takes the window bounds minus
     * the left and right system-bar insets, counting bars even while they are hidden.
     */
    fun getScreenWidth(activity: Activity): Int {
        val width: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = activity.windowManager.currentWindowMetrics
            val insets = windowMetrics.windowInsets
                    .getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            width = windowMetrics.bounds.width() - insets.left - insets.right
        } else {
            val displayMetrics = DisplayMetrics()
            @Suppress("DEPRECATION")
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            width = displayMetrics.widthPixels
        }
        return width
    }

    fun dpToPx(dp: Int): Int {
        val density = activity.resources.displayMetrics.density
        // For example, 16 dp at density 2.75 gives 44.0, which becomes 44.
        return (dp.toFloat() * density).roundToInt()
    }
}
