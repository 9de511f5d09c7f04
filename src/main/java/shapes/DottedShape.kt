package shapes

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * A horizontal dotted line across the whole width: every [step] holds one dash of half the step's
 * length, followed by a gap of the same length.
 */
class DottedShape(private val step: Dp) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val stepPx = with(density) { step.toPx() }.coerceAtLeast(1f)
        val dashPx = stepPx / 2
        val path = Path()
        var x = 0f
        while (x < size.width) {
            path.addRect(Rect(x, 0f, minOf(x + dashPx, size.width), size.height))
            x += stepPx
        }
        return Outline.Generic(path)
    }
}
