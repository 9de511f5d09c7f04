/*
 * Adapts a LayoutCoordinates callback to a Function1 object, forwarding each coordinates value as
 * received.
 */
package app.masterclass.landing

import androidx.compose.ui.layout.LayoutCoordinates

internal class LayoutCoordinatesCallback(private val onCoordinates: (LayoutCoordinates) -> Unit) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(p1: LayoutCoordinates) {
        onCoordinates(p1)
    }
}
