package `in`.co.obtato.common.mainframe.drawer

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * The activity's content panel inside the drawer layout: toolbar, screens and the banner.
 */
class FCDrawerActivityContent(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs)
