/*
 * Builds a promotional pitch block: a band with a split two-color background, with a dark strip
 * behind a bordered card. The strip has accent dividers above and below a faint hexagon outline
 * pattern. The card shows a wrapping headline, one dot-and-text row per bullet point, and a button
 * whose label depends on whether AppPrefs reports a valid pass. The hexagon pattern is one hexagon
 * path, built once and then stamped at many offsets in two shifted passes. Each stamp saves the
 * canvas, translates, draws and restores, so no translation carries over to the next cell.
 */
package app.reviews

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.dornerio.tbapp.resource_module.R
import app.goal.state.AppPrefs
import theme.AppTypography
import theme.BaseColors.borderColor
import theme.buttonBackground
import theme.cardBackground
import theme.BaseColors.gradientEndColor
import theme.BaseColors.gradientStartColor
import theme.BaseColors.primaryTextColor
import app.ui.components.tbAppFilledButtonSmall
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * Renders the card; examName goes into the headline, each bulletPoints entry becomes one row in
 * list order, and the button runs onClick.
 */
@Composable
fun CardMainPitch(
    examName: String, bulletPoints: List<String>, onClick: () -> Unit
) {
    // One shape is shared by the border, background and clip so that all three follow the same
    // 12dp corners.
    val cardShape = RoundedCornerShape(12.dp)

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = borderColor(),
                shape = cardShape
            )
            .background(cardBackground(), shape = cardShape)
            .clip(cardShape)
    ) {

        // The Box stacks its children in order, so the faded ticket image declared first sits
        // behind the headline, bullets and button.
        Box {
            // The negative offset pulls the image up and to the left of the top-end corner, and
            // 0.2 alpha keeps it faint behind the text.
            Image(
                painter = painterResource(id = R.drawable.ic_pass_pro_ticket_light_theme),
                contentDescription = "pass pro ticket",
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = (-15).dp, y = (-10).dp)
                    .size(90.dp)
                    .alpha(0.2f)
            )
            Column {
                // The four headline pieces flow left to right and wrap onto new lines when the
                // width runs out, with 8dp between wrapped lines.
                FlowRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp),
                    mainAxisAlignment = MainAxisAlignment.Start,
                    crossAxisAlignment = FlowCrossAxisAlignment.Center,
                    crossAxisSpacing = 8.dp
                ) {
                    Text(
                        text = "Practice ",
                        color = primaryTextColor(),
                        style = AppTypography.headlineLarge,
                    )
                    // The exam name uses a different text style from the words around it and gets
                    // its own underline.
                    Text(
                        text = examName + " ",
                        modifier = Modifier.drawBehind {
                            // Underline drawn slightly below the text
                            val strokeWidth = 2.dp.toPx()
                            // The underline sits 2sp below the bottom edge of the text's bounds,
                            // so it is drawn just outside the measured text box.
                            val y = size.height + 2.sp.toPx()
                            drawLine(
                                color = Color(0xFFE5D17D),
                                start = Offset(0f, y),
                                end = Offset(size.width, y),
                                strokeWidth = strokeWidth
                            )
                        },
                        color = primaryTextColor(),
                        style = AppTypography.tiny,
                    )
                    Text(
                        text = "with ",
                        color = primaryTextColor(),
                        style = AppTypography.headlineLarge,
                    )
                    Image(
                        painter = painterResource(id = R.drawable.ic_testbook_pass_pro_dark_theme),
                        modifier = Modifier.height(20.dp),
                        contentDescription = "talneVikLongIcon",
                    )

                }
                // An empty list renders no rows, and the button then follows the headline
                // directly.
                bulletPoints.forEach {
                    ImageWithTextRow(text = it)
                }

                // With a valid pass the button reads the upgrade_now string, and otherwise the
                // unlock_now string.
                val btnText = if (AppPrefs.hasValidPass()) R.string.upgrade_now
                else R.string.unlock_now

                tbAppFilledButtonSmall(
                    text = stringResource(id = btnText),
                    color = MaterialTheme.colors.buttonBackground,
                    textColor = androidx.compose.ui.graphics.Color.White,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    paddingValues = PaddingValues(horizontal = 12.dp, vertical = 6.dp),
                    onClick = { onClick() }
                )
            }
        }


    }
}

/**
 * Draws a 6dp full-width rule filled with an accent gradient.
 */
