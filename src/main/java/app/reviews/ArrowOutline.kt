/*
 * Clips a rounded rectangle by cutting a half-circle notch out of the middle of its left and right
 * edges. createOutline converts both Dp fields to pixels with the supplied density and passes them
 * to createArrowPath, which subtracts two circles from the body. offset is used only as the corner
 * radius and height only as the notch radius. layoutDirection is not read, so both edges get the
 * same notch in either direction.
 */
package app.reviews

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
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

data class ArrowOutline(val height: Dp, val offset:Dp): Shape{

    // Rounded body with a circular cut-out centred on each side edge.
    private fun createArrowPath(size: Size, offset:Float, height: Float): Path {

        val halfHeight = size.height /2
        val bodyRect = Rect(Offset.Zero, size)
        val finalPathBody = Path().apply {
            addRoundRect(RoundRect(bodyRect, CornerRadius(offset)))
        }
        // height acts as a radius: the oval's box is 2 × height square, so height 8px gives a 16px
        // circle.
        val rectSize = Size(height, height) * 2f
        // An x of minus half the box width puts the circle's centre on x = 0, so only its right
        // half overlaps the body. The y value centres it on halfHeight.
        val leftRect = Rect(
            Offset(-rectSize.width * (1 - .5f), halfHeight - rectSize.height/2),
            rectSize
        )
        // Same circle, centred on the body's right edge.
        val rightRect =Rect(
            Offset(bodyRect.right-rectSize.width * .5f, halfHeight - rectSize.height/2),
            rectSize
        )
        val finalPath = Path()
        finalPath.addOval(leftRect)
        finalPath.addOval(rightRect)

        val resultPath = Path()
        // Difference keeps the body minus the ovals; the parts of the ovals outside the body
        // remove nothing.
        resultPath.op(finalPathBody, finalPath, PathOperation.Difference)
        return resultPath
    }

    override fun createOutline(
        size: Size, layoutDirection: LayoutDirection, density: Density
    ): Outline {
        val heightPx = with(density) { height.toPx() }
        val offsetPx = with(density) { offset.toPx() }

        return Outline.Generic(createArrowPath(size,offsetPx,heightPx))
    }
}
