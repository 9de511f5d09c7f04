/*
 * Builds a bottom sheet that explains how EMI payments work. It shows a tinted header with an icon
 * and title, a card listing instalments with the first row highlighted, a numbered step timeline
 * joined by a dotted line, and a call-to-action button pinned to the bottom.
 * ValbeMexHowItWorksInformationBottomSheetUI is the entry point. It passes each ValbeMexEMIDetail
 * to EMIDetailsRow, and each ValbeMexEnableStepsModel to EMIEnableStepsView, with the step's
 * optional description and secure block passed in through the content slot. The only remembered
 * state is the scroll position; everything else is read from the parameters on each recomposition.
 */
package emi.mandate.sheets

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.dornerio.tbapp.models.valbeMexEmiPreview.ValbeMexEMIDetail
import com.dornerio.tbapp.models.valbeMexHowItWorks.ValbeMexEnableStepsModel
import com.dornerio.tbapp.resource_module.R
import app.ui.components.isDarkTheme
import app.ui.components.tbAppFilledButtonLarge
import xv0.dashedBorder
import app.emi.components.EMIProcessSecureUI
import app.reviews.VerticalDottedLine
import shapes.DottedShape
import theme.accentDark
import theme.accentLight
import theme.bodyLarge
import theme.cardBorderDark
import theme.cardBorderLight
import theme.ctaBackground
import theme.headerBackground
import theme.headerBackgroundDark
import theme.labelLarge
import theme.paragraph
import theme.rowDivider
import theme.stepNumberBackground
import theme.surfaceDivider

/**
 * Draws one instalment as three equal columns: number, date and amount. A highlighted row gets a
 * dashed border, labelLarge text and the onSurface colour. Other rows use bodyLarge and the
 * paragraph colour.
 */
@Composable
fun EMIDetailsRow(
    modifier: Modifier,
    emiDetail: ValbeMexEMIDetail,
    isHighlighted: Boolean,
) {

    // The caller's modifier comes first, so its sizing (fillMaxWidth in the sheet) applies before
    // the border, background and padding added below.
    var rowModifier = modifier
        .wrapContentHeight()
    // zIndex(10f) makes the highlighted row draw after its siblings in the card's Column, so
    // neighbouring rows cannot paint over its dashed border.
    if (isHighlighted) {
        rowModifier = rowModifier
            .then(
                Modifier
                    .dashedBorder(
                        borderColor = Color(0xFF09090A),
                        alpha = 1f,
                        strokeWidth = 0.3.dp,
                        dashLength = 8.dp,
                        gap = 4.dp,
                        cornerRadius = 0.dp
                    )
                    .zIndex(10f)
            )
    } else {
        // Chaining an empty Modifier leaves the chain unchanged, so rows that are not highlighted
        // get no border.
        rowModifier = rowModifier
            .then(
                Modifier
            )
    }

    // The background is applied before the padding, so the surface colour also fills the 16dp
    // padded area.
    Row(
        modifier = rowModifier
            .background(MaterialTheme.colors.surface)
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The style is chosen once and shared by all three texts, so they always switch together.
        val textStyle = if (isHighlighted) {
            labelLarge
        } else {
            bodyLarge
        }

        // Each text has weight(1f), so the columns split the width evenly. For example, a 300dp
        // row minus 32dp padding leaves about 89.3dp per column. An emiNumber of 3 renders as "3
        // EMI".
        Text(
            text = "${emiDetail.emiNumber} EMI",
            modifier = Modifier.weight(1f),
            color = if (isHighlighted) {
                MaterialTheme.colors.onSurface
            } else {
                MaterialTheme.colors.paragraph()
            },
            textAlign = TextAlign.Start,
            style = textStyle
        )
        Text(
            text = emiDetail.emiDate,
            modifier = Modifier.weight(1f),
            color = if (isHighlighted) {
                MaterialTheme.colors.onSurface
            } else {
                MaterialTheme.colors.paragraph()
            },
            textAlign = TextAlign.Center,
            style = textStyle
        )
        Text(
            text = emiDetail.emiAmount,
            modifier = Modifier.weight(1f),
            color = if (isHighlighted) {
                MaterialTheme.colors.onSurface
            } else {
                MaterialTheme.colors.paragraph()
            },
            textAlign = TextAlign.End,
            style = textStyle
        )
    }
}

/**
 * Draws one step of a vertical timeline: a numbered circle on the left and the title plus optional
 * content on the right. The left column's bottom is tied to the right column's bottom, and its
 * height is filled to those constraints. The dotted connector under the circle therefore grows
 * with the step's content and with the 32dp trailing gap, so it reaches the next step's circle.
 */
