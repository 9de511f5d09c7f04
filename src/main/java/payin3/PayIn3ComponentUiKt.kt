/*
 * Renders a promotional card for paying a total in three instalments, with the layout chosen by
 * the size string. "small" gives an inset, rounded and bordered card holding one styled sentence.
 * "edge_to_edge" gives a full-width rectangular card with a partner-logo line and a row of bullet
 * highlights. A ConstraintLayout stacks the card surface and a gradient tag so the tag straddles
 * the surface's top edge. Nothing is remembered between recompositions, and the layout is rebuilt
 * each time from the arguments and the dark-mode check.
 */
package payin3

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.tb_super.payInEMI.PayInEMIComponentDetails
import com.dornerio.tbapp.resource_module.R
import app.ui.components.isDarkMode
import app.ui.components.tbAppFilledButtonMedium
import app.extensions.withHttpScheme
import tags.GradientTag
import theme.bulletColor
import theme.highlightTextColor
import theme.tagGradientEndColor
import theme.tagGradientStartColor
import theme.BaseColors.tagTextColor
import theme.textSizeSMBold
import theme.textSizeTiny
import theme.textSizeXS

/**
 * Takes a nullable details object, so a null value falls through to the same paths as empty data.
 * The button always reports the fixed label "View Plans" through onButtonClick. onInfoClick
 * decides whether an info icon is drawn at all.
 */
