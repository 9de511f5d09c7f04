/*
 * Draws a text label on a rounded background and attaches a small 12dp filled right triangle to
 * one side of it. The background is the supplied brush or a default horizontal gradient. The
 * position string decides whether the triangle canvas comes before or after the text inside the
 * Row, and the same string decides which top corner of the text background is squared.
 */
package app.reviews

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import theme.AppTypography
import theme.BaseColors

@Composable
fun TopRibbonUI(
    modifier: Modifier,
    ribbonText : String,
    brush : androidx.compose.ui.graphics.Brush? = null,
    color : Color? = null,
    textStyle: TextStyle = AppTypography.titleSmall,
    textColor : Color = Color.White,
    position: String = "left" // right or left
){
    // triangleColor is simply color; when it is null, both triangle branches fall back to
    // BaseColors.ribbonFoldColor at draw time.
    val triangleColor = if (color != null) color else null
    // Bottom alignment makes the 12dp triangle share its bottom edge with the text background.
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Bottom
    ) {
        // A position other than "left" or "right" draws only the text, with the corners laid out
        // as in the right-hand case.
        if (position == "left") {
            Canvas(
                modifier = Modifier
                    .size(12.dp)
            ) {
                val path = Path()
                val width = size.width
                val height = size.height

                // The vertices are (0, h), (w, 0) and (w, h), so the right angle is at the bottom
                // right and the vertical edge touches the text's left side; drawPath fills the
                // open path as if it were closed.
                path.moveTo(0f, height)
                path.lineTo(width, 0f)
                path.lineTo(width, height)
                drawPath(path, triangleColor ?: BaseColors.ribbonFoldColor)
            }
        }
        // Background comes before padding, so the brush covers the text plus the 8dp horizontal
        // and 5dp vertical inset.
        Text(
            text = ribbonText,
            modifier = Modifier
                .background(
                    brush = brush ?: Brush.horizontalGradient(listOf(
                        BaseColors.ribbonGradientStart,
                        BaseColors.ribbonGradientEnd
                    )),
                    // the corner next to the fold triangle stays square
                    shape = RoundedCornerShape(
                        topStart = if (position == "left") 0.dp else 4.dp,
                        topEnd = if (position == "left") 4.dp else 0.dp,
                        bottomEnd = 4.dp,
                        bottomStart = 4.dp
                    )
                )
                .padding(
                    horizontal = 8.dp,
                    vertical = 5.dp
                ),
            style = textStyle,
            color = textColor,
        )
        if (position == "right") {
            Canvas(
                modifier = Modifier
                    .size(12.dp)
            ) {
                val path = Path()
                val width = size.width
                val height = size.height

                // The vertices are (0, 0), (0, h) and (w, h), so the right angle is at the bottom
                // left and the vertical edge touches the text's right side.
                path.moveTo(0f, 0f)
                path.lineTo(0f, height)
                path.lineTo(width, height)
                drawPath(path, triangleColor ?: BaseColors.ribbonFoldColor)
            }
        }
    }
}
