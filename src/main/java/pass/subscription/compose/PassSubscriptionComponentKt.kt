/*
 * Renders one subscription pass as a tappable price card and, when the pass carries an active
 * lucky-deal offer with an end time, adds an offer strip under the prices showing a prize image,
 * the prize name and a live countdown. PassSubscriptionCard reads everything from the TBPass and
 * sends two user actions upward: a card tap reports the pass id, and a "Know More" tap in the
 * strip builds a PlansKnowMoreDTO from the offer. GlobalPassSubscriptionOfferTag parses the end
 * time once, starts a countdown that writes into local state, and lays its text beside an optional
 * image using constraints. A recommended pass gets extra top padding so its ribbon can sit across
 * the card's top edge.
 */
package pass.subscription.compose

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.tb_super.PlansKnowMoreDTO
import com.dornerio.tbapp.resource_module.R
import java.util.Date
import app.ui.components.isDarkTheme
import app.faq.SubscriptionComponent
import app.extensions.ImageExtensions
import xv0.coloredShadow
import app.reviews.TopRibbon
import theme.cardBorderColor
import theme.highlightedBackgroundColor
import theme.highlightedBorderColor
import theme.offerTimerColor
import theme.oldPriceTextStyle
import theme.priceDropColor
import theme.priceTextStyle
import theme.secondaryTextColor
import theme.smallTextStyle
import theme.titleTextStyle
import theme.validityTextStyle

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PassSubscriptionCard(
    tbPass: TBPass,
    isHighlighted: Boolean,
    isActive: Boolean,
    isFree: Boolean,
    onOfferKnowMoreClick: (PlansKnowMoreDTO) -> Unit,
    onclick: (String) -> Unit
) {
    // The border colour animates between the highlighted and normal card colours whenever
    // isHighlighted changes, so it does not jump straight to the new colour.
    val foreground by animateColorAsState(
        if (isHighlighted) MaterialTheme.colors.highlightedBorderColor else MaterialTheme.colors.cardBorderColor
    )
    // The background follows the same switch; a highlighted card in dark theme uses a fixed colour
    // literal instead of the theme's highlighted background, and a normal card uses the plain
    // surface colour.
    val background by animateColorAsState(
        if (isHighlighted) {
            if (!isDarkTheme()) MaterialTheme.colors.highlightedBackgroundColor else Color(0x3D0033BA)
        } else {
            MaterialTheme.colors.surface
        }
    )

    // Recommended cards get 12 dp of top padding because the ribbon is centred on the card's top
    // edge, so half of it reaches above the card; other cards get 0.
    val topPadding = if (tbPass.isRecommended) 12 else 0

    ConstraintLayout(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, top = topPadding.dp)
            .wrapContentHeight()
    ) {
        // The ribbon reference is constrained only when the pass is recommended, and the card
        // takes no constraints of its own beyond full width.
        val (ribbon, card) = createRefs()

        // The Surface overload that takes onClick needs the experimental Material opt-in declared
        // on this function; a tap anywhere on the card reports tbPass._id.
        Surface(
            onClick = {
                onclick.invoke(tbPass._id)
            },
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(card) {}
                .defaultMinSize(minHeight = 76.dp)
                .coloredShadow(
                    color = Color(0xFF758AAC),
                    alpha = 0.12f,
                    blurRadius = 6.dp,
                    offsetY = 1.dp
                ),
            shape = RoundedCornerShape(12.dp),
            border = if (isHighlighted) BorderStroke(2.dp, foreground) else BorderStroke(0.dp, foreground)
        ) {
            // The remembered Date keeps the instant of first composition across recompositions, so
            // the offer-activity check below is made against that fixed time rather than the
            // current clock.
            val currentDate = remember { Date() }

            Column(
                modifier = Modifier
                    .background(background)
                    .wrapContentHeight()
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center
            ) {
                // Only the left column has a weight, so the price column is measured at its own
                // width first and the title column takes all the remaining space.
                Row(
                    modifier = Modifier
                        .padding(start = 20.dp, end = 20.dp, top = 16.dp, bottom = 16.dp)
                        .wrapContentHeight()
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Column(
                        modifier = Modifier.weight(0.75f)
                    ) {
                        val title = tbPass.title
                        Text(
                            text = title,
                            color = MaterialTheme.colors.onSurface,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = titleTextStyle
                        )

                        // The validity line and the 4 dp gap above it appear only when
                        // validityString is non-null, with "Valid for " in front of it.
                        if (tbPass.validityString != null) {
                            Spacer(modifier = Modifier.height(4.dp))
                            Text(
                                text = "Valid for " + tbPass.validityString,
                                color = MaterialTheme.colors.secondaryTextColor,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = validityTextStyle
                            )
                        }

                        // The price-drop line appears only when oldCost is greater than cost. For
                        // example, with priceDrop 500, couponApplied true and discountValue 200,
                        // the text is "Price drop ₹500 + Extra discount ₹200"; "%,d" adds digit
                        // grouping, so 12500 becomes "12,500".
                        if (tbPass.oldCost > tbPass.cost) {
                            val priceDropText = if (tbPass.couponApplied) {
                                "Price drop \u20b9" + String.format("%,d", tbPass.priceDrop) +
                                        " + Extra discount \u20b9" + String.format("%,d", tbPass.discountValue)
                            } else {
                                "Price drop \u20b9" + String.format("%,d", tbPass.priceDrop)
                            }
                            Text(
                                text = priceDropText,
                                modifier = Modifier.padding(vertical = 2.dp),
                                color = MaterialTheme.colors.priceDropColor,
                                style = smallTextStyle
                            )
                        }
                    }

                    Column(
                        horizontalAlignment = Alignment.End
                    ) {
                        // This uses the same condition as the price-drop line, so the
                        // struck-through old price and the drop text always appear together; when
                        // oldCost is equal to or below cost, only the current price shows.
                        if (tbPass.oldCost > tbPass.cost) {
                            Text(
                                text = "\u20b9" + String.format("%,d", tbPass.oldCost),
                                color = MaterialTheme.colors.secondaryTextColor,
                                textAlign = TextAlign.End,
                                style = oldPriceTextStyle.copy(textDecoration = TextDecoration.LineThrough)
                            )
                        }
                        // The current price is shown in every case, right-aligned beneath any old
                        // price.
                        Text(
                            text = "\u20b9" + String.format("%,d", tbPass.cost),
                            color = MaterialTheme.colors.onSurface,
                            textAlign = TextAlign.End,
                            style = priceTextStyle
                        )
                    }
                }

                // A null offers or luckyDeal makes the safe-call chain null, which is not equal to
                // true, so the strip is skipped.
                if (tbPass.offers?.luckyDeal?.isOfferActive(currentDate) == true) {
                    // Checking endTime for null here is what makes the !! inside the let below
                    // hold.
                    if (tbPass.offers?.luckyDeal?.endTime != null) {
                        tbPass.offers?.luckyDeal?.let { luckyDeal ->
                            GlobalPassSubscriptionOfferTag(
                                offerEndTime = luckyDeal.endTime!!,
                                prizeName = luckyDeal.prize ?: "",
                                prizeImage = luckyDeal.imageInfo?.prizeImage?.min?.let {
                                    // The strip uses the min prize image, while the max image (or
                                    // an empty string) goes into the PlansKnowMoreDTO together
                                    // with the contest rules, the prize name and the plan title.
                                    ImageExtensions.withHttpScheme(it)
                                },
                                planName = tbPass.title,
                                onOfferKnowMoreClick = {
                                    onOfferKnowMoreClick(
                                        PlansKnowMoreDTO(
                                            luckyDeal.imageInfo?.prizeImage?.max ?: "",
                                            luckyDeal.contestRules ?: emptyList(),
                                            luckyDeal.prize ?: "",
                                            tbPass.title
                                        )
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }

        // The ribbon is composed only for recommended passes; isFree decides only whether it shows
        // the free text or the recommended text.
        if (tbPass.isRecommended) {
            TopRibbon.TopRibbonUI(
                modifier = Modifier
                    .constrainAs(ribbon) {
                        // Centred vertically on the card's top edge
                        top.linkTo(card.top)
                        bottom.linkTo(card.top)
                        // The ribbon's end sits 16 dp inside the card's end, plus another 5 dp of
                        // padding.
                        end.linkTo(card.end, 16.dp)
                    }
                    .padding(end = 5.dp),
                text = if (isFree) {
                    stringResource(R.string.free_uppercase)
                } else {
                    stringResource(R.string.recommended_text)
                }
            )
        }
    }
}

/**
 * If AppUtils.parseServerTime returns null for offerEndTime, the elvis return leaves this
 * composable without drawing anything. The parsed value is remembered, so it is computed once and
 * not on every recomposition.
 */
@Composable
fun GlobalPassSubscriptionOfferTag(
    modifier: Modifier = Modifier,
    offerEndTime: String,
    prizeName: String,
    prizeImage: String?,
    planName: String,
    onOfferKnowMoreClick: () -> Unit
) {
    //Time
    val countDownDate = remember { AppUtils.parseServerTime(offerEndTime) } ?: return
    // The reference time for the countdown is the device clock at first composition, remembered so
    // that it stays fixed across recompositions.
    val serverDate = remember { Date() }
    // The countdown text starts empty, so "Know More" shows alone until the first callback
    // arrives.
    var end by remember {
        mutableStateOf("")
    }

    // The callback writes the formatted remaining time into the end state, which recomposes the
    // "Know More" text with the new value; the countdown starts once per end time, not on each of
    // those recompositions.
    LaunchedEffect(countDownDate) {
        SubscriptionComponent.startCountdown(
            endDate = countDownDate,
            serverTime = serverDate,
            callback = {
                end = it
            })
    }

    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // Three references are created: the background box, the text column and the prize image.
        // The box and the image both place themselves relative to the column.
        val (offerColumn, prizeImageRef, offerBackground) = createRefs()

        Box(
            modifier = Modifier
                .background(MaterialTheme.colors.secondary)
                .fillMaxWidth()
                .wrapContentHeight()
                .constrainAs(offerBackground) {
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                    this.end.linkTo(parent.end)
                    // A negative margin puts the background's top 4 dp above the text column. With
                    // fillToConstraints, the background's height stretches from there down to the
                    // bottom of the strip.
                    top.linkTo(offerColumn.top, (-4).dp)
                    height = Dimension.fillToConstraints
                }
        )

        Column(
            modifier = Modifier
                .constrainAs(offerColumn) {
                    // The column starts after the image only when prizeImage is non-empty and
                    // otherwise starts at the parent edge; fillToConstraints makes its width span
                    // from that start to the parent end.
                    if (!prizeImage.isNullOrEmpty()) {
                        start.linkTo(prizeImageRef.end)
                    } else {
                        start.linkTo(parent.start)
                    }
                    width = Dimension.fillToConstraints
                    this.end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            Text(
                modifier = Modifier.padding(start = 10.dp, end = 20.dp),
                text = prizeName,
                color = MaterialTheme.colors.onSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = smallTextStyle
            )
            Spacer(modifier = Modifier.height(2.dp))
            // The clip comes before clickable so that the press ripple is cut to the 4 dp rounded
            // corners.
            Text(
                modifier = Modifier
                    .padding(start = 10.dp, end = 20.dp, bottom = 6.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .clickable {
                        onOfferKnowMoreClick()
                    },
                text = buildAnnotatedString {
                    withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                        append("Know More")
                    }
                    withStyle(SpanStyle(color = MaterialTheme.colors.offerTimerColor)) {
                        append(end)
                    }
                },
                color = MaterialTheme.colors.onSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = smallTextStyle
            )
        }

        // The image is composed and constrained whether or not prizeImage is present; when
        // prizeImage is null, the painter receives whatever ImageExtensions.withHttpScheme("")
        // returns.
        Image(
            painter = rememberAsyncImagePainter(prizeImage ?: ImageExtensions.withHttpScheme("")),
            contentDescription = "prize image",
            modifier = Modifier
                .constrainAs(prizeImageRef) {
                    // The image has a fixed 42×36 size and is constrained at both top (4 dp below
                    // the column's top) and bottom (4 dp above the parent bottom), so it is
                    // centred vertically between those two lines, 20 dp from the start.
                    start.linkTo(parent.start, 20.dp)
                    bottom.linkTo(parent.bottom, 4.dp)
                    top.linkTo(offerColumn.top, 4.dp)
                }
                .size(42.dp, 36.dp),
            contentScale = ContentScale.FillBounds
        )
    }
}
