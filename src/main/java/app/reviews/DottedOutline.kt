/*
 * Clips a rounded rectangle with a half-circle notch on each side edge and a row of evenly centred
 * round bites along the bottom edge. createOutline converts the Dp fields to pixels, and
 * createDottedPath builds the body and subtracts all holes with one Difference.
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

data class DottedOutline(val height: Dp, val dotSize:Dp): Shape{

    // Rounded body with side cut-outs and a row of circular holes along the bottom edge.
    private fun createDottedPath(size: Size, dotSize:Float, height: Float): Path {

        val halfDXsize = size.height /2
        val bodyRect = Rect(Offset.Zero, size)
        val finalPathBody = Path().apply {
            // Despite its name, dotSize is used only as the corner radius here; the bottom holes
            // reuse the side notch diameter.
            addRoundRect(RoundRect(bodyRect, CornerRadius(dotSize)))
        }
        val rectSize = Size(height, height) * 2f
        val leftRect = Rect(
            Offset(-rectSize.width * (1 - .5f), halfDXsize - rectSize.height/2),
            rectSize
        )
        val rightRect =Rect(
            Offset(bodyRect.right-rectSize.width * .5f, halfDXsize - rectSize.height/2),
            rectSize
        )
        val finalPath = Path()
        finalPath.addOval(leftRect)
        finalPath.addOval(rightRect)

        // The pitch is the hole diameter plus 10px, and 20px is reserved overall. For example,
        // width 300 and height 8 give a 16px hole, a 26px pitch and (300 − 20) / 26 = 10 holes
        // after integer division. A width too small for one hole yields zero or fewer, so the loop
        // below draws none.
        val numberofDots = (size.width.toInt()-5*4)/(rectSize.width.toInt()+5*2)
        val distanceSpan = (rectSize.width.toInt()+5*2)*numberofDots
        // With the numbers above, the span is 260 and the leftover is 40.
        val totalpadding = size.width.toInt()-distanceSpan
        // Half the leftover plus 5 centres the row: 20 + 5 = 25, so holes start at x = 25, 51, …
        // 259.
        val startPoint = (totalpadding/2)+5
        (0 until numberofDots).forEach {
            // Each oval's top sits 0.33 × diameter above the bottom edge, so about a third of
            // every circle cuts into the body.
            finalPath.addOval(Rect(
                Offset(((rectSize.width.toInt()+5*2)*it+startPoint).toFloat(),size.height-(rectSize.width*0.33f)),
                rectSize))
        }
        val resultPath = Path()
        resultPath.op(finalPathBody, finalPath, PathOperation.Difference)
        return resultPath

    }

    override fun createOutline(
        size: Size, layoutDirection: LayoutDirection, density: Density
    ): Outline {
        val dotPx = with(density) { dotSize.toPx() }
        val heightPx = with(density) { height.toPx() }

        return Outline.Generic(createDottedPath(size,dotPx,heightPx))
    }
}