@Composable
fun PayIn3Component(
    modifier: Modifier,
    size: String = "edge_to_edge",
    onButtonClick: (String) -> Unit,
    details: PayInEMIComponentDetails?,
    onInfoClick: (() -> Unit)? = null
) {
    // "small" gets a 16dp inset on both sides and no bottom inset; every other size string gets
    // zero side insets and 24dp at the bottom. The 24dp top inset applies to every size.
    val localModifier = modifier.padding(
        start = if (size == "small") 16.dp else 0.dp,
        top = 24.dp,
        end = if (size == "small") 16.dp else 0.dp,
        bottom = if (size == "small") 0.dp else 24.dp
    )

    ConstraintLayout(
        modifier = localModifier
    ) {
        // surfaceRef anchors the card and tag is positioned against it, so the card must be
        // constrained before the tag can link to it.
        val (tag, surfaceRef) = createRefs()
        // A zero-width, transparent border on edge-to-edge cards keeps one border modifier chain for both sizes
        // while drawing nothing visible.
        val borderWidth = if (size == "small") 1.dp else 0.dp
        // The same shape is used for the clip, border and background, so all three share one
        // outline: rounded corners only for "small".
        val shape = if (size == "small") RoundedCornerShape(8.dp) else RectangleShape

        Surface(
            modifier = Modifier
                .constrainAs(surfaceRef) {
                }
                .wrapContentHeight()
                .clip(shape),
        ) {
            // The border brush only reaches the screen for "small"; other sizes swap it for a
            // transparent brush below.
            val borderBrush = if (isDarkMode()) {
                Brush.horizontalGradient(listOf(Color(0xC2057846), Color(0xFF414141)))
            } else {
                Brush.horizontalGradient(listOf(Color(0xFFB2F7CF), Color.White))
            }
            // The background gradient is used for every size, with a darker start colour in dark
            // mode.
            val backgroundBrush = if (isDarkMode()) {
                Brush.horizontalGradient(listOf(Color(0x3D057846), Color(0xFF414141)))
            } else {
                Brush.horizontalGradient(listOf(Color(0xFFEBFDFD), Color.White))
            }
            // Padding comes last in the chain, so the border and background cover the full card
            // and the 16dp inset only shifts the children inward.
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .border(
                        width = borderWidth,
                        brush = if (size == "small") borderBrush else SolidColor(Color.Transparent),
                        shape = shape
                    )
                    .background(
                        shape = shape,
                        brush = backgroundBrush
                    )
                    .clip(shape)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.Top),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The message takes 0.65 of the row width and the button 0.35. On a 300dp row that
                // is 195dp and 105dp, and the button's 10dp start padding is inside its share.
                Row(
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Only the exact string "edge_to_edge" takes this branch. "small" and any
                    // other value fall to the single-sentence layout below.
                    if (size == "edge_to_edge") {
                        Column(
                            modifier = Modifier
                                .weight(0.65f)
                                .wrapContentHeight()
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = stringResource(
                                    R.string.pay_total_amount_in
                                ),
                                style = textSizeXS
                            )
                            Row(
                                modifier = Modifier.wrapContentSize(Alignment.CenterStart),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(
                                    text = stringResource(R.string.three_emis),
                                    style = textSizeXS,
                                )
                                // A null details object also counts as empty, so the "via" text,
                                // logo and info icon are all skipped.
                                if (!details?.viaPartnerImage.isNullOrEmpty()) {
                                    Text(
                                        text = " via  ",
                                        style = textSizeXS
                                    )
                                    // The logo URL goes through withHttpScheme and is then loaded
                                    // asynchronously. Its height is fixed at 16dp and its width
                                    // follows the image.
                                    Image(
                                        painter = rememberAsyncImagePainter(
                                            details?.viaPartnerImage?.withHttpScheme()
                                        ),
                                        contentDescription = null,
                                        modifier = Modifier
                                            .height(16.dp)
                                            .wrapContentWidth(),
                                    )
                                    // This 4dp gap is drawn even when no info icon follows it.
                                    Spacer(Modifier.size(4.dp))
                                    // The info icon sits inside the partner-image branch, so an
                                    // onInfoClick lambda alone does not make it appear; a partner
                                    // image is also needed.
                                    if (onInfoClick != null) {
                                        Icon(
                                            painter = painterResource(R.drawable.ic_info_gray),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .size(16.dp)
                                                .clip(CircleShape)
                                                .clickable(enabled = true) { onInfoClick() }
                                        )
                                    }
                                }
                            }
                        }
                    } else {

                        // The compact layout builds one annotated string so the highlighted
                        // phrases wrap together with the rest of the sentence inside the 0.65
                        // weight.
                        Text(
                            text = buildAnnotatedString {

                                append(stringResource(R.string.now_pay_total_in))

                                // This span keeps the tiny text size but swaps in the theme's
                                // highlight colour. The same styling is applied to the interest
                                // phrase below.
                                withStyle(
                                    style = textSizeTiny.toSpanStyle()
                                        .copy(color = MaterialTheme.colors.highlightTextColor)
                                ) {
                                    append(stringResource(R.string.three_emis))
                                }

                                // This connector is a literal and is not read from string
                                // resources, unlike the other pieces of the sentence.
                                append(" at ")

                                withStyle(
                                    style = textSizeTiny.toSpanStyle()
                                        .copy(color = MaterialTheme.colors.highlightTextColor)
                                ) {
                                    append(stringResource(R.string.zero_percent_interest))
                                }

                            },
                            modifier = Modifier.weight(0.65f),
                            style = textSizeTiny
                        )
                    }

                    // The callback argument is the fixed English label, not the localised button
                    // text. A handler that compares strings must match "View Plans" exactly.
                    tbAppFilledButtonMedium(
                        modifier = Modifier
                            .weight(0.35f)
                            .padding(start = 10.dp),
                        text = stringResource(R.string.view_plans),
                        onClick = { onButtonClick.invoke("View Plans") }
                    )
                }

                // The highlights row exists only for the edge-to-edge layout; the compact card
                // ends after the top row.
                if (size == "edge_to_edge") {
                    Row(
                        modifier = Modifier
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.Start),
                        verticalAlignment = Alignment.Top
                    ) {
                        // At most the first three highlights are shown, so a list of five renders
                        // three bullets. A null or empty list shows two fixed bullets instead.
                        if (!details?.highlights.isNullOrEmpty()) {
                            details?.highlights?.take(3)?.forEach {
                                Row(
                                    modifier = Modifier.wrapContentSize(),
                                    horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
                                    verticalAlignment = Alignment.Top
                                ) {
                                    // The bullet is its own Text so it can take the bullet colour
                                    // while the label keeps the default text colour.
                                    Text(
                                        text = "\u2022",
                                        color = MaterialTheme.colors.bulletColor,
                                        style = textSizeSMBold
                                    )

                                    Text(
                                        text = it,
                                        style = textSizeSMBold
                                    )
                                }
                            }
                        }
                        else {
                            // The fallback bullets put the coloured bullet and its label in one
                            // annotated Text, so each bullet and label stays a single unit.
                            Text(
                                text = buildAnnotatedString {
                                    withStyle(
                                        style = textSizeSMBold.toSpanStyle()
                                            .copy(color = MaterialTheme.colors.bulletColor)
                                    ) {
                                        append('\u2022')
                                    }
                                    withStyle(style = textSizeSMBold.toSpanStyle()) {
                                        append(" ${stringResource(R.string.zero_percent_interest)}")
                                    }
                                },
                                style = textSizeSMBold
                            )
                            // The second fallback bullet follows the same pattern as the first,
                            // with the no-hidden-charges label.
                            Text(
                                text = buildAnnotatedString {
                                    withStyle(
                                        style = textSizeSMBold.toSpanStyle()
                                            .copy(color = MaterialTheme.colors.bulletColor)
                                    ) {
                                        append('\u2022')
                                    }
                                    withStyle(style = textSizeSMBold.toSpanStyle()) {
                                        append(" ${stringResource(R.string.no_hidden_charges)}")
                                    }
                                },
                                style = textSizeSMBold
                            )
                        }
                    }
                }

            }
        }

        // The tag sits centred on the surface's top edge, near its end
        GradientTag(
            modifier = Modifier
                .constrainAs(tag) {
                    top.linkTo(surfaceRef.top)
                    bottom.linkTo(surfaceRef.top)
                    // The 5dp end padding comes after constrainAs, so it sits inside the tag's own
                    // bounds. That moves the tag's content a further 5dp in from the 20dp margin.
                    end.linkTo(surfaceRef.end, margin = 20.dp)
                }
                .padding(end = 5.dp),
            text = stringResource(R.string.new_tag),
            backgroundBrush = Brush.horizontalGradient(listOf(tagGradientStartColor, tagGradientEndColor)),
            textColor = tagTextColor,
            position = "right"
        )
    }

}
