package `in`.co.obtato.common.support.time

import android.content.Context
import android.util.AttributeSet
import android.widget.DatePicker

/**
 * The date picker of the date and date-time dialog layouts.
 */
class FCDatePicker(context: Context, attrs: AttributeSet?) : DatePicker(context, attrs)
