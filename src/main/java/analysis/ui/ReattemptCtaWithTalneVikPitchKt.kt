/*
 * Draws a reattempt promotion card in Compose: a gradient panel with a dartboard image in its
 * top-end corner, a title, a body line, a thin divider, a three-colour sentence about unlimited
 * reattempts, and a full-width button. The children sit in a ConstraintLayout and are linked to
 * each other from top to bottom, and the divider's end stops at the dartboard's start. A button
 * tap passes the card item's fields on to the CtaClickListener. The button's content comes from
 * ReattemptCardWithTalneVikPitchComposables.reattemptCardLambda.
 */
package analysis.ui

import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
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
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.tests.analysis2.ReattemptTestCardItem
import shapes.DividerShape
import app.testpopup.CtaClickListener
import theme.BaseColors
import theme.BaseTypography
import app.ui.components.isDarkMode

/**
 * isDarkMode is read on each composition to pick both the gradient and the divider colour, so the
 * card uses whichever theme is active when it is drawn.
 */
@Composable
fun ReattemptCtaWithTalneVikPitchNew(
    item: ReattemptTestCardItem,
    clickListener: CtaClickListener,
    itemView: View
) {

    // Both gradients place their first colour stop at 0.24 of the width, so the left part stays
    // the start colour and blending happens over the remaining 0.76; on a 400 px wide card the
    // blend begins near 96 px.
    val gradiant = if (!isDarkMode)
        Brush.horizontalGradient(
            colorStops = *arrayOf(
                0.24f to BaseColors.gradientStartLight(),
                1f to Color(0x8FE5D88B)
            )
        ) else Brush.horizontalGradient(
        colorStops = *arrayOf(
            0.24f to BaseColors.gradientStartDark(),
            1f to Color(0xFF605941)
        )
    )

    // The sentence is built from three styled spans: neutral "Get", highlighted "Unlimited
    // Reattempts", and a neutral tail. With isForQuiz true it reads "Get Unlimited Reattempts for
    // All Quizzes", otherwise it ends with "Tests".
    val annotatedString = buildAnnotatedString {

        withStyle(
            style = SpanStyle(
                color = MaterialTheme.colors.onBackground,
            )
        ) {
            append("Get")
        }
        append(" ")

        withStyle(
            style = SpanStyle(
                color = BaseColors.highlight(MaterialTheme.colors),
            )
        ) {
            append("Unlimited Reattempts")
        }
        append(" ")

        withStyle(
            style = SpanStyle(
                color = MaterialTheme.colors.onBackground,
            )
        ) {
            append("for All ${if (item.isForQuiz) "Quizzes" else "Tests"}")
        }

    }

    // The 8dp top padding comes before background, so it stays outside the gradient, while the
    // 16dp padding after background insets the children inside the coloured area.
    ConstraintLayout(
        modifier = Modifier
            // margin
            .padding(top = 8.dp)// margin

            // size
            .fillMaxWidth()// size

            // background
            .background(
                brush = gradiant
            )// background

            // padding
            .padding(16.dp)// padding
    ) {

        // newItemView gets no constrainAs in this layout and nothing links to it.
        val (
            divider,
            forEverText,
            wantToTopRange,
            reattemptImproveText,
            dartBoard,
            newItemView,
            button
        ) = createRefs()

        Image(
            painter = painterResource(id = R.drawable.ic_dartboard_oragne_with_darts),
            contentDescription = "orange dartboard",
            modifier = Modifier.constrainAs(dartBoard) {
                // Negative margins move the dartboard 10dp past the top and end of the padded
                // content area, into the 16dp padding, so it sits nearer the card corner.
                top.linkTo(parent.top, margin = -10.dp)
                end.linkTo(parent.end, margin = -10.dp)
            },
        )
        Text(
            text = stringResource(id = com.dornerio.tbapp.resource_module.R.string.want_to_become_a_top_ranker),
            style = BaseTypography.titleStyle(),
            color = MaterialTheme.colors.onBackground,
            modifier = Modifier.constrainAs(wantToTopRange) {
                // The title's start follows the body's start, which in turn follows the divider's
                // start, so all three left edges line up in a chain.
                start.linkTo(reattemptImproveText.start)
                bottom.linkTo(reattemptImproveText.top, margin = 4.dp)
                top.linkTo(parent.top)
            },
        )

        Text(
            text = stringResource(id = com.dornerio.tbapp.resource_module.R.string.reattempt_improve_achieve),
            style = BaseTypography.bodyStyle(),
            color = MaterialTheme.colors.onBackground,
            modifier = Modifier.constrainAs(reattemptImproveText) {
                start.linkTo(divider.start)
                top.linkTo(wantToTopRange.bottom)
                bottom.linkTo(divider.top, margin = 12.dp)
            },
        )
        val strokeColor = if (isDarkMode) BaseColors.dividerDark() else BaseColors.dividerLight()
        // padding(end = 70.dp) is applied before fillMaxWidth, so the 1dp line is 70dp shorter
        // than the available width; its end is also linked to the dartboard's start.
        Box(
            modifier = Modifier
                .padding(end = 70.dp)
                .height(1.dp)
                .fillMaxWidth()
                .background(
                    color = strokeColor,
                    shape = DividerShape(10.dp)
                )
                .constrainAs(divider) {
                    top.linkTo(reattemptImproveText.bottom)
                    bottom.linkTo(forEverText.top)
                    start.linkTo(reattemptImproveText.start)
                    end.linkTo(dartBoard.start)
                }// divider
        )

        // The sentence's start follows the button's start, and the button spans the parent from
        // start to end, so the sentence lines up with the button's left edge.
        Text(
            text = annotatedString,
            modifier = Modifier
                .constrainAs(forEverText) {
                    top.linkTo(divider.bottom, margin = 12.dp)
                    bottom.linkTo(button.top, margin = 12.dp)
                    start.linkTo(button.start)
                },
            style = BaseTypography.captionStyle(),
        )

        // The listener receives the item's fields in this fixed positional order, with a literal
        // true as the third argument, so reordering these arguments changes what the listener
        // gets.
        Button(
            onClick = {
                clickListener.onCtaClicked(
                    item.testName,
                    item.testId,
                    true,
                    item.attemptsCompleted,
                    item.maxAllowedAttempts,
                    item.isReattemptResumable,
                    item.preventStartReattemptPopUp,
                    item.showPassPitch,
                    item.showProPitch,
                )
            },
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .constrainAs(button) {
                    // Linking the button to both parent edges and to the parent bottom closes the
                    // vertical chain that began with the title at the parent top.
                    linkTo(start = parent.start, end = parent.end)
                    top.linkTo(forEverText.bottom, margin = 0.dp)
                    bottom.linkTo(parent.bottom)
                },
            colors = ButtonDefaults.buttonColors(backgroundColor = BaseColors.buttonBackground()),
            shape = RoundedCornerShape(8.dp),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 12.dp),
            content = ReattemptCardWithTalneVikPitchComposables.reattemptCardLambda
        )
    }
}