@Composable
fun CreateDivider() {

    // The first and last 5% of the gradient fade from transparent, so the rule's ends blend into
    // the surrounding background and the middle stays a solid color.
    val gradientBrush = Brush.linearGradient(
        colorStops = arrayOf(
            0.0f to Color.Transparent,
            0.05f to Color(0xFFE5D17D),
            0.95f to Color(0xFFE5D17D),
            1.0f to Color.Transparent,
        )
    )
    Divider(
        modifier = Modifier
            .background(gradientBrush),
        thickness = 6.dp
    )

}

/**
 * One bullet row: an 8dp circular dot, a 12dp gap, then the text. Rows are padded only at the
 * start and top, so stacked rows are 16dp apart.
 */
@Composable
fun ImageWithTextRow(text: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A Spacer acts as the dot, clipped to a circle and filled with a three-stop gradient.
        Spacer(
            modifier = Modifier
                .size(8.dp)
                .clip(CircleShape)
                .background(
                    Brush.linearGradient(
                        colorStops = arrayOf(
                            0.05f to Color(0xFFE5D17D),
                            0.48f to Color(0xFFFFF4C6),
                            1.0f to Color(0xFFE6D17D),
                        )
                    ),
                    shape = CircleShape
                )
        )

        Spacer(modifier = Modifier.width(12.dp))

        Text(
            text = text,
            color = primaryTextColor(),
            style = AppTypography.titleLarge,
        )
    }

}

/**
 * Layers content over a full-width canvas that is filled with the hexagon pattern in the given
 * color, stroke width and gap.
 */
@Composable
fun PatternBackground(
    color: Color,
    strokeWidth: Dp,
    gap: Dp,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The canvas is declared before content, so the pattern is drawn underneath it.
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            drawHexagonPattern(color = color, strokeWidth = strokeWidth, gap = gap)
        }

        content()
    }
}

/**
 * Builds the dark strip: an accent divider, the hexagon pattern and a second divider, stacked top
 * to bottom.
 */
@Composable
fun PitchOuterComponent() {
    // Both gradient colors are the same, so the radial gradient produces a uniform fill.
    val gradientColor = listOf(Color(0xFF2D2D2D), Color(0xFF2D2D2D))
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(Brush.radialGradient(gradientColor)),
        verticalArrangement = Arrangement.Top
    ) {
        // The pattern Box between the dividers is clipped to a rectangle, so hexagons drawn past
        // its bounds are cut off there.
        CreateDivider()
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RectangleShape)
        ) {
            PatternBackground(
                color = Color(0xFFE5D17D).copy(alpha = 0.04f),
                strokeWidth = 1.dp,
                gap = 14.dp
            ) {
            }
        }
        CreateDivider()
    }
}

/**
 * Public entry point; passes its arguments straight through to CardMainPitch.
 */
