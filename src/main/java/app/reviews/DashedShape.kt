/*
 * Draws dashed outlines on a Canvas. Both composables build a Stroke with
 * PathEffect.dashPathEffect from the same intervals and phase inputs. In intervals, even entries
 * are dash lengths and odd entries are gaps, in pixels; 10f,10f gives 10px dashes separated by
 * 10px gaps. The phase value shifts where the pattern starts.
 */
package app.reviews

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp

@Composable
fun DashedCircle(
    strokeWidth : Float = 2f,
    brush: Brush,
    phase : Float = 10f,
    intervals : FloatArray = floatArrayOf(10f,10f),
    modifier : Modifier = Modifier,
) {
    Canvas(modifier.fillMaxSize()){
        val centerOffset = Offset(size.width / 2,size.height / 2)
        // This local `size` holds the radius and shadows DrawScope.size. centerOffset must be
        // computed on the line before, while `size` still refers to the canvas dimensions. For
        // example, a 200×100 canvas gives centre (100,50) and radius 50.
        val size = (size.minDimension / 2)
        // strokeWidth is used directly in pixels here, whereas DashedLine takes Dp. The stroke is
        // centred on the circle's path, so half its width lies outside the radius.
        val stroke = Stroke(width = strokeWidth,
            pathEffect = PathEffect.dashPathEffect(intervals,phase = phase)
        )
        drawCircle(
            brush = brush,
            radius = size,
            center = centerOffset,
            style = stroke
        )
    }

}

@Composable
fun DashedLine(
    strokeWidth: Dp,
    color: Color = MaterialTheme.colors.onSurface,
    phase : Float = 10f,
    intervals : FloatArray = floatArrayOf(10f,10f),
    modifier : Modifier = Modifier
) {
    Canvas(modifier = modifier) {
        // With no size or corner radius given, this draws a square-cornered dashed rectangle over
        // the canvas's full bounds. strokeWidth is converted from Dp to pixels for the current
        // density.
        drawRoundRect(
            color = color,
            style = Stroke(
                width = strokeWidth.toPx(),
                pathEffect = PathEffect.dashPathEffect(intervals, phase = phase)
            )
        )
    }
}