@Composable
fun EMIEnableStepsView(
    modifier: Modifier,
    isLastStep: Boolean,
    stepNum: String,
    stepTitle: String,
    content: (@Composable ColumnScope.() -> Unit)? = null,
) {
    ConstraintLayout(modifier = modifier) {
        // Two references are needed so each column can be constrained against the other.
        val (stepIndicator, stepDetails) = createRefs()
        Column(
            modifier = Modifier.constrainAs(stepIndicator) {
                top.linkTo(parent.top)
                bottom.linkTo(stepDetails.bottom)
                start.linkTo(parent.start)
                // fillToConstraints makes this column exactly as tall as the span from the parent
                // top to the details column's bottom, which gives the weighted spacer below room
                // to stretch.
                height = Dimension.fillToConstraints
            },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A fixed 28dp circle, clipped before the background so the fill stays round, with the
            // step number centred inside.
            Box(
                modifier = Modifier
                    .size(28.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colors.stepNumberBackground())
            ) {
                Text(
                    text = stepNum,
                    modifier = Modifier.align(Alignment.Center),
                    color = MaterialTheme.colors.secondaryVariant,
                    style = labelLarge
                )
            }
            //below spacer will appear only if it's not last step.
            if (!isLastStep) {
                // A 1dp-wide strip that takes, through weight, all of the column's height left
                // below the circle, drawn with the VerticalDottedLine shape in the divider colour.
                Spacer(
                    modifier = Modifier
                        .width(1.dp)
                        .weight(1f)
                        .background(
                            color = MaterialTheme.colors.surfaceDivider(),
                            shape = VerticalDottedLine(8.dp)
                        )
                )
            }
        }
        Column(
            modifier = Modifier.constrainAs(stepDetails) {
                top.linkTo(parent.top)
                // Starts 16dp after the indicator; fillToConstraints gives the details the whole
                // width between the indicator and the parent's end.
                start.linkTo(stepIndicator.end, margin = 16.dp)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }
        ) {
            Text(
                text = stepTitle,
                modifier = Modifier
                    .padding(top = 4.dp, bottom = 4.dp)
                    .fillMaxWidth(),
                color = MaterialTheme.colors.onSurface,
                style = labelLarge
            )
            // Runs the caller's content in this Column's scope, so its items stack under the
            // title; with null content only the title shows.
            content?.invoke(this)
            if (!isLastStep) {
                // This gap separates steps and also lengthens the connector, because the indicator
                // column's height follows this column.
                Spacer(modifier = Modifier.height(32.dp))
            }
        }
    }
}

