package com.dornerio.tbapp.base.utils

import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

/** Small view animations: fading empty-state containers in and out, expanding and collapsing. */
object AnimationUtils2 {

    private const val FADE_DURATION = 300L

    /** Makes [view], if there is one, visible with a fade from transparent. */
    @JvmStatic
    fun fadeInIfNotNull(view: View?) {
        view ?: return
        view.animate().cancel()
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(FADE_DURATION).start()
    }

    @JvmStatic
    fun fadeIn(view: View?) = fadeInIfNotNull(view)

    @JvmStatic
    fun animateView(view: View?) = fadeInIfNotNull(view)

    @JvmStatic
    fun animateIn(view: View?) = fadeInIfNotNull(view)

    @JvmStatic
    fun showWithAnimation(view: View?) = fadeInIfNotNull(view)

    /** Fades [view] out and then removes it from the layout (GONE). */
    @JvmStatic
    fun hide(view: View?) {
        view ?: return
        view.animate().cancel()
        if (view.visibility != View.VISIBLE) {
            view.visibility = View.GONE
            return
        }
        view.animate().alpha(0f).setDuration(FADE_DURATION).withEndAction {
            view.visibility = View.GONE
            view.alpha = 1f
        }.start()
    }

    /** Turns [view] from [fromDegrees] to [toDegrees]. */
    @JvmStatic
    fun rotateBetween(view: View, fromDegrees: Int, toDegrees: Int) {
        view.rotation = fromDegrees.toFloat()
        view.animate().rotation(toDegrees.toFloat()).setDuration(FADE_DURATION).start()
    }

    /**
     * Grows [view] from no height to its measured height over [duration] ms (by default one ms
     * per dp of height), telling [listener] when it starts and ends.
     */
    @JvmStatic
    @JvmOverloads
    fun expand(view: View?, listener: Animation.AnimationListener? = null, duration: Int = 0) {
        view ?: return
        val parentWidth = (view.parent as? View)?.width ?: 0
        val widthSpec = if (parentWidth > 0) {
            View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY)
        } else {
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        view.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val targetHeight = view.measuredHeight
        view.layoutParams.height = 1
        view.visibility = View.VISIBLE
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                view.layoutParams.height =
                    if (interpolatedTime == 1f) ViewGroup.LayoutParams.WRAP_CONTENT else (targetHeight * interpolatedTime).toInt()
                view.requestLayout()
            }

            override fun willChangeBounds() = true
        }
        animation.duration = durationFor(view, targetHeight, duration)
        listener?.let { animation.setAnimationListener(it) }
        view.startAnimation(animation)
    }

    /** Shrinks [view] to no height over [duration] ms and then hides it (GONE). */
    @JvmStatic
    @JvmOverloads
    fun collapse(view: View?, listener: Animation.AnimationListener? = null, duration: Int = 0) {
        view ?: return
        val initialHeight = view.measuredHeight
        val animation = object : Animation() {
            override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
                if (interpolatedTime == 1f) {
                    view.visibility = View.GONE
                    view.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    view.layoutParams.height = initialHeight - (initialHeight * interpolatedTime).toInt()
                }
                view.requestLayout()
            }

            override fun willChangeBounds() = true
        }
        animation.duration = durationFor(view, initialHeight, duration)
        listener?.let { animation.setAnimationListener(it) }
        view.startAnimation(animation)
    }

    @JvmStatic
    fun expandWithListener(view: View?, listener: Animation.AnimationListener?, duration: Int) =
        expand(view, listener, duration)

    @JvmStatic
    fun collapseWithListener(view: View?, listener: Animation.AnimationListener?, duration: Int) =
        collapse(view, listener, duration)

    private fun durationFor(view: View, heightPx: Int, duration: Int): Long =
        if (duration > 0) duration.toLong() else (heightPx / view.resources.displayMetrics.density).toLong()
}
