/*
 * Builds a composable card that sits on a gradient background chosen by dark mode. It shows two
 * annotated text rows naming a count and a target from the item, a logo, a separator, a wrapping
 * row that advertises the total count, and a full-width button. The annotated and plain strings
 * are built first. They are then placed in one ConstraintLayout whose references link the rows
 * from the parent top down to the parent bottom. The only interaction is the button, which hands
 * the item's from value to the optional listener.
 */
package analysis.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import app.reviews.ProTag
import app.reviews.SeparatorSpec
import app.testpopup.TestPopupNameListener
import app.ui.components.isDarkMode
import com.dornerio.tbapp.mivivo_module.R
import com.dornerio.tbapp.models.tests.PYPTestCardItem
import theme.AppTypography
import theme.BaseColors

/**
 * isDarkMode is read several times during composition to pick the gradient, the highlight colour,
 * the images and the separator colour. The item supplies both counts, the target name and the
 * value passed on click.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun TalneVikPitch(item: PYPTestCardItem, listener: TestPopupNameListener?) {
    // Dark mode swaps the gradient colours. Both gradients run left to right across the card, with
    // stops only at the two ends.
    val bgGradient = if (!isDarkMode()) {
        Brush.horizontalGradient(
            0.0f to BaseColors.lightGradientStart(),
            1.0f to BaseColors.lightGradientEnd()
        )
    } else {
        Brush.horizontalGradient(
            0.0f to Color(0xFF44402E),
            1.0f to BaseColors.darkGradientEnd()
        )
    }

    // Produces three spans joined by spaces, with only the count and the resource string in the
    // gold colour. For a targetPypCount of 50 the text reads Get, then 50+ followed by the string
    // resource, then for. The space after the plus sign sits inside the gold span.
    val pypPitchText = buildAnnotatedString {
        withStyle(SpanStyle(color = MaterialTheme.colors.onSurface)) {
            append("Get")
        }
        append(" ")
        withStyle(SpanStyle(color = BaseColors.goldWithLightSupport(MaterialTheme.colors))) {
            append("${item.targetPypCount}+ ")
            append(stringResource(id = com.dornerio.tbapp.resource_module.R.string.prev_year_papers))
        }
        append(" ")
        withStyle(SpanStyle(color = MaterialTheme.colors.onSurface)) {
            append("for")
        }
    }

    val examNamePitchText = buildAnnotatedString {
        withStyle(
            SpanStyle(
                color = MaterialTheme.colors.onSurface,
                background = if (isDarkMode()) Color(0xFF998840) else BaseColors.primaryTextColor()
            )
        ) {
            // The spaces on both sides of targetName sit inside the highlighted span, so the
            // background colour reaches one space beyond each edge of the name rather than hugging
            // its glyphs.
            append(" ${item.targetName} ")
        }
        append(" ")
        withStyle(SpanStyle(color = MaterialTheme.colors.onSurface)) {
            append("with")
        }
        // The trailing space keeps the word with apart from the logo image, which the layout
        // places right after this text's end.
        append(" ")
    }

    val unlockPypsImageId =
        if (!isDarkMode()) com.dornerio.tbapp.resource_module.R.drawable.ic_unlockpro_pyp
        else com.dornerio.tbapp.resource_module.R.drawable.ic_unlockpro_pyp_dark
    val unlockPypsText = buildString {
        append("Unlock ")
        // The %,d pattern groups digits using the default locale. A totalPypCount of 12500 becomes
        // 12,500 where the comma is the grouping separator, giving Unlock 12,500+ PYP's.
        append(String.format("%,d", item.totalPypCount))
        append("+ PYP's")
    }

    ConstraintLayout(
        Modifier
            .fillMaxWidth()
            .background(bgGradient)
            .padding(16.dp)
    ) {
        // Destructuring takes exactly seven references from createRefs, so any new constrained
        // child needs another name here.
        val (hr, pypTextView, examNameTextView, talneVikImage, talneVikLogo, allPypTextView, buyProBtn) = createRefs()

        Image(
            painter = painterResource(id = R.drawable.ic_pass_pro_small_ticket_light),
            contentDescription = "pass pro ticket",
            modifier = Modifier
                .size(120.dp)
                .constrainAs(talneVikImage) {
                    // The negative margins push the 120dp image 30dp past the top and end edges of
                    // the padded content. The 0.05 alpha leaves it as a faint backdrop behind the
                    // rows.
                    top.linkTo(parent.top, (-30).dp)
                    end.linkTo(parent.end, (-30).dp)
                },
            alpha = (0.05f)
        )

        Text(
            text = pypPitchText,
            modifier = Modifier.constrainAs(pypTextView) {
                // The next text links its top back to this text's bottom, so the two rows form a
                // vertical chain hanging from the parent top. Both rows share the left edge of the
                // separator, which is tied to the parent start.
                start.linkTo(examNameTextView.start)
                bottom.linkTo(examNameTextView.top, 4.dp)
                top.linkTo(parent.top)
            },
            style = AppTypography.bodyMedium
        )

        Text(
            text = examNamePitchText,
            modifier = Modifier.constrainAs(examNameTextView) {
                start.linkTo(hr.start)
                top.linkTo(pypTextView.bottom)
                bottom.linkTo(hr.top, 12.dp)
            },
            style = AppTypography.tiny
        )

        Image(
            painter = painterResource(
                id = if (isDarkMode()) {
                    R.drawable.ic_pass_pro_logo_dark
                } else {
                    R.drawable.ic_testbook_pass_pro_dark
                }
            ),
            contentDescription = "pass pro logo",
            modifier = Modifier.constrainAs(talneVikLogo) {
                // Placed at the end of the exam name text and level with that row's top, so the
                // logo follows the trailing word with. A long targetName pushes it further right.
                top.linkTo(pypTextView.bottom)
                start.linkTo(examNameTextView.end)
            }
        )

        Box(
            modifier = Modifier
                .height(1.dp)
                .fillMaxWidth()
                .background(
                    if (isDarkMode()) BaseColors.darkCardBackground() else BaseColors.lightCardBackground(),
                    shape = SeparatorSpec(step = 10.dp)
                )
                .constrainAs(hr) {
                    // The separator is tied to the exam name row above and the unlock row below.
                    // Its position follows from those links, not from its own margins.
                    top.linkTo(examNameTextView.bottom)
                    bottom.linkTo(allPypTextView.top)
                    start.linkTo(parent.start)
                }
        )

        // FlowRow moves children to the next line when the card is too narrow. Centering on the
        // cross axis keeps the 24dp icon level with the larger text on each line. The row's start
        // follows the button's start.
        FlowRow(
            modifier = Modifier
                .wrapContentWidth()
                .constrainAs(allPypTextView) {
                    top.linkTo(hr.bottom, 12.dp)
                    bottom.linkTo(buyProBtn.top, 12.dp)
                    start.linkTo(buyProBtn.start)
                },
            crossAxisAlignment = FlowCrossAxisAlignment.Center
        ) {
            Image(
                painter = painterResource(id = unlockPypsImageId),
                contentDescription = "pitch icon",
                modifier = Modifier.size(24.dp)
            )

            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = "Also ",
                color = MaterialTheme.colors.onSurface,
                style = AppTypography.titleLarge
            )
            // The underline sits at the text height plus 2sp converted to pixels, so it falls
            // outside the text's measured box and does not change layout. Its stroke is 2dp wide
            // and spans the full measured width.
            Text(
                text = unlockPypsText,
                modifier = Modifier
                    .drawBehind {
                        // underline drawn just below the text
                        drawLine(
                            color = Color(0xFF998840),
                            start = androidx.compose.ui.geometry.Offset(
                                0f,
                                size.height + (2.sp.toPx())
                            ),
                            end = androidx.compose.ui.geometry.Offset(
                                size.width,
                                size.height + (2.sp.toPx())
                            ),
                            strokeWidth = 2.dp.toPx()
                        )
                    }
                ,
                color = MaterialTheme.colors.onSurface,
                style = AppTypography.titleLarge.copy(fontWeight = FontWeight.Bold)
            )
            Text(
                text = " for All exams with ",
                color = MaterialTheme.colors.onSurface,
                style = AppTypography.titleLarge
            )
            ProTag()
        }

        // A null listener makes the click do nothing; otherwise item.from is passed to
        // onNameSelected. fillMaxWidth comes after wrapContentWidth, so the button spans the full
        // width. Linking start and end to the parent centres it as the last row, with its bottom
        // tied to the parent bottom. Zero elevation keeps it flat on the gradient.
        Button(
            onClick = { listener?.onNameSelected(item.from) },
            modifier = Modifier
                .wrapContentWidth()
                .fillMaxWidth()
                .constrainAs(buyProBtn) {
                    linkTo(parent.start, parent.end)
                    top.linkTo(allPypTextView.bottom, 0.dp)
                    bottom.linkTo(parent.bottom)
                },
            elevation = ButtonDefaults.elevation(
                defaultElevation = 0.dp
            ),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = BaseColors.buttonContainerColor()),
            contentPadding = PaddingValues(horizontal = 24.dp, vertical = 12.dp),
            content = {
                Text(text = "Get Pass Pro")
            }
        )
    }
}
