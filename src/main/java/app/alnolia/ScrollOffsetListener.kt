/*
 * On each global-positioning callback, writes the attached node's measured height in pixels into
 * the shared scrollOffset state.
 */
package app.alnolia

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates

internal class ScrollOffsetListener(private val scrollOffset: MutableState<Int>) :
    Function1<LayoutCoordinates, Unit> {

    override fun invoke(p1: LayoutCoordinates) {
        val position = p1.size.height
        scrollOffset.value = position
        position.toString()
    }
}