/**
 * isSavedNotes (default true) adds a close button above the sheet. isNotEnrolled (default false)
 * changes the CTA colour and makes the CTA dismiss the sheet instead of calling onCTAClick.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ValbeMexHowItWorksInformationBottomSheetUI(
    allEMIsList: List<ValbeMexEMIDetail>,
    stepsList: List<ValbeMexEnableStepsModel>,
    ctaText: String,
    isSavedNotes: Boolean = true,
    isNotEnrolled: Boolean = false,
    onCTAClick: () -> Unit,
    onDismissRequest: () -> Unit,
) {

    // Remembered so the scroll position survives recomposition.
    val scrollState = rememberScrollState()
    // The Box lets the CTA button, declared later, overlay the bottom of the scrolling sheet.
    Box {
        // The interop connection passes nested-scroll deltas to an enclosing View-based scrolling
        // parent. The 72dp bottom padding keeps the sheet's end from sitting under the overlaid
        // button.
        Column(
            modifier = Modifier
                .nestedScroll(rememberNestedScrollInteropConnection())
                .padding(bottom = 72.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            // The close button sits outside the rounded surface and calls the same
            // onDismissRequest used by the CTA when not enrolled.
            if (isSavedNotes) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .background(
                            color = Color.Unspecified
                        )
                        .align(Alignment.CenterHorizontally),
                    contentAlignment = Alignment.TopCenter
                ) {
                    IconButton(onClick = onDismissRequest) {
                        Icon(Icons.Default.Close, contentDescription = null, tint = MaterialTheme.colors.paragraph())
                    }
                }
            }
            // Clip comes before background so the rounded top corners also clip children. The 32dp
            // bottom padding sits before verticalScroll, so it stays outside the scrolled content.
            ConstraintLayout(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .background(
                        MaterialTheme.colors.surface,
                        RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                    )
                    .padding(bottom = 32.dp)
                    .verticalScroll(scrollState)
            ) {
                // Four references let the header background be sized from the EMI card's position.
                val (topBackground, title, emiList, steps) = createRefs()

                // Header background reaching 51dp under the top of the EMI card
                Box(
                    modifier = Modifier
                        .constrainAs(topBackground) {
                            top.linkTo(parent.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            // With height fillToConstraints, the header's height is the distance
                            // from the parent top to 51dp past the card's top. For example, a
                            // 24dp-tall title gives 16 + 24 + 16 + 51 = 107dp. It is declared
                            // first, so the card draws over it.
                            bottom.linkTo(emiList.top, margin = (-51).dp)
                            height = Dimension.fillToConstraints
                            width = Dimension.fillToConstraints
                        }
                        .background(
                            color = if (isDarkTheme()) headerBackgroundDark else MaterialTheme.colors.headerBackground(),
                            shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                        )
                )
                // The title row is centred between 16dp margins, with the icon and text sharing
                // the accent colour for the current theme.
                Row(
                    modifier = Modifier.constrainAs(title) {
                        top.linkTo(parent.top, margin = 16.dp)
                        start.linkTo(parent.start, margin = 16.dp)
                        end.linkTo(parent.end, margin = 16.dp)
                    },
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_rupee_with_border_22dp),
                        contentDescription = "Rupee icon",
                        tint = if (isDarkTheme()) accentDark else accentLight
                    )
                    Spacer(modifier = Modifier.width(6.dp))
                    Text(
                        text = stringResource(id = R.string.how_emi_works),
                        color = if (isDarkTheme()) accentDark else accentLight,
                        style = labelLarge
                    )
                }

                // The card is placed 16dp under the title and fills the width between the 16dp
                // side margins. Its rounded background, clip and 1dp theme-dependent border share
                // the same 8dp corners.
                Column(
                    modifier = Modifier
                        .constrainAs(emiList) {
                            top.linkTo(title.bottom, margin = 16.dp)
                            start.linkTo(parent.start, margin = 16.dp)
                            end.linkTo(parent.end, margin = 16.dp)
                            width = Dimension.fillToConstraints
                        }
                        .background(MaterialTheme.colors.surface, RoundedCornerShape(8.dp))
                        .clip(RoundedCornerShape(8.dp))
                        .border(
                            width = 1.dp,
                            color = if (isDarkTheme()) cardBorderDark else cardBorderLight,
                            shape = RoundedCornerShape(8.dp)
                        )
                ) {
                    // Only the first instalment (index 0) is highlighted, whatever its content.
                    allEMIsList.forEachIndexed { index, detail ->
                        EMIDetailsRow(
                            modifier = Modifier.fillMaxWidth(),
                            emiDetail = detail,
                            isHighlighted = index == 0
                        )
                        // Dividers are skipped after the first and the last rows. With four rows,
                        // dividers follow only index 1 and index 2. With one or two rows, there
                        // are none.
                        if (index > 0 && index != allEMIsList.lastIndex) {
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(1.dp)
                                    .background(
                                        color = MaterialTheme.colors.rowDivider(),
                                        shape = DottedShape(8.dp)
                                    )
                            )
                        }
                    }
                }
                // Steps start 24dp under the card and share its side margins; spacedBy(0.dp) adds
                // no gap, since each step supplies its own trailing spacer.
                Column(
                    modifier = Modifier.constrainAs(steps) {
                        top.linkTo(emiList.bottom, margin = 24.dp)
                        start.linkTo(parent.start, margin = 16.dp)
                        end.linkTo(parent.end, margin = 16.dp)
                        width = Dimension.fillToConstraints
                    },
                    verticalArrangement = Arrangement.spacedBy(0.dp, Alignment.Top)
                ) {
                    // Only the final index is marked as last, which hides its connector and
                    // trailing gap; an empty list draws nothing here.
                    stepsList.forEachIndexed { index, stepItem ->
                        EMIEnableStepsView(
                            modifier = Modifier.fillMaxWidth(),
                            isLastStep = index == stepsList.lastIndex,
                            stepNum = stepItem.stepNumber.toString(),
                            stepTitle = stepItem.title,
                            content = {
                                stepItem.description?.let {
                                    // A null description is skipped, leaving only the title and
                                    // possibly the secure block.
                                    Text(
                                        text = it,
                                        modifier = Modifier.padding(top = 8.dp),
                                        color = MaterialTheme.colors.paragraph(),
                                        style = bodyLarge
                                    )
                                }

                                if (stepItem.showSecureUI) {
                                    // The secure block is added only for steps whose showSecureUI
                                    // flag is set, 16dp below any description.
                                    EMIProcessSecureUI(
                                        modifier = Modifier
                                            .padding(top = 16.dp)
                                            .fillMaxWidth()
                                            .wrapContentHeight()
                                    )
                                }
                            })
                    }
                }
            }
        }

        // The button is declared after the Column, so it draws on top and stays at the bottom
        // while the sheet scrolls. Enrolled users get the ctaBackground colour; otherwise it uses
        // the theme's secondary colour.
        tbAppFilledButtonLarge(
            text = ctaText,
            buttonColor = if (!isNotEnrolled) {
                MaterialTheme.colors.ctaBackground()
            } else {
                MaterialTheme.colors.secondary
            },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .background(MaterialTheme.colors.surface)
                .padding(horizontal = 16.dp, vertical = 24.dp)
                .fillMaxWidth(),
            onClick = {
                if (isNotEnrolled) {
                    // When not enrolled, the CTA only closes the sheet, and onCTAClick is never
                    // called.
                    onDismissRequest()
                } else {
                    onCTAClick()
                }
            }
        )
    }
}
