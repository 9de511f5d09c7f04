package zaldazo

import android.view.MotionEvent
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

/**
 * View effects of the current-affairs screens: a press effect for buttons, and a fade-in that
 * hands back its animation so the caller can listen to it.
 */
object CustomGroupViewModel {

    private const val PRESSED_ALPHA = 0.6f

    /** Dims the view while it is pressed; the touch is not consumed, so clicks still arrive. */
    @JvmStatic
    fun applyTouchEffect(view: View) {
        view.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> v.alpha = PRESSED_ALPHA
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.alpha = 1f
            }
            false
        }
    }

    /** Shows the view and fades it in over [duration] ms. */
    @JvmStatic
    fun fadeIn(view: View, duration: Long): Animation {
        val animation = AlphaAnimation(0f, 1f)
        animation.duration = duration
        view.visibility = View.VISIBLE
        view.startAnimation(animation)
        return animation
    }
}
