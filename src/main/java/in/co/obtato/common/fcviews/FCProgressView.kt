package `in`.co.obtato.common.fcviews

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * The busy indicator a screen shows while it loads.
 */
class FCProgressView(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs)
