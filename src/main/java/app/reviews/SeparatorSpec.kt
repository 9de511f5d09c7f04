/*
 * Builds a Compose Shape whose outline is a row of ovals spread across the width, for clipping or
 * drawing a dotted line. The dp step is converted to pixels with the given density. The slot count
 * is then rounded so the ovals exactly fill the width.
 */
package app.reviews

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
 * A [Shape] that creates an [Outline] based on dots.
 */
class SeparatorSpec(val step: Dp) : Shape {

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val path = Path()

        val step = with(density) { step.toPx() }
        // For example, a 100px width with a 10px step gives 10 slots of 10px. Each oval fills the
        // left 5px of its slot at full height. A width under half a step rounds to zero slots and
        // adds no ovals.
        val stepCount = (size.width / step).roundToInt()
        val spacing = size.width / stepCount
        val dotWidth = spacing / 2
        val dotSize = Size(dotWidth, size.height)
        repeat(stepCount) {
            path.addOval(Rect(offset = Offset(it * spacing, 0f), size = dotSize))
        }

        path.close()

        return Outline.Generic(path)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeparatorSpec) return false

        // Equality and hashing depend only on step, so instances with the same step count as the
        // same shape.
        return (step == other.step)
    }

    override fun hashCode(): Int {
        return step.hashCode()
    }

    override fun toString(): String {
        return "DottedLine(step=$step)"
    }
}
