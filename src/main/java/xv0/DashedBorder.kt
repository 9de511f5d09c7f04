/*
 * Provides Compose drawing modifiers: a blurred colored shadow painted behind content, and dashed
 * borders built on dash path effects. The Color overload and the alpha/corner-radius overload of
 * dashedBorder both lead to the Brush overload; the alpha overload uses the library's solid border
 * instead when no positive dash length is given. The Brush overload builds its outline, stroke and
 * paths in drawWithCache, which reruns when the size or state it reads changes. It then draws the
 * border after the content in onDrawWithContent, so the border sits on top of children. Rectangles
 * get a stroke inset by half its width; other shapes get a widened stroke along an inset outline,
 * clipped to the outer shape.
 */
package xv0

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.geometry.isSimple
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.NoInspectorInfo
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

fun Modifier.coloredShadow(
    color: Color,
    alpha: Float = 0.2f,
    cornerRadius: Dp = 0.dp,
    blurRadius: Dp = 20.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp
) = composed {
    // Shadow color carries the requested alpha; the paint itself is made fully transparent so only
    // the shadow layer shows and no filled rectangle appears over the background.
    val shadowColor = color.copy(alpha = alpha).toArgb()
    val transparent = color.copy(alpha = 0f).toArgb()

    this.drawBehind {
        this.drawIntoCanvas {
            val paint = Paint()
            val frameworkPaint = paint.asFrameworkPaint()
            frameworkPaint.color = transparent
            // setShadowLayer on the Android framework paint blurs by blurRadius and shifts the
            // shadow by the offsets; drawing happens in drawBehind, so the content is painted over
            // it.
            frameworkPaint.setShadowLayer(
                blurRadius.toPx(), offsetX.toPx(), offsetY.toPx(), shadowColor
            )
            // Draw the shadow outline.
            it.drawRoundRect(
                0f, 0f, this.size.width, this.size.height, cornerRadius.toPx(), cornerRadius.toPx(), paint
            )
        }
    }
}


/**
 * Draws a dashed border.
 *
 * @param width The width of the border.
 * @param color The color of the border.
 * @param shape The shape of the border.
 * @param dashLength The length of each dash in the border pattern.
 * @param gapLength The length of each gap in the border pattern.
 */
fun Modifier.dashedBorder(
    width: Dp,
    color: Color,
    shape: Shape,
    dashLength: Dp,
    gapLength: Dp
): Modifier = dashedBorder(width, SolidColor(color), shape, dashLength, gapLength)

/**
 * Draws a border of [borderColor] at [alpha] around a rounded rectangle of [cornerRadius]: dashes of
 * [dashLength] separated by [gap], or a solid line when [dashLength] is zero.
 */
fun Modifier.dashedBorder(
    borderColor: Color,
    alpha: Float,
    cornerRadius: Dp,
    strokeWidth: Dp = 1.dp,
    gap: Dp = 0.dp,
    dashLength: Dp = 0.dp
): Modifier {
    val shape = androidx.compose.foundation.shape.RoundedCornerShape(cornerRadius)
    val color = borderColor.copy(alpha = alpha)
    // A zero or negative dash length skips the dash path effect entirely and falls back to a solid
    // border of the same width, color and shape.
    return if (dashLength <= 0.dp) this.border(strokeWidth, color, shape)
    else dashedBorder(strokeWidth, color, shape, dashLength, gap)
}

/**
 * Draws a dashed border with the specified brush.
 *
 * @param width The width of the border.
 * @param brush The brush used to draw the border.
 * @param shape The shape of the border.
 * @param dashLength The length of each dash in the border pattern.
 * @param gapLength The length of each gap in the border pattern.
 */
