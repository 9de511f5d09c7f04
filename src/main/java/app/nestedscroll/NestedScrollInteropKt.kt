package app.nestedscroll

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.ViewCompat.SCROLL_AXIS_HORIZONTAL
import androidx.core.view.ViewCompat.SCROLL_AXIS_VERTICAL
import kotlin.math.abs

/**
 * Given an [Offset], returns a combination of the axis that are significant.
 *
 * @see ViewCompat.SCROLL_AXIS_HORIZONTAL
 * @see ViewCompat.SCROLL_AXIS_VERTICAL
 */
internal val Offset.axes: Int
    get() {
        // A delta below half a pixel is treated as no movement on that axis, matching the rounding
        // used before dispatch.
        val horizontal = if (abs(x) >= 0.5f) SCROLL_AXIS_HORIZONTAL else 0
        val vertical = if (abs(y) >= 0.5f) SCROLL_AXIS_VERTICAL else 0

        // Bit flags, so both axes are reported when both deltas are large enough; 0 means no axis.
        return horizontal or vertical
    }

/**
 * Given an IntArray with consumed scrolling, returns an [Offset] that contains the
 * consumed scrolling, clamped to the [available] bounds.
 */
internal fun IntArray.consumedToOffset(available: Offset) =
        require(size == 2).let {
            // Values are negated back to Compose direction, then clamped toward the sign of
            // available; for example consumed -15 with available 10 gives 10.
            Offset(
                    x = (this[0] * -1f).let {
                        if (available.x >= 0.0f) {
                            it.coerceAtMost(available.x)
                        } else {
                            it.coerceAtLeast(available.x)
                        }
                    },
                    y = (this[1] * -1f).let {
                        if (available.y >= 0.0f) {
                            it.coerceAtMost(available.y)
                        } else {
                            it.coerceAtLeast(available.y)
                        }
                    }
            )
        }

/**
 * Returns [ViewCompat.TYPE_TOUCH] if source is 'user input' or [ViewCompat.TYPE_NON_TOUCH]
 * otherwise.
 */
internal fun NestedScrollSource.toNestedFlag() =
        if (this == NestedScrollSource.Drag) {
            // Only Drag counts as touch; every other source, such as flings, is sent as a
            // non-touch scroll.
            ViewCompat.TYPE_TOUCH
        } else {
            ViewCompat.TYPE_NON_TOUCH
        }

/** Remembers a [NestedScrollConnection] for a [View]. */
@Composable
fun rememberNestedScrollConnection(
    view: View = LocalView.current
): NestedScrollConnection = remember(view) { ViewInteropNestedScrollConnection(view) }
