package app.alnolia

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import p2.p_2

/**
 * Layout callback that writes a value derived from the node's measured size into the shared scroll
 * offset state on every placement.
 */
internal class ScrollOffsetListener(private val scrollOffset: MutableState<Int>) :
    Function1<LayoutCoordinates, Unit> {

    override fun invoke(p1: LayoutCoordinates) {
        val position = p_2.f(p1.size)
        scrollOffset.value = position
        position.toString()
    }
}
