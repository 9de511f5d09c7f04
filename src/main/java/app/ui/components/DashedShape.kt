package app.ui.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

/**
 * A dashed line across the full width: every [step] holds a dash of half the step and a gap of
 * the other half, as tall as the shape. Used as a background shape for 1dp dividers.
 */
class DashedShape(private val step: Dp) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val stepPx = with(density) { step.toPx() }
        val stepsCount = (size.width / stepPx).roundToInt().coerceAtLeast(1)
        val actualStep = size.width / stepsCount
        val dashSize = Size(width = actualStep / 2, height = size.height)
        return Outline.Generic(Path().apply {
            for (i in 0 until stepsCount) {
                addRect(Rect(offset = Offset(x = i * actualStep, y = 0f), size = dashSize))
            }
        })
    }
}
