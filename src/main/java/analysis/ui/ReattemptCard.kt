/*
 * Draws a promotional card in Jetpack Compose that pitches unlimited reattempts and ends in a
 * purchase button. ReattemptCard picks a light or dark gradient and builds a multi-colored
 * headline whose last word depends on whether the item is a quiz. It then places an image, two
 * text rows, a divider, the headline and the button in a ConstraintLayout, positioning each child
 * against its neighbours and the parent. The only outward effect is the button tap, which is
 * passed to ReattemptClickListener. The composable reads MaterialTheme colors, so it has to run
 * inside a theme, as the view holder does with appTheme.
 */
package analysis.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.reviews.SeparatorSpec
import app.ui.components.isDarkMode
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.tests.ReattemptProPitchItem
import theme.AppTypography
import theme.BaseColors
import theme.goldWithLightSupport

/**
 * Renders the card for one item. From the item it reads only isForQuiz(), and the listener gets
 * onClick() with no arguments, so any context the handler needs must be held by the listener
 * itself.
 */
@Composable
fun ReattemptCard(item: ReattemptProPitchItem, clickListener: ReattemptClickListener) {
        // Both gradients keep their start color solid over the top 24% of the card and then blend
        // to the end color at the bottom. The dark-mode check decides which of the two color pairs
        // is used.
        val cardGradientBackground = if (!isDarkMode()) Brush.verticalGradient(
                0.24f to BaseColors.lightCardGradientStart,
                1.0f to Color(0x8FE5D88B),
        ) else Brush.verticalGradient(
                0.24f to BaseColors.darkCardGradientStart,
                1.0f to Color(0xFF605941),
        )
        // The headline is built from styled spans. For a quiz item it reads "Get Unlimited
        // Reattempts for All Quizzes", and otherwise it ends in "Tests". Only "Unlimited
        // Reattempts" takes the gold color; the rest uses the theme's primary color.
        val secondRowTitle =
                buildAnnotatedString {
                        // Colors are read from MaterialTheme while the string is built, so the
                        // headline follows whichever theme wraps the card.
                        withStyle(style = SpanStyle(color = MaterialTheme.colors.primary)) {
                                append("Get")
                        }
                        // The separating spaces sit outside the styled spans, so they carry no
                        // span color of their own.
                        append(" ")
                        withStyle(style = SpanStyle(color = MaterialTheme.colors.goldWithLightSupport())) {
                                append("Unlimited Reattempts")
                        }
                        append(" ")
                        withStyle(style = SpanStyle(color = MaterialTheme.colors.primary)) {
                                // The trailing space here is what separates "All" from the quiz or
                                // test word appended next.
                                append("for All ")
                                append(if (item.isForQuiz()) "Quizzes" else "Tests")
                        }
                }
        // Modifier order matters here. The first padding adds 8dp of space above the card, outside
        // the painted area. The background then fills the rounded 14dp shape, and the last padding
        // insets every child by 16dp inside it.
        ConstraintLayout(
                modifier = Modifier
                        .padding(top = 8.dp)
                        .fillMaxWidth()
                        .background(
                                brush = cardGradientBackground,
                                shape = RoundedCornerShape(14.dp),
                        )
                        .padding(16.dp),
        ) {
                // Seven refs are created; firstRowWrapper is not given constraints through
                // constrainAs and nothing links to it.
                val (
                        divider,
                        secondRowText,
                        firstRowText,
                        secondRowWrapper,
                        dartboard,
                        firstRowWrapper,
                        button,
                ) = createRefs()
                // Decorative image anchored to the top-end corner. The -10dp margins move it
                // outward past the top and end anchors, into the 16dp inner padding, so it sits
                // closer to the card's corner.
                Image(
                        painter = painterResource(
                                id = R.drawable.ic_dartboard_oragne_with_darts,
                        ),
                        contentDescription = "orange dartboard",
                        modifier = Modifier.constrainAs(
                                ref = dartboard,
                                constrainBlock = {
                                        top.linkTo(
                                                anchor = parent.top,
                                                margin = (-10).dp,
                                        )
                                        end.linkTo(
                                                anchor = parent.end,
                                                margin = (-10).dp,
                                        )
                                },
                        ),
                )
                // Top text row, pinned to the card's top. It shares its start edge with the text
                // row below and is kept 4dp above it.
                Text(
                        text = stringResource(com.dornerio.tbapp.resource_module.R.string.want_to_become_a_top_ranker),
                        modifier = Modifier.constrainAs(
                                ref = firstRowText,
                                constrainBlock = {
                                        top.linkTo(
                                                anchor = parent.top,
                                        )
                                        start.linkTo(
                                                anchor = secondRowWrapper.start,
                                        )
                                        bottom.linkTo(
                                                anchor = secondRowWrapper.top,
                                                margin = 4.dp,
                                        )
                                },
                        ),
                        color = MaterialTheme.colors.primary,
                        style = AppTypography.tiny,
                )
                // Larger title-style text row, held between the first row and the divider with a
                // 12dp gap above the divider.
                Text(
                        text = stringResource(com.dornerio.tbapp.resource_module.R.string.reattempt_improve_achieve),
                        modifier = Modifier.constrainAs(
                                ref = secondRowWrapper,
                                constrainBlock = {
                                        top.linkTo(
                                                anchor = firstRowText.bottom,
                                        )
                                        start.linkTo(
                                                anchor = divider.start,
                                        )
                                        bottom.linkTo(
                                                anchor = divider.top,
                                                margin = 12.dp,
                                        )
                                },
                        ),
                        color = MaterialTheme.colors.primary,
                        style = AppTypography.titleLarge,
                )
                // Thin separator line between the two text rows, kept clear of the dartboard
                Box(
                        modifier = Modifier
                                .padding(
                                        end = 70.dp,
                                )
                                .height(1.dp).fillMaxWidth()
                                .background(
                                        color = if (isDarkMode()) {
                                                // The line takes the border color of the current
                                                // mode. Because the 70dp end padding comes before
                                                // height, width and background, the painted 1dp line
                                                // stops 70dp short of the Box's end edge.
                                                BaseColors.darkModeCardBorder
                                        } else {
                                                BaseColors.lightModeCardBorder
                                        },
                                        shape = SeparatorSpec(10.dp),
                                ).constrainAs(
                                        ref = divider,
                                        constrainBlock = {
                                                top.linkTo(
                                                        anchor = secondRowWrapper.bottom,
                                                )
                                                bottom.linkTo(
                                                        anchor = secondRowText.top,
                                                )
                                                start.linkTo(
                                                        anchor = secondRowWrapper.start,
                                                )
                                                end.linkTo(
                                                        anchor = dartboard.start,
                                                )
                                        },
                                ),
                )
                // Headline row between the divider and the button, 12dp from each and aligned with
                // the button's start. This Text sets no color, so the span colors from
                // secondRowTitle decide how the words look.
                Text(
                        text = secondRowTitle,
                        modifier = Modifier.constrainAs(
                                ref = secondRowText,
                                constrainBlock = {
                                        top.linkTo(
                                                anchor = divider.bottom,
                                                margin = 12.dp,
                                        )
                                        bottom.linkTo(
                                                anchor = button.top,
                                                margin = 12.dp,
                                        )
                                        start.linkTo(
                                                anchor = button.start,
                                        )
                                },
                        ),
                        style = AppTypography.bodySmall,
                )
                // Full-width call to action at the bottom of the card. Start and end tie it to
                // both parent edges while fillMaxWidth stretches it, its top meets the headline
                // with no gap, and its bottom rests on the card's padded bottom edge. Zero
                // elevation keeps it flat on the gradient, and a tap only forwards to
                // clickListener.onClick().
                Button(
                        onClick = {
                                clickListener.onClick()
                        },
                        modifier = Modifier
                                .wrapContentHeight()
                                .fillMaxWidth()
                                .constrainAs(
                                        ref = button,
                                        constrainBlock = {
                                                linkTo(
                                                        start = parent.start,
                                                        end = parent.end,
                                                )
                                                top.linkTo(
                                                        anchor = secondRowText.bottom,
                                                        margin = 0.dp,
                                                )
                                                bottom.linkTo(
                                                        anchor = parent.bottom,
                                                )
                                        },
                                ),
                        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                        shape = RoundedCornerShape(8.dp),
                        colors = ButtonDefaults.buttonColors(
                                backgroundColor = BaseColors.primaryButtonColor,
                        ),
                        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 12.dp),
                        content = {
                                Row(
                                        verticalAlignment = Alignment.CenterVertically,
                                ) {
                                        // The label ends in a space, which leaves a gap before the
                                        // gem icon in the same Row.
                                        Text(
                                                text = "Get Pro Unit Test Pass ",
                                                style = AppTypography.subtitle,
                                                color = Color.White,
                                        )
                                        // Gem icon drawn at its painter's intrinsic size and
                                        // centered vertically with the label by the Row.
                                        Image(
                                                painter = painterResource(id = R.drawable.ic_product_gem),
                                                contentDescription = "PRO product",
                                        )
                                }
                        },
                )
        }
}
