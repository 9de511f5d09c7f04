/*
 * Forwards each LayoutCoordinates value unchanged to onPlaced, so an instance can be used wherever
 * a coordinates lambda is expected.
 */
package app.masterclass.landing

import androidx.compose.ui.layout.LayoutCoordinates

private class LayoutCoordinatesReporter(
    private val onPlaced: (LayoutCoordinates) -> Unit,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        onPlaced(layoutCoordinates)
    }
}
