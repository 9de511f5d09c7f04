/*
 * Compose shape for dividers. The outline fills the given size and rounds all four corners by the
 * same radius, converted from dp with the layout density.
 */
package shapes

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/** The shape of a thin divider: its whole bounds with ends rounded by [cornerRadius]. */
class DividerShape(private val cornerRadius: Dp) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val radius = with(density) { cornerRadius.toPx() }
        // Outline.Rounded keeps the result a rounded rectangle rather than a generic path, with x
        // and y radii equal.
        return Outline.Rounded(RoundRect(0f, 0f, size.width, size.height, CornerRadius(radius, radius)))
    }
}
