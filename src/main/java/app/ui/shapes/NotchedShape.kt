/*
 * Outlines a ticket-like shape by subtracting two circles from a rounded rectangle. The dp radii
 * are turned into pixels with the current density each time an outline is made, and the result is
 * a generic path outline.
 */
package app.ui.shapes

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * A rectangle with [cornerRadius] corners and a half-circle notch of [notchRadius] cut into the
 * middle of its left and right edges, like a ticket.
 */
class NotchedShape(private val notchRadius: Dp, private val cornerRadius: Dp) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val notch = with(density) { notchRadius.toPx() }
        val corner = with(density) { cornerRadius.toPx() }
        val body = Path().apply {
            addRoundRect(RoundRect(Rect(0f, 0f, size.width, size.height), CornerRadius(corner, corner)))
        }
        val centreY = size.height / 2f
        val notches = Path().apply {
            // Each circle is centred on an edge at half the height, so only its inner half cuts
            // into the body. For a 100 px tall shape with a 10 px notch, the left cut spans y = 40
            // to 60 and reaches 10 px inwards.
            addOval(Rect(-notch, centreY - notch, notch, centreY + notch))
            addOval(Rect(size.width - notch, centreY - notch, size.width + notch, centreY + notch))
        }
        return Outline.Generic(Path.combine(PathOperation.Difference, body, notches))
    }
}
