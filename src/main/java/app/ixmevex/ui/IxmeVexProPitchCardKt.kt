/*
 * Renders a promotional card. The pitch text is split around the "<pass_icon>" token, and a pass
 * image is inserted between the two pieces as inline text content. The logo, a faint ticket image,
 * the text and a "Buy Now" button are laid out in a ConstraintLayout, which sits over a barely
 * visible hexagon pattern drawn on a Canvas. Each dark-mode check picks the matching drawables and
 * colours. The button reports its click through clickListener.onDismissed().
 */
package app.ixmevex.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.testpopup.TestPopupAction
import app.theme.colors.talneVikButtonBackground
import app.theme.colors.talneVikPitchBorder
import app.theme.colors.talneVikPitchText
import app.ui.components.isDarkMode
import com.dornerio.tbapp.resource_module.R
import java.util.regex.Pattern
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

@Composable
fun IxmeVexProPitchCard(
    text: String = "Includes <pass_icon>, PYP's, Practice, Pro Live Tests and Re-attempts",
    clickListener: TestPopupAction
) {
    // The light theme gets the dark icon and the dark theme gets the white icon, so the icon
    // contrasts with the card background.
    val passImageId =
        if (!isDarkMode()) R.drawable.ic_testbook_pass_dark else R.drawable.ic_testbook_pass_white
    // For the default text this gives "Includes " and ", PYP's, Practice, Pro Live Tests and
    // Re-attempts". Without the token there is one piece. Java's split drops trailing empty
    // strings, so a text ending in the token also gives one piece. Pieces after the second are
    // never appended.
    val splitStrings = Pattern.compile("<pass_icon>").split(text)
    val annotatedString = buildAnnotatedString {
        withStyle(
            SpanStyle(
                fontWeight = FontWeight.Light,
                fontSize = 12.sp,
                color = MaterialTheme.colors.talneVikPitchText
            )
        ) {
            // getOrNull with "" covers arrays shorter than expected, so an empty text renders
            // nothing but the icon.
            append(splitStrings.getOrNull(0) ?: "")
        }
        // The icon is appended whether or not the token was found. The "imageId" key must match
        // the key in inlineContent, or nothing is drawn in its place.
        appendInlineContent("imageId")
        withStyle(
            SpanStyle(
                fontWeight = FontWeight.Light,
                fontSize = 12.sp,
                color = MaterialTheme.colors.talneVikPitchText
            )
        ) {
            append(splitStrings.getOrNull(1) ?: "")
        }
    }
    /**
     * Map for single use case of inline pass pro icon to an icon inside a Text()
     **/
    val inlineContent: Map<String, InlineTextContent> = mapOf(
        "imageId" to InlineTextContent(
            Placeholder(
                width = 64.sp,
                height = 17.sp,
                placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
            )
        ) {
            // The 64 by 17 sp placeholder is sized in sp, so the icon's slot scales with the
            // user's font size along with the 12 sp text.
            Image(
                painter = painterResource(id = passImageId),
                contentDescription = " "
            )
        }
    )
    // Border and gradient use the same 8 dp shape as the clip. The clip comes before the 16 dp
    // padding, so children pushed into the padding area are cut to the rounded corners.
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .border(
                width = 1.dp,
                color = if (!isDarkMode()) talneVikPitchBorder else talneVikPitchBorder.copy(alpha = 0.24f),
                shape = RoundedCornerShape(8.dp)
            )
            .background(
                brush = Brush.linearGradient(
                    if (!isDarkMode()) listOf(Color(0xFFFFF5E4), Color(0xFFFFEFCF))
                    else listOf(Color(0xFF252219), Color(0xFF1E2022))
                ),
                shape = RoundedCornerShape(8.dp)
            )
            .clip(RoundedCornerShape(8.dp))
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // With alpha 0.01 the hexagon outlines only faintly tint the gradient behind them.
        PatternBackground(
            color = Color(0xFF4D342F).copy(alpha = 0.01f),
            strokeWidth = 1.dp,
            spacing = 14.dp
        ) {
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // createRefs gives the four references used by the constrainAs blocks below.
                val (talneVikLogo, ticketImage, pitchText, buyButton) = createRefs()

                Image(
                    painter = painterResource(id = R.drawable.ic_pass_pro_corner_snipped_ticket),
                    contentDescription = "pass pro ticket",
                    modifier = Modifier.constrainAs(ticketImage) {
                        // The -16 dp margins cancel the Row's 16 dp padding. This puts the ticket
                        // at the card's top-end corner, where the Row's clip rounds it off.
                        top.linkTo(parent.top, margin = (-16).dp)
                        end.linkTo(parent.end, margin = (-16).dp)
                    },
                    alpha = 0.15f
                )

                Image(
                    painter = painterResource(
                        id = if (isDarkMode()) R.drawable.ic_testbook_pass_pro_dark_theme
                        else R.drawable.ic_testbook_pass_pro_light_theme
                    ),
                    contentDescription = "pass pro logo",
                    modifier = Modifier
                        .constrainAs(talneVikLogo) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                        }
                        .height(32.dp)
                )

                Text(
                    text = annotatedString,
                    modifier = Modifier
                        .wrapContentHeight()
                        .constrainAs(pitchText) {
                            // The text sits 10 dp under the logo, starts at the logo's start edge,
                            // and is capped at 70 percent of the width. That leaves room on the
                            // right for the button.
                            top.linkTo(talneVikLogo.bottom, margin = 10.dp)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(talneVikLogo.start)
                        }
                        .fillMaxWidth(0.7f),
                    inlineContent = inlineContent
                )

                Button(
                    onClick = { clickListener.onDismissed() },
                    modifier = Modifier
                        .wrapContentHeight()
                        .constrainAs(buyButton) {
                            // Linking both horizontal ends centres the button in the space between
                            // the text's end and the parent's end. Linking top and bottom centres
                            // it vertically on the text.
                            start.linkTo(pitchText.end)
                            end.linkTo(parent.end)
                            top.linkTo(pitchText.top)
                            bottom.linkTo(pitchText.bottom)
                        },
                    colors = ButtonDefaults.buttonColors(backgroundColor = talneVikButtonBackground),
                    shape = RoundedCornerShape(8.dp),
                    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                    contentPadding = PaddingValues(vertical = 6.dp, horizontal = 18.dp)
                ) {
                    Text(text = "Buy Now")
                }
            }
        }
    }
}

