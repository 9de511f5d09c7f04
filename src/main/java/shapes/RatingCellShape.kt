package shapes

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * The outline of one cell of a 0-10 rating row: a rectangle whose corners on one side are rounded
 * by [cornerRadius] dp (side 0: the start side, the first cell; any other side: the end side). A
 * radius of 0 gives the plain cell of the middle of the row.
 */
class RatingCellShape(private val side: Int, private val cornerRadius: Float = 8f) : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline {
        val radius = with(density) { cornerRadius.dp.toPx() }
        val rounded = CornerRadius(radius, radius)
        val roundLeft = (side == 0) == (layoutDirection == LayoutDirection.Ltr)
        return Outline.Rounded(
            RoundRect(
                left = 0f,
                top = 0f,
                right = size.width,
                bottom = size.height,
                topLeftCornerRadius = if (roundLeft) rounded else CornerRadius.Zero,
                topRightCornerRadius = if (roundLeft) CornerRadius.Zero else rounded,
                bottomRightCornerRadius = if (roundLeft) CornerRadius.Zero else rounded,
                bottomLeftCornerRadius = if (roundLeft) rounded else CornerRadius.Zero
            )
        )
    }
}
