/*
 * A ViewPager that catches an IllegalArgumentException thrown while it decides whether to
 * intercept a touch.
 */
package `in`.co.obtato.content.photos

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class HackyViewPager : ViewPager {
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    /**
     * On that exception it returns false, so the event goes to the child views instead of paging.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (exception: IllegalArgumentException) {
            false
        }
    }
}
