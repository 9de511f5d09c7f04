// Adapter: the app's shortened name for Compose's LayoutCoordinates helpers (androidx.compose.ui.layout); hands on to the library.
package p1

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot

object t {
    /** positionInRoot */
    @JvmStatic
    fun f(coordinates: LayoutCoordinates): Offset = coordinates.positionInRoot()
}
