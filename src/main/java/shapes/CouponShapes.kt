/*
 * Two Compose shapes that cut circular holes out of a rounded rectangle by path subtraction. Each
 * createOutline converts its Dp radii to pixels with the supplied density and builds the body and
 * the circles as separate paths. It returns their difference as a generic outline, so clipping and
 * backgrounds follow the cut edges.
 */
package shapes

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/** A rounded rectangle with a half-circle cut out of the middle of each side, like a ticket. */
class TicketShape(private val cornerRadius: Dp, private val cutoutRadius: Dp) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val corner = with(density) { cornerRadius.toPx() }
        val cutout = with(density) { cutoutRadius.toPx() }
        val body = Path().apply { addRoundRect(RoundRect(0f, 0f, size.width, size.height, CornerRadius(corner, corner))) }
        val centerY = size.height / 2
        val holes = Path().apply {
            // Each circle is centred on a side edge, so only its inner half lies inside the body.
            // Example: a 10 px cutout on a 100 px tall card spans y 40 to 60, and x -10 to 10 on
            // the left.
            addOval(Rect(-cutout, centerY - cutout, cutout, centerY + cutout))
            addOval(Rect(size.width - cutout, centerY - cutout, size.width + cutout, centerY + cutout))
        }
        // Difference keeps the parts of body outside the holes. A cutout radius above half the
        // height would also eat into the corners.
        return Outline.Generic(Path.combine(PathOperation.Difference, body, holes))
    }
}

/** A rounded rectangle with a half-circle notch in the middle of its bottom edge. */
class CouponShape(private val cornerRadius: Dp, private val notchRadius: Dp) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val corner = with(density) { cornerRadius.toPx() }
        val notch = with(density) { notchRadius.toPx() }
        val body = Path().apply { addRoundRect(RoundRect(0f, 0f, size.width, size.height, CornerRadius(corner, corner))) }
        val centerX = size.width / 2
        // Centred on the bottom edge, the lower half of the circle falls outside the body and
        // removes nothing, so the visible notch is a half circle of radius notch.
        val hole = Path().apply { addOval(Rect(centerX - notch, size.height - notch, centerX + notch, size.height + notch)) }
        return Outline.Generic(Path.combine(PathOperation.Difference, body, hole))
    }
}