@Composable
fun PatternBackground(
    color: Color,
    strokeWidth: Dp,
    spacing: Dp,
    content: @Composable () -> Unit
) {
    // The Box stacks children in order, so the Canvas is drawn first and the content lies on top
    // of the pattern.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Canvas(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            drawPattern(color, strokeWidth, spacing)
        }
        content()
    }
}

/**
 * Draws two offset grids of hexagon outlines; only every other row of each grid is drawn.
 */
private fun DrawScope.drawPattern(color: Color, strokeWidth: Dp, spacing: Dp) {
    // Worked example at density 1 with stroke 1 and spacing 14: hexagonWidth = (14 + 1) * 2 = 30
    // and radius = 30 / (2 * 0.866) ≈ 17.32. Since the vertices start at 0 degrees, the hexagon
    // has flat top and bottom edges. Its flat-to-flat height is 30 and its vertex-to-vertex width
    // is 34.64.
    val strokeWidthPx = strokeWidth.toPx()
    val hexagonWidth = (spacing.toPx() + strokeWidthPx) * 2
    val radius = hexagonWidth / (2 * cos(PI / 6))
    // The path is centred on the origin. Each drawPath call places it with translate instead of
    // building a new path.
    val hexagon = Path().apply {
        moveTo(radius.toFloat(), 0f)
        for (i in 1 until 6) {
            // The angle steps by 60 degrees, from vertex 1 to vertex 5. close() then returns to
            // the starting vertex at (radius, 0).
            val angle = (i * 2 * PI / 6).toFloat()
            lineTo((cos(angle) * radius).toFloat(), (sin(angle) * radius).toFloat())
        }
        close()
    }
    // Shifting by half the width and by one radius puts the first hexagon's centre near the
    // top-left corner, so the pattern starts partly off the edge.
    translate(left = -hexagonWidth / 2, top = (-radius).toFloat()) {
        for (row in 0..100) {
            // In the example, rowHeight ≈ 14.9. Only even rows draw, so drawn rows are 29.8 apart,
            // which is about the 30 flat-to-flat height. Columns step by 30 * 1.15 = 34.5, about
            // the 34.64 vertex-to-vertex width.
            val rowHeight = radius * 0.86f
            val rowOffset = row * rowHeight
            val isEvenRow = row % 2 == 0
            // Each grid draws 51 rows of 101 hexagons, which is 5151 paths, on every draw pass. In
            // the example that spans about 3485 px across and 1490 px down. That is far beyond a
            // card, and the Row's clip limits what shows.
            for (column in 0..100) {
                val columnOffset = column * hexagonWidth * 1.15f
                if (isEvenRow) {
                    translate(left = columnOffset, top = rowOffset.toFloat()) {
                        drawPath(path = hexagon, color = color, style = Stroke(width = strokeWidthPx))
                    }
                }
            }
        }
    }
    // In the example this grid starts at (-23.7, -2.6) against the first grid's (-15, -17.32). It
    // is therefore shifted about 8.7 px left and 14.7 px down, which fills the gaps left by the
    // first grid's skipped rows.
    translate(left = -hexagonWidth * 0.79f, top = (-radius * 0.15).toFloat()) {
        for (row in 0..100) {
            val rowHeight = radius * 0.86f
            val rowOffset = row * rowHeight
            val isEvenRow = row % 2 == 0
            for (column in 0..100) {
                val columnOffset = column * hexagonWidth * 1.15f
                if (isEvenRow) {
                    translate(left = columnOffset, top = rowOffset.toFloat()) {
                        drawPath(path = hexagon, color = color, style = Stroke(width = strokeWidthPx))
                    }
                }
            }
        }
    }
}
