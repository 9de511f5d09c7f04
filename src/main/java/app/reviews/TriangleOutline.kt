/*
 * Defines a Compose shape whose outline is an upward-pointing triangle. The apex sits at the top
 * centre and the base runs along the full bottom edge.
 */
package app.reviews

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class TriangleOutline: Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path().apply {
            moveTo(size.width/2, 0f)
            lineTo(size.width, size.height)
            lineTo(0f, size.height)
            // This line returns to the starting apex, so close() adds no further edge.
            lineTo(size.width/2, 0f)
            close()
        }
        return Outline.Generic(path)
    }
}