fun Modifier.dashedBorder(
    width: Dp,
    brush: Brush,
    shape: Shape,
    dashLength: Dp,
    gapLength: Dp
): Modifier = then(
    Modifier.composed(
        if (isDebugInspectorInfoEnabled) {
            {
                // Inspector metadata is built only when debug inspector info is enabled; a
                // SolidColor brush is reported as a color and as the modifier value, and any other
                // brush is reported as a brush.
                name = "border"
                properties["width"] = width
                if (brush is SolidColor) {
                    properties["color"] = brush.value
                    value = brush.value
                } else {
                    properties["brush"] = brush
                }
                properties["shape"] = shape
            }
        } else NoInspectorInfo
    ) {
        then(
            Modifier.drawWithCache {
                val outline = shape.createOutline(size, layoutDirection, this)
                var stroke: Stroke? = null

                var insetOutline: Outline? = null
                var insetPath: Path? = null
                var fillPath: Path? = null
                var inset = 0f
                // Dp.Hairline is drawn as exactly one pixel, because converting it with toPx would
                // not give a visible width.
                val strokeWidth = if (width == Dp.Hairline) 1f else width.toPx()

                // With a zero stroke or an empty size, stroke stays null and onDrawWithContent
                // draws only the content.
                if (strokeWidth > 0f && size.minDimension > 0f) {
                    if (outline is Outline.Rectangle) {
                        stroke = Stroke(
                            width = strokeWidth,
                            pathEffect = PathEffect.dashPathEffect(
                                floatArrayOf(dashLength.toPx(), gapLength.toPx())
                            )
                        )
                    } else {
                        // Non-rectangular shapes get a stroke 20% wider, centred on an outline
                        // inset so that its inner edge lands at strokeWidth. Example: strokeWidth
                        // 4px gives drawStrokeWidth 4.8px and inset 4 - 2.4 = 1.6px, so the stroke
                        // spans -0.8px to 4.0px from the edge, and the clip to fillPath trims the
                        // 0.8px that falls outside.
                        val drawStrokeWidth = 1.2f * strokeWidth
                        inset = strokeWidth - drawStrokeWidth / 2f
                        val inner = Size(
                            width = size.width - inset * 2,
                            height = size.height - inset * 2
                        )
                        insetOutline = shape.createOutline(inner, layoutDirection, this)
                        stroke = Stroke(
                            width = drawStrokeWidth,
                            pathEffect = PathEffect.dashPathEffect(
                                floatArrayOf(dashLength.toPx(), gapLength.toPx())
                            )
                        )
                        // fillPath is the full outer shape used as a clip; the rectangle case
                        // never reaches this point, so null here sends drawing to the
                        // plain-rectangle branch.
                        fillPath = when (outline) {
                            is Outline.Rounded -> Path().apply { addRoundRect(outline.roundRect) }
                            is Outline.Generic -> outline.path
                            else -> null
                        }
                        insetPath = when (val local = insetOutline) {
                            is Outline.Rounded ->
                                if (local.roundRect.isSimple) {
                                    // Simple round rects need no path, because they are drawn
                                    // directly with drawRoundRect after the canvas is translated
                                    // by the inset.
                                    null
                                } else {
                                    Path().apply {
                                        addRoundRect(local.roundRect)
                                        // The inset outline was created at the origin, so its path
                                        // is moved by the inset to sit centred inside the outer
                                        // shape.
                                        translate(Offset(inset, inset))
                                    }
                                }
                            is Outline.Generic ->
                                Path().apply {
                                    addPath(
                                        path = local.path,
                                        offset = Offset(inset, inset)
                                    )
                                }
                            else -> null
                        }
                    }
                }
                onDrawWithContent {
                    drawContent()

                    stroke?.let { localStroke ->

                        val outline = insetOutline
                        val path = fillPath
                        if (outline != null && path != null) {
                            val isSimpleRoundRect =
                                (outline is Outline.Rounded) && outline.roundRect.isSimple
                            val outerSize = this.size
                            // save and restore bracket the clip and translation so neither affects
                            // anything drawn after the border.
                            drawContext.canvas.save()
                            drawContext.transform.clipPath(path)
                            if (isSimpleRoundRect) {
                                drawContext.transform.translate(inset, inset)
                            }

                            if (isSimpleRoundRect) {
                                // A simple round rect has one radius shared by all corners, so the
                                // top-left radius stands for all four.
                                val rr = (outline as Outline.Rounded).roundRect
                                drawRoundRect(
                                    brush = brush, topLeft = Offset(rr.left, rr.top),
                                    size = Size(rr.width, rr.height),
                                    cornerRadius = rr.topLeftCornerRadius, style = localStroke
                                )
                            } else {
                                insetPath?.let { p ->
                                    drawPath(p, brush = brush, style = localStroke)
                                }
                            }
                            drawContext.canvas.restore()
                            // Sets the draw size back to the outer size captured before the
                            // transform calls.
                            drawContext.size = outerSize

                        } else {
                            // Rectangle path: the rect is inset by half the stroke on each side so
                            // the whole stroke falls inside the bounds. Example: a 4px stroke on
                            // 100x50 is drawn at (2,2) with size 96x46, covering 0 to 4px from
                            // each edge.
                            val halfStroke = localStroke.width / 2f
                            drawRect(
                                brush = brush, topLeft = Offset(halfStroke, halfStroke),
                                size = Size(
                                    size.width - localStroke.width,
                                    size.height - localStroke.width
                                ), style = localStroke
                            )
                        }
                    }
                }
            }
        )
    }
)
