/*
 * Layout-coordinates callback that passes a layout's measured width in pixels and its position
 * relative to the root layout to setIntState and setPositionState, together with the two states it
 * holds.
 */
package app.liveclass.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

class CoordinatesCallback(
    private val width: MutableState<Int>,
    private val position: MutableState<Offset>
) : Function1<LayoutCoordinates, Unit> {

    override fun invoke(coordinates: LayoutCoordinates) {
        setIntState(width, coordinates.size.width)
        setPositionState(position, coordinates.positionInRoot())
    }

}
