/*
 * Defines a Compose shape whose outline is a downward-pointing triangle. The full-width top edge
 * forms the base, and the apex sits at the bottom centre.
 */
package app.reviews

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class InvertedTriangleOutline: Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path().apply {
            moveTo(size.width, 0f)
            // For a 100 by 40 size, the apex lands at (50, 40).
            lineTo(size.width/2, size.height)
            lineTo(0f, 0f)
            close()
        }
        return Outline.Generic(path)
    }
}
