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
 * Fills its bounds with full-width bars stacked top to bottom, making a dashed vertical line. Each
 * bar is half a slot tall, and the slot count is the height divided by step, rounded.
 */
data class VerticalDottedLine(val step:Dp): Shape{
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val path1 = Path()
        val step = density.run { step.toPx() }
        val preferredHeight = size.height/step
        // For example, height 100px with step 8px gives 12.5, which rounds to 13 slots. That makes
        // dashSize about 7.69px and each bar about 3.85px tall.
        val numberOfDashes = preferredHeight.roundToInt()
        // A height under half a step rounds to 0 slots; the range below is then empty, so no bars
        // are added.
        val dashSize = size.height/numberOfDashes
        (0 until numberOfDashes).forEach {
            // Each bar covers the top half of its slot, and the bottom half stays open as the gap.
            path1.addRect(Rect(Offset(0f,it*dashSize),Size(size.width,(dashSize/2))))
        }
        path1.close()
        return Outline.Generic(path1)
    }

}
