/*
 * Bridges Compose nested scrolling to View nested scrolling by making the wrapped view a nested
 * scrolling child through NestedScrollingChildHelper. Before and after each Compose scroll it
 * starts a nested scroll on the significant axes. It then passes the deltas to the view's parents,
 * sign-flipped and rounded to whole pixels, and turns what they consumed back into a clamped
 * Offset. A pre-fling stops any open nested scrolls.
 */
package app.nestedscroll

import android.view.View
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import androidx.core.view.ViewCompat.TYPE_NON_TOUCH
import androidx.core.view.ViewCompat.TYPE_TOUCH
import kotlin.LazyThreadSafetyMode.NONE
import kotlin.math.ceil
import kotlin.math.floor

/** Connects a [View] to nested scrolling. */
class ViewInteropNestedScrollConnection(
    private val view: View
) : NestedScrollConnection {

    /**
     * Enabling runs at construction, so the view already takes part in nested scrolling before the
     * helper is first used.
     */
    init {
        ViewCompat.setNestedScrollingEnabled(view, true)
    }

    private val childHelper by lazy(NONE) {
        NestedScrollingChildHelper(view).apply {
            isNestedScrollingEnabled = true
        }
    }
    private val scrollConsumed by lazy(NONE, ConsumedScrollArrayInitializer)

    /**
     * Velocities are negated for the view system. If a parent takes either the pre-fling or the
     * fling, the whole available velocity is reported as consumed; otherwise none is.
     */
    override suspend fun onPreFling(available: Velocity): Velocity =
            if (childHelper.dispatchNestedPreFling(-available.x, -available.y) ||
                    childHelper.dispatchNestedFling(-available.x, -available.y, true)
            ) {
                available
            } else {
                Velocity.Zero
            }.also {
                // A fling ends the gesture, so every nested scroll that is still open is stopped,
                // touch first.
                if (childHelper.hasNestedScrollingParent(TYPE_TOUCH)) {
                    childHelper.stopNestedScroll(TYPE_TOUCH)
                }
                if (childHelper.hasNestedScrollingParent(TYPE_NON_TOUCH)) {
                    childHelper.stopNestedScroll(TYPE_NON_TOUCH)
                }
            }

    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource
    ): Offset =
            if (childHelper.startNestedScroll(available.axes, source.toNestedFlag())) {
                // Clears values left by the previous dispatch, because onPreScroll and
                // onPostScroll reuse the same array.
                scrollConsumed.fill(0)
                // Example: an available.y of 2.3 rounds up to 3 and is negated to -3. If the
                // parent consumes all -3, consumedToOffset negates it back to 3 and clamps it to
                // 2.3.
                childHelper.dispatchNestedPreScroll(available.x.toViewScroll(), available.y.toViewScroll(), scrollConsumed, null, source.toNestedFlag())
                scrollConsumed.consumedToOffset(available)
            } else {
                Offset.Zero
            }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource
    ): Offset =
            if (childHelper.startNestedScroll(available.axes, source.toNestedFlag())) {
                scrollConsumed.fill(0)
                // The offset-in-window argument is null, so the view's window shift is not
                // reported back.
                childHelper.dispatchNestedScroll(
                        consumed.x.toViewScroll(),
                        consumed.y.toViewScroll(),
                        available.x.toViewScroll(),
                        available.y.toViewScroll(),
                        null,
                        source.toNestedFlag(),
                        scrollConsumed
                )
                scrollConsumed.consumedToOffset(available)
            } else {
                Offset.Zero
            }

    /**
     * Post-fling is left to the interface default.
     */
    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity
    ): Velocity = super.onPostFling(consumed, available)
}

/** Rounds away from zero and negates the result. */
private fun Float.toViewScroll(): Int = (if (this >= 0f) ceil(this) else floor(this)).toInt() * -1