@Composable
fun RalraLioPagePitchComponent(
    examName: String,
    bulletPoints: List<String>,
    onClick: () -> Unit
) {
    // The colorStops switch from start to end color between 0.49 and 0.5, giving two flat halves
    // with a hard edge rather than a smooth blend.
    Box(
        modifier = Modifier
            .wrapContentSize()
            .background(
                Brush.verticalGradient(
                    colorStops = arrayOf(
                        0.0f to gradientStartColor(),
                        0.49f to gradientStartColor(),
                        0.5f to gradientEndColor(),
                        1.0f to gradientEndColor()
                    )
                )
            )
            .padding(top = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        // Declared first, so the 128dp dark strip sits behind the card, which is centered over it
        // by the parent's contentAlignment.
        Box(
            modifier = Modifier
                .wrapContentWidth()
                .height(128.dp)
                .fillMaxSize()
                .background(Color.Black)
        ) {
            PitchOuterComponent()
        }
        // The card gets 16dp side insets and is drawn on top of the strip.
        Box(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .wrapContentSize(),
            contentAlignment = Alignment.Center
        ) {
            CardMainPitch(examName, bulletPoints, onClick)
        }
    }
}

/**
 * Public DrawScope entry for the hexagon pattern; it delegates all drawing to drawHexagonGrid.
 */
fun DrawScope.drawHexagonPattern(
    color: Color, strokeWidth: Dp, gap: Dp
) {
    drawHexagonGrid(color, strokeWidth, gap)
}

/**
 * Draws two passes of hexagons at different translations. Each pass covers rows 0..10 and columns
 * 0..15, but only even rows are drawn, which gives 6 x 16 = 96 cells per pass.
 */
private fun DrawScope.drawHexagonGrid(
    color: Color, strokeWidth: Dp, gap: Dp
) {
    val strokeWidthPx = strokeWidth.toPx()
    val gapPx = gap.toPx()
    // At density 1 with the 1dp stroke and 14dp gap used above: strokeWidthPx=1, gapPx=14,
    // hexSize=30, and columns sit 30*1.15=34.5px apart.
    val hexSize = (gapPx + strokeWidthPx) * 2
    val hexSpacing: Float = 1.15f
    val verticalOffset: Float = 0.86f
    val initialOffset = hexSize / 2
    // Vertex radius chosen so that the flat-to-flat height of the hexagon equals hexSize:
    // 30/(2*cos30°)≈17.32, and 17.32*√3≈30.
    val rotatedSize = hexSize.toDouble() / (2 * cos(Math.PI / 6))
    // The six vertices lie at 0°, 60°, …, 300° around the origin, so the path is centered on (0,0)
    // and drawCell's translation places its center.
    val hexagonPath = Path().apply {
        moveTo(rotatedSize.toFloat(), 0f)
        for (i in 1 until 6) {
            val angle = (2 * PI * i / 6).toFloat()
            lineTo(
                (rotatedSize * cos(angle)).toFloat(), (rotatedSize * sin(angle)).toFloat()
            )
        }
        close()
    }
    // Row step is 0.86 of the vertex radius, about 14.9px in the example. Odd rows are skipped, so
    // drawn rows end up about 29.8px apart.
    val verticalOffsetPx = rotatedSize * verticalOffset
    // Group 1 - adjust position
    val firstGroupSize = drawContext.size
    // The save/restore pair keeps this pass's translation from carrying into the second pass.
    drawContext.canvas.save()
    // In the example this is (-15, -17.32), which shifts the first cell's center onto the top-left
    // corner of the canvas.
    drawContext.transform.translate(-initialOffset, -rotatedSize.toFloat())
    // Loop bounds are fixed, so the number of cells does not depend on the canvas size; a larger
    // canvas can leave its far edges uncovered.
    for (row in 0..10) {
        val yPos = row * verticalOffsetPx
        val isOddRow = row % 2 != 0
        for (col in 0..15) {
            val xPos = col * hexSize * hexSpacing
            if (!isOddRow) {
                drawCell(hexagonPath, color, strokeWidthPx, xPos, yPos.toFloat())
            }
        }
    }
    drawContext.canvas.restore()
    // Puts back the draw size that was read before this pass.
    drawContext.size = firstGroupSize
    // Group 2 - adjust position
    val secondGroupSize = drawContext.size
    drawContext.canvas.save()
    // In the example this is (-23.7, -2.6), so the second pass sits 8.7px left of the first and
    // 14.72px lower, roughly half a drawn-row step, and fills in between the first pass's rows.
    drawContext.transform.translate(
        -hexSize * 0.79f, (-rotatedSize * 0.15).toFloat()
    )
    for (row in 0..10) {
        val yPos = row * verticalOffsetPx
        val isOddRow = row % 2 != 0
        for (col in 0..15) {
            val xPos = col * hexSize * hexSpacing
            if (!isOddRow) {
                drawCell(hexagonPath, color, strokeWidthPx, xPos, yPos.toFloat())
            }
        }
    }
    drawContext.canvas.restore()
    drawContext.size = secondGroupSize
}

/**
 * Stamps the shared path as an outline with its center at (xPos, yPos) in the current coordinate
 * space.
 */
private fun DrawScope.drawCell(
    path: Path, color: Color, strokeWidth: Float, xPos: Float, yPos: Float
) {
    val originalSize = drawContext.size
    // Save, translate, draw and restore in this order, so each cell's translation is undone before
    // the next cell. Without it the offsets would add up across the loop.
    drawContext.canvas.save()
    drawContext.transform.translate(xPos, yPos)
    drawPath(
        path = path, color = color, style = Stroke(width = strokeWidth)
    )
    drawContext.canvas.restore()
    drawContext.size = originalSize
}
