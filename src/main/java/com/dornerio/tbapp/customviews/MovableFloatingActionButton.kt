/*
 * Lets the user drag the button inside its parent, clamped to the parent's bounds, and treats a
 * touch that ends near where it began as a click. ACTION_DOWN stores the start point and grip
 * offset, which ACTION_MOVE and ACTION_UP then use.
 */
package com.dornerio.tbapp.customviews

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlin.math.abs

/** A floating action button that the user can drag within its parent; a tap without a drag clicks it. */
class MovableFloatingActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.floatingActionButtonStyle
) : FloatingActionButton(context, attrs, defStyleAttr) {

    /**
     * Screen position of the last ACTION_DOWN; ACTION_UP compares against it to tell a tap from a
     * drag.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * Offset from the touch point to the button's position, which keeps the same spot of the
     * button under the finger while it moves.
     */
    private var dX = 0f
    private var dY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Without a View parent there are no bounds to clamp to, so normal button handling
        // applies.
        val parentView = parent as? View ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downRawX = event.rawX
                downRawY = event.rawY
                dX = x - downRawX
                dY = y - downRawY
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // The largest x and y that keep the button fully inside the parent; 0 when the
                // button is larger than the parent.
                val maxX = (parentView.width - width).toFloat().coerceAtLeast(0f)
                val maxY = (parentView.height - height).toFloat().coerceAtLeast(0f)
                // A zero-duration animation moves the button at once to the finger plus the stored
                // offset, clamped. For example, rawX 500 with dX -30 and maxX 400 gives x 400.
                animate().x((event.rawX + dX).coerceIn(0f, maxX)).y((event.rawY + dY).coerceIn(0f, maxY))
                    .setDuration(0).start()
                return true
            }
            MotionEvent.ACTION_UP -> {
                // Less than 10px of movement on both axes counts as a tap; a longer drag moves the
                // button without clicking it.
                if (abs(event.rawX - downRawX) < CLICK_DRAG_TOLERANCE && abs(event.rawY - downRawY) < CLICK_DRAG_TOLERANCE) {
                    performClick()
                }
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    override fun performClick(): Boolean = super.performClick()

    private companion object {
        const val CLICK_DRAG_TOLERANCE = 10f
    }
}
