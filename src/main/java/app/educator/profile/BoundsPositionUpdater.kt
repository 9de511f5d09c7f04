/*
 * Layout callback that records where a node sits relative to the root. AnimatedVisibilityContent
 * reads that offset to place the tooltip.
 */
package app.educator.profile

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.IntOffset
internal class BoundsPositionUpdater(
    private val position: MutableState<IntOffset>
) : (LayoutCoordinates) -> Unit {
    override fun invoke(bounds: LayoutCoordinates) {
        // positionInRoot gives float pixels. toInt drops the fraction, so 12.7 becomes 12.
        val offset = bounds.positionInRoot()
        setSizeState(
            position, IntOffset(
                offset.x.toInt(),
                offset.y.toInt()
            )
        )
    }
}
