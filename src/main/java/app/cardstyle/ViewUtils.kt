/*
 * Helpers for Android views: a height animation that resizes a view and its parent together, a
 * screen-visibility check, color parsing that returns null on failure, a name check for three
 * basic view types, and dimension conversion. animateHeight measures the view before animating, so
 * each animated value can be compared with that measured height. applyAnimatedHeight then writes
 * each value into the layout params and requests layout.
 */
package app.cardstyle

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator

class ViewUtils {
    companion object {
        fun animateHeight(parent: ViewGroup, view: View, startHeight: Int, endHeight: Int) {
            // The animation never starts from a zero height
            val corrected = if (startHeight == 0) 1 else startHeight
            val animator = ValueAnimator.ofInt(corrected, endHeight).setDuration(500)
            // WRAP_CONTENT is negative and is not MATCH_PARENT, so such a view is measured
            // unspecified and measuredHeight becomes its full content height.
            view.measure(
                measureSpecFor(view.layoutParams.width, parent.width),
                measureSpecFor(view.layoutParams.height, parent.height)
            )
            val measuredHeight = view.measuredHeight
            val animationSet = AnimatorSet().apply {
                interpolator = AccelerateDecelerateInterpolator()
                play(animator)
            }
            animationSet.start()
            // The parent is collapsed and shown before the first update gives it an animated
            // height.
            parent.layoutParams.height = 0
            parent.visibility = View.VISIBLE
            animator.addUpdateListener { animation: ValueAnimator ->
                applyAnimatedHeight(measuredHeight, view, animationSet, parent, endHeight, animation)
            }
        }

        fun View.isVisibleOnScreen(): Boolean {
            val rect = Rect()
            getGlobalVisibleRect(rect)
            val visibleRect = Rect(0, 0, resources.displayMetrics.widthPixels, resources.displayMetrics.heightPixels)
            // intersect is true only if the view's global visible rect overlaps a rect the size of
            // the display.
            return rect.intersect(visibleRect)
        }

        /**
         * Exact sizes pass through. MATCH_PARENT uses the parent's size once that is laid out. Any
         * other case is unspecified.
         */
        private fun measureSpecFor(size: Int, parentSize: Int): Int = when {
            size >= 0 -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
            size == ViewGroup.LayoutParams.MATCH_PARENT && parentSize > 0 ->
                View.MeasureSpec.makeMeasureSpec(parentSize, View.MeasureSpec.EXACTLY)
            else -> View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }

        // Stops the animation once the view reaches its measured height and
        // lets it wrap its content at the end.
        private fun applyAnimatedHeight(
            measuredHeight: Int,
            view: View,
            animationSet: AnimatorSet,
            parent: ViewGroup,
            endHeight: Int,
            animation: ValueAnimator
        ) {
            val value = animation.animatedValue as Int
            // In this branch the parent keeps the previous frame's height.
            if (value == measuredHeight) {
                view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                animationSet.cancel()
            } else {
                view.layoutParams.height = value
                parent.layoutParams.height = value
                // On the final frame the parent holds endHeight while the view wraps its content.
                if (value == endHeight) {
                    view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            view.requestLayout()
        }

        fun String.parseColorOrNull(): Int? {
            return try {
                Color.parseColor(this)
            } catch (e: Throwable) {
                null
            }
        }

        fun isBasicViewType(type: String): Boolean {
            // Matching ignores case, so "linearlayout" returns true.
            return type.equals("FrameLayout", true) || type.equals("LinearLayout", true) || type.equals("View", true)
        }

        fun dpToPx(context: Context, dp: Float): Int {
            // The result is scaled by screen density and truncated, so 10 dp at density 2.0 gives
            // 20.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp,
                context.resources.displayMetrics
            ).toInt()
        }

        fun toPixels(context: Context, value: Float): Int {
            // COMPLEX_UNIT_PX leaves the value unchanged, so this only truncates: 12.7 gives 12.
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_PX,
                value,
                context.resources.displayMetrics
            ).toInt()
        }
    }
}
