/*
 * Holds animation helpers for classic Android views. The size animations are anonymous Animation
 * objects that rewrite layoutParams and call requestLayout on every frame. Their duration is the
 * pixel size divided by screen density, which works out to one millisecond per dp. Rotations turn
 * arrow icons between two angles. The list-item helpers stagger fade or slide entries with
 * ObjectAnimator according to position. A ValueAnimator counts a number up inside a TextView.
 */
package `in`.co.obtato.common.support.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.Transformation
import android.widget.ImageView
import android.widget.TextView

class FCAnimationFunctions {

    private fun barExpandXAction(v: View, fraction: Float): Animation {
        // Measuring first gives the natural size that the animation will grow towards.
        v.measure(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The fraction scales the target. For example, a measured width of 400px with fraction 0.5
        // grows the view to 200px.
        val fullWidth = v.measuredWidth * fraction  // required full width
        // The view starts at zero width and is made visible, so it grows from nothing rather than
        // flashing at full size.
        v.layoutParams.width = 0
        v.visibility = View.VISIBLE

        val a = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // Each frame sets the width to target times progress. At progress 0.25 of a 200px
                // target, the width is 50px.
                v.layoutParams.width = (fullWidth * interpolatedTime).toInt()
                v.requestLayout()
            }

            // Returning true tells the framework that this animation changes the view's bounds,
            // not just how it is drawn.
            override fun willChangeBounds(): Boolean = true
        }
        // Set duration according to width
        a.duration = (fullWidth / v.context.resources.displayMetrics.density).toLong()
        v.startAnimation(a)
        return a
    }

    private fun barExpandYAction(v: View, fraction: Float): Animation {
        v.measure(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        // The vertical variant mirrors the width case. A 300px measured height with fraction 0.5
        // gives a 150px target.
        val fullHeight = v.measuredHeight * fraction  // required full height
        v.layoutParams.height = 0
        v.visibility = View.VISIBLE

        val a = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                v.layoutParams.height = (fullHeight * interpolatedTime).toInt()
                v.requestLayout()
            }

            override fun willChangeBounds(): Boolean = true
        }
        // Set duration according to height
        a.duration =
            (fullHeight / v.context.resources.displayMetrics.density).toLong()
        v.startAnimation(a)
        return a
    }

    fun collapse(view: View) {
        // This uses the height from the last layout pass, so the view must already have been
        // measured. A height of 0 gives a zero-length animation.
        val fullHeight = view.measuredHeight  // required full height after collapse

        val a = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // On the final frame the view is hidden with GONE instead of being left at zero
                // height.
                if (interpolatedTime == 1f) {
                    view.visibility = View.GONE
                } else {
                    // The height shrinks linearly. A 300px view at progress 0.5 becomes 300 - 150
                    // = 150px.
                    view.layoutParams.height = fullHeight - (fullHeight * interpolatedTime).toInt()
                    view.requestLayout()
                }
            }

            override fun willChangeBounds(): Boolean = true
        }
        // Set duration according to height
        a.duration =
            (fullHeight / view.context.resources.displayMetrics.density).toLong()
        view.startAnimation(a)
    }

    private fun expandAction(v: View): Animation {
        v.measure(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val fullHeight = v.measuredHeight  // required full height after expand
        v.layoutParams.height = 0
        v.visibility = View.VISIBLE

        val a = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                // The last frame restores WRAP_CONTENT, so the view can follow later content
                // changes instead of staying at a fixed pixel height.
                v.layoutParams.height = if (interpolatedTime == 1f)
                    ViewGroup.LayoutParams.WRAP_CONTENT
                else
                    (fullHeight * interpolatedTime).toInt()
                v.requestLayout()
            }

            override fun willChangeBounds(): Boolean = true
        }
        // Set duration according to height
        a.duration =
            (fullHeight / v.context.resources.displayMetrics.density).toLong()
        v.startAnimation(a)
        return a
    }

    fun expand(view: View) {
        val a = expandAction(view)
        view.startAnimation(a)
    }

    fun expandX(view: View, fraction: Float) {
        val a = barExpandXAction(view, fraction)
        view.startAnimation(a)
    }

    fun expandY(view: View, fraction: Float) {
        val a = barExpandYAction(view, fraction)
        view.startAnimation(a)
    }

    /**
     * The icon turns from 0 to 90 degrees around its own centre over 300 ms. fillAfter keeps the
     * final angle after the animation ends, and a null view does nothing.
     */
    fun rotateAntiClockwise90(view: ImageView?) {
        val anim = RotateAnimation(
            0f,
            90f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        anim.interpolator = DecelerateInterpolator()
        anim.repeatCount = 0
        anim.duration = 300
        anim.fillAfter = true
        view?.startAnimation(anim)
    }

    /**
     * This is the reverse turn, from 90 back to 0 degrees around the centre, with the same timing
     * and fill behaviour.
     */
    fun rotateClockwise90(view: ImageView?) {
        val anim = RotateAnimation(
            90f,
            0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        anim.interpolator = DecelerateInterpolator()
        anim.repeatCount = 0
        anim.duration = 300
        anim.fillAfter = true
        view?.startAnimation(anim)
    }

    fun setRecyclerViewFadeAnimation(
        itemView: View,
        mI: Int,
        onAttach: Boolean,
        duration: Long
    ) {
        // Position is adjusted so that -1 marks the first case. If onAttach is false, or mI is -1,
        // atFirst becomes true and tempPos ends at 0; otherwise tempPos becomes mI + 1.
        var tempPos = mI
        if (!onAttach)
            tempPos = -1
        val atFirst = tempPos == -1
        tempPos += 1

        itemView.alpha = 0f
        val animatorSet = AnimatorSet()
        val animator = ObjectAnimator.ofFloat(itemView, "alpha", 0f, .5f, 1.0f)
        ObjectAnimator.ofFloat(itemView, "alpha", 0f).start()
        // For example, with duration 300, mI 2 while attached gives a delay of 3 * 300 / 3 = 300
        // ms. A non-attached item waits 150 ms. The fade itself always lasts 500 ms.
        animator.startDelay = if (atFirst) duration / 2 else tempPos * duration / 3
        animator.duration = 500
        animatorSet.play(animator)
        animator.start()
    }

    fun setRecyclerViewLeftToRightAnimation(
        itemView: View,
        mI: Int,
        onAttach: Boolean,
        duration: Long
    ) {
        var tempPos = mI
        if (!onAttach)
            tempPos = -1
        val atFirst = tempPos == -1
        tempPos += 1

        // The item starts 400px to the left of its resting place and fully transparent.
        itemView.translationX = -400f
        itemView.alpha = 0f
        val animatorSet = AnimatorSet()
        val animatorX = ObjectAnimator.ofFloat(itemView, "translationX", -400f, 0f)
        // The alpha animator has only an end value, so it starts from the current alpha of 0. It
        // has no delay of its own and uses the animator's default duration.
        val animatorAlpha = ObjectAnimator.ofFloat(itemView, "alpha", 1f)
        ObjectAnimator.ofFloat(itemView, "alpha", 0f).start()
        // For example, with duration 200, item mI 1 waits 400 ms and slides for 200 ms. The first
        // case waits 200 ms and slides for 400 ms.
        animatorX.startDelay = if (atFirst) duration else tempPos * duration
        animatorX.duration = (if (atFirst) 2 else 1) * duration
        animatorSet.playTogether(animatorX, animatorAlpha)
        animatorSet.start()
    }

    fun setRecyclerViewRightToLeftAnimation(
        itemView: View,
        mI: Int,
        onAttach: Boolean,
        duration: Long
    ) {
        var tempPos = mI
        if (!onAttach)
            tempPos = -1
        val atFirst = tempPos == -1
        tempPos += 1

        // The start offset is the view's current x plus 400, applied as a translation. A view at x
        // 16 therefore starts at translationX 416 and slides back to 0.
        val startX = itemView.x + 400f
        itemView.translationX = startX
        itemView.alpha = 0f
        val animatorSet = AnimatorSet()
        val animatorX = ObjectAnimator.ofFloat(itemView, "translationX",
            startX, 0f)
        val animatorAlpha = ObjectAnimator.ofFloat(itemView, "alpha", 1f)
        ObjectAnimator.ofFloat(itemView, "alpha", 0f).start()
        // The delay and length follow the same rule as the left-to-right slide, so both directions
        // stagger identically.
        animatorX.startDelay = if (atFirst) duration else tempPos * duration
        animatorX.duration = (if (atFirst) 2 else 1) * duration
        animatorSet.playTogether(animatorX, animatorAlpha)
        animatorSet.start()
    }

    /**
     * Text is prefix, then the current number, then suffix, rewritten on every animation frame.
     */
    fun startCountAnimation(
        textView: TextView, initialValue: Int, finalValue: Int,
        duration: Long, prefix: String, suffix: String
    ) {
        // ofInt steps through whole numbers between the two values and also counts downward when
        // finalValue is smaller than initialValue.
        val countAnimation = ValueAnimator.ofInt(initialValue, finalValue)
        countAnimation.duration = duration
        countAnimation.addUpdateListener { animation -> textView.text = prefix + animation.animatedValue.toString() + suffix }
        countAnimation.start()
    }

    /**
     * The arrow animates from its current rotation to an absolute angle: 180 degrees when
     * expanded, 0 when collapsed. Repeated calls with the same state leave it where it is. The
     * return value simply echoes isExpanded.
     */
    fun toggleArrow(view: View, isExpanded: Boolean): Boolean {
        return if (isExpanded) {
            view.animate().setDuration(200).rotation(180f)
            true
        } else {
            view.animate().setDuration(200).rotation(0f)
            false
        }
    }

}
