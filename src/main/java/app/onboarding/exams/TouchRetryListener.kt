package app.onboarding.exams

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** A touch listener that runs [onRetry] on each touch and lets the view handle the touch as usual. */
abstract class TouchRetryListener : View.OnTouchListener {
    abstract fun onRetry()

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (event?.actionMasked == MotionEvent.ACTION_DOWN) onRetry()
        return false
    }
}
