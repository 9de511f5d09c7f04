/*
 * Defines a Compose Shape whose outline is a generic path rather than a rectangle or rounded
 * rectangle. createOutline converts blurRadius to pixels with the given density and passes it to
 * createShadowPath. That function subtracts a rounded top section from a full-bounds rectangle.
 * The path is rebuilt on each createOutline call.
 */
package app.ui.shadow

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

/**
 * Outline of the bounds minus a top section of [alpha] times the height,
 * whose bottom corners are rounded by the blur radius.
 */
class ShadowOutline(
    alpha: Float,
    private val blurRadius: Dp
) : Shape {
    /**
     * Clamped so the top section never has a negative height and never extends below the bounds.
     * For example, 1.5 becomes 1 and -0.2 becomes 0.
     */
    private val alpha = alpha.coerceIn(0f, 1f)

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val blurRadiusPx = with(density) {
            blurRadius.toPx()
        }
        val outerPath = createShadowPath(size, blurRadiusPx)
        return Outline.Generic(outerPath)
    }

    private fun createShadowPath(
        size: Size,
        blurRadius: Float
    ): Path {
        val baseShape = Path().apply {
            addRect(Rect(Offset.Zero, size))
        }

        // For example, a 100 by 200 size with alpha 0.25 gives a 100 by 50 top section, so the
        // lower 150 pixels remain, plus the fillets under its rounded corners.
        val topPartSize = Size(
            width = size.width,
            height = size.height * alpha
        )
        val topPartOutline = Path().apply {
            addRoundRect(
                RoundRect(
                    rect = Rect(
                        offset = Offset.Zero,
                        size = topPartSize
                    ),
                    topLeft = CornerRadius.Zero,
                    topRight = CornerRadius.Zero,
                    bottomRight = CornerRadius(x = blurRadius),
                    bottomLeft = CornerRadius(x = blurRadius)
                )
            )
        }

        val path = Path()
        // op writes the difference into path itself, replacing its empty contents, so what remains
        // is the bounds outside the rounded top section.
        path.op(
            path1 = baseShape,
            path2 = topPartOutline,
            operation = PathOperation.Difference
        )

        return path
    }
}
