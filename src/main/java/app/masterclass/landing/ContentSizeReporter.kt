/*
 * Reads the layout's position in the root, not its size, truncates it to whole pixels and passes
 * it to setOffsetX on the shared state.
 */
package app.masterclass.landing

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.IntOffset

internal class ContentSizeReporter(
    private val size: MutableState<IntOffset>,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        // When the coordinates are detached, the pair falls back to 0,0.
        val (x, y) = if (coordinates.isAttached) {
            val position = coordinates.positionInRoot()
            position.x.toInt() to position.y.toInt()
        } else 0 to 0
        size.setOffsetX(IntOffset(x, y))
    }
}
