/*
 * Renders subscription plan cards in Jetpack Compose, plus a lucky-deal offer strip with a live
 * countdown. SubscriptionCard lays out the title, a price-drop line and a price column whose
 * content depends on the enrolment, saved-notes and lesson flags. It adds SubscriptionOfferTag
 * when the plan's lucky deal is active at the card's first composition time. SubscriptionOfferTag
 * parses the offer end time and starts a timer through startCountdown inside a DisposableEffect,
 * then shows the formatted remaining time after a Know More link. The tag and startCountdown share
 * the file-level countDownTimer, so the tag reads it right after startCountdown returns to keep a
 * handle on its own timer for cancellation.
 */
package app.faq

import android.os.CountDownTimer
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
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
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
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.models.tb_super.PlansKnowMoreDTO
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.dornerio.tbapp.resource_module.R
import components.TagLabel
import app.mapping.SubscriptionProgress
import com.dornerio.tbapp.base.utils.ToolbarUtils
import theme.offerTimerColor
import theme.oldCostTextColor
import theme.oldCostTextStyle
import theme.priceDropTextColor
import theme.priceSuffixColor
import theme.AppTypography.priceTextStyle
import theme.smallTextStyle
import theme.titleTextStyle
import theme.titleTextStyleLarge
import theme.totalCostTextColor
import theme.totalCostTextStyle
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Holds the timer most recently started by startCountdown. Each call replaces it, so with several
 * offer tags on screen it refers only to the newest one, and each tag copies it into a local right
 * after starting.
 */
private var countDownTimer: CountDownTimer? = null

/**
 * Draws one plan card. Tapping the card reports alnoLia.id through onclick, and the Know More link
 * in an active lucky-deal strip reports a PlansKnowMoreDTO built from the deal. isSavedNotes
 * changes the title size and price text, isNotEnrolled picks list price over the per-period price,
 * isFromLesson drops the rate suffix and total, and isSkillCourse adds a border and tint.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SubscriptionCard(
    alnoLia: AlnoLia,
    isSkillCourse: Boolean,
    isDalteViaFlag: Boolean,
    isFromLesson: Boolean,
    isNotEnrolled: Boolean = false,
    isSavedNotes: Boolean = false,
    onOfferKnowMoreClick: (planDetails: PlansKnowMoreDTO) -> Unit,
    onclick: (id: String) -> Unit,
) {
    // couponApplied decides whether the price-drop line also names the extra discount.
    val isDiscounted = alnoLia.couponApplied
    // Both colors go through animateColorAsState, so toggling isSkillCourse fades the border and
    // background instead of switching at once. Non-skill cards get a transparent border and the
    // surface color.
    val borderColor by animateColorAsState(
        if (isSkillCourse)
            MaterialTheme.colors.secondary
        else Color.Transparent
    )
    val contentColor by animateColorAsState(
        if (isSkillCourse)
            MaterialTheme.colors.secondaryVariant.copy(alpha = 0.1f)
        else
            MaterialTheme.colors.surface
    )
    // The 12dp top padding for recommended plans leaves room for the upper half of the TagLabel,
    // which is centred on the card's top edge.
    ConstraintLayout(
        modifier = Modifier.padding(
            top = if (alnoLia.isRecommended) 12.dp else 0.dp
        )
    ) {
        // tagRef is only constrained when the plan is recommended. cardRef has no constraints of
        // its own and serves as the anchor for the tag.
        val (tagRef, cardRef) = createRefs()
        Card(
            onClick = {
                onclick(alnoLia.id)
            },
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .constrainAs(cardRef) {}
                .defaultMinSize(minHeight = 76.dp),
            shape = RoundedCornerShape(12.dp),
            border = BorderStroke(
                if (isSkillCourse)
                    2.dp
                else
                    0.dp,
                borderColor,
            )
        ) {
            // Remembered once, so the lucky-deal check below compares against the time the card
            // first entered composition, not the time of each recomposition.
            val curTime = remember { Date() }
            Column(
                modifier = Modifier
                    .background(contentColor)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Center
            ) {
                Row(
                    modifier = Modifier
                        .padding(start = 20.dp, top = 16.dp, end = 20.dp, bottom = 16.dp)
                        .fillMaxHeight()
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // As the only weighted child, this column takes all width left after the price
                    // column is measured, so long titles ellipsize instead of pushing the price
                    // out.
                    Column(modifier = Modifier.weight(0.75f)) {
                        Text(
                            text = alnoLia.title,
                            color = MaterialTheme.colors.onSurface,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = if (isSavedNotes) 3 else 2,
                            style = if (isSavedNotes) titleTextStyleLarge else titleTextStyle
                        )
                        // The price-drop line appears only when the old cost exceeds the current
                        // one and the card is not a saved-notes card.
                        if (!isSavedNotes && alnoLia.oldCost > alnoLia.cost) {
                            // %,d groups digits by the default locale. With priceDrop 2000 and
                            // discountedMoney 500, a coupon plan reads "Price drop ₹2,000 + Extra
                            // discount ₹500" under a locale that groups with commas.
                            val priceDropText = if (isDiscounted) {
                                "Price drop \u20b9${String.format("%,d", alnoLia.priceDrop)}" +
                                        " + Extra discount \u20b9${String.format("%,d", alnoLia.discountedMoney)}"
                            } else {
                                "Price drop \u20b9${String.format("%,d", alnoLia.priceDrop)}"
                            }
                            Text(
                                text = priceDropText,
                                modifier = Modifier.padding(vertical = 2.dp),
                                color = MaterialTheme.colors.priceDropTextColor,
                                style = smallTextStyle
                            )
                        }
                    }
                    Column(horizontalAlignment = Alignment.End) {
                        // Not-enrolled cards show a struck-through old cost above the current
                        // price. Enrolled cards go to the per-period branch below.
                        if (isNotEnrolled) {
                            if (alnoLia.oldCost > alnoLia.cost) {
                                Text(
                                    text = "\u20b9" + String.format("%,d", alnoLia.oldCost),
                                    color = MaterialTheme.colors.oldCostTextColor,
                                    textAlign = TextAlign.End,
                                    style = oldCostTextStyle.copy(textDecoration = TextDecoration.LineThrough)
                                )
                            }
                            // Saved-notes cards show the first EMI plan's split and its first
                            // payment amount. For example, split 3 and amount 1500 give "3 EMIs of
                            // ₹1,500".
                            val priceText = if (isSavedNotes) {
                                if (isDiscounted) {
                                    "${alnoLia.emis?.getOrNull(0)?.split} EMIs of \u20b9" +
                                            String.format(
                                                "%,d",
                                                alnoLia.emis?.getOrNull(0)?.emiPaymentStructures?.getOrNull(0)?.amount
                                            )
                                } else {
                                    "${alnoLia.emis?.getOrNull(0)?.split} EMIs of \u20b9" +
                                            String.format(
                                                "%,d",
                                                alnoLia.emis?.getOrNull(0)?.emiPaymentStructures?.getOrNull(0)?.amount
                                            )
                                }
                            } else {
                                "\u20b9" + String.format("%,d", alnoLia.cost)
                            }
                            Text(
                                text = priceText,
                                modifier = Modifier.padding(start = if (isSavedNotes) 8.dp else 0.dp),
                                color = MaterialTheme.colors.onSurface,
                                textAlign = TextAlign.End,
                                style = if (isSavedNotes)
                                    titleTextStyle.copy(fontWeight = FontWeight.Bold)
                                else
                                    priceTextStyle()
                            )
                        } else {
                            // Price value and its duration suffix
                            val price = SubscriptionProgress.progressFor(alnoLia)
                            // A positive price gets a trailing slash so the duration suffix reads
                            // as a rate. For 499 with a suffix such as "month" this gives
                            // "₹499/month". Zero or negative values, and lesson cards, get no slash.
                            val priceValue =
                                if (price.first > 0 && !isFromLesson) "${price.first}/" else price.first.toString()
                            // Builds one Text from two spans: the bold 20sp rupee value and,
                            // outside lessons, the smaller suffix taken from the second element of
                            // the progress pair. For price.first 0 the first span is just "₹0",
                            // with no slash.
                            val annotatedPrice = buildAnnotatedString {
                                withStyle(
                                    SpanStyle(
                                        color = MaterialTheme.colors.onSurface,
                                        fontSize = 20.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                ) {
                                    append("\u20b9$priceValue")
                                }
                                if (!isFromLesson) {
                                    withStyle(
                                        SpanStyle(
                                            color = MaterialTheme.colors.priceSuffixColor,
                                            fontSize = 12.sp,
                                            fontWeight = FontWeight.Medium
                                        )
                                    ) {
                                        append(price.second)
                                    }
                                }
                            }
                            Text(text = annotatedPrice)
                            // Lesson cards omit the total line. Other cards show the full cost
                            // under the per-period price, after a 7dp gap.
                            if (!isFromLesson) {
                                Spacer(modifier = Modifier.height(7.dp))
                                Text(
                                    text = "Total \u20b9" + String.format("%,d", alnoLia.cost),
                                    color = totalCostTextColor,
                                    textAlign = TextAlign.End,
                                    style = totalCostTextStyle
                                )
                            }
                        }
                    }
                }
                // isOfferActive is given the remembered curTime. The == true test also treats
                // missing offers or luckyDeal as inactive.
                if (alnoLia.offers?.luckyDeal?.isOfferActive(curTime) == true) {
                    // luckyDeal is read again here to get a non-null binding. endTime is asserted
                    // with !!, so a deal reported active must carry an end time or composition
                    // throws.
                    alnoLia.offers?.luckyDeal?.let { luckyDeal ->
                        SubscriptionOfferTag(
                            offerEndTime = luckyDeal.endTime!!,
                            prizeName = luckyDeal.prize ?: "",
                            prizeImage = luckyDeal.imageInfo?.prizeImage?.min?.let {
                                // The strip gets the min image resolved through
                                // ToolbarUtils.getImageUrl. The Know More payload below carries
                                // the max image string as stored, falling back to empty strings
                                // and an empty rule list.
                                ToolbarUtils.getImageUrl(it)
                            },
                            planName = alnoLia.title,
                            onOfferKnowMoreClick = {
                                onOfferKnowMoreClick(
                                    PlansKnowMoreDTO(
                                        luckyDeal.imageInfo?.prizeImage?.max ?: "",
                                        luckyDeal.contestRules ?: emptyList(),
                                        luckyDeal.prize ?: "",
                                        alnoLia.title
                                    )
                                )
                            }
                        )
                    }
                }
            }
        }
        // Lesson cards label the tag with free_title instead of recommended_text.
        if (alnoLia.isRecommended) {
            TagLabel(
                Modifier
                    .constrainAs(tagRef) {
                        // Linking both top and bottom to the card's top centres the tag vertically
                        // on that edge, so it straddles the border. It sits 24dp in from the
                        // card's end, plus 5dp padding.
                        top.linkTo(cardRef.top)
                        bottom.linkTo(cardRef.top)
                        end.linkTo(cardRef.end, margin = 24.dp)
                    }
                    .padding(end = 5.dp),
                stringResource(
                    if (isFromLesson)
                        R.string.free_title
                    else
                        R.string.recommended_text
                )
            )
        }
    }
}

/**
 * Shows the prize name, a Know More link followed by the live countdown text, and a 52dp prize
 * image over a strip in the secondary color. Only the Know More line is clickable.
 */
@Composable
fun SubscriptionOfferTag(
    modifier: Modifier = Modifier,
    offerEndTime: String,
    prizeName: String,
    prizeImage: String?,
    planName: String,
    onOfferKnowMoreClick: () -> Unit,
) {
    // remember has no key here, so the end time is parsed and the start date taken once while the
    // tag stays in composition. The countdown length is their difference at that moment.
    val endTime = remember { AppUtils.parseServerTime(offerEndTime) }
    val currentDate = remember { Date() }
    // Stays empty until the first tick. CountDownTimer posts its first check as soon as it starts,
    // so the text fills in almost at once.
    var endTimeValue by remember { mutableStateOf("") }
    // The timer is started once per end time and cancelled when the tag leaves the composition.
    DisposableEffect(endTime) {
        // The callback writes into Compose state, so each tick recomposes the annotated text.
        startCountdown(endTime, currentDate) {
            endTimeValue = it
        }
        // Copied right after startCountdown so this effect cancels its own timer, even if another
        // tag later replaces the shared field.
        val timer = countDownTimer
        onDispose { timer?.cancel() }
    }

    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        val (contentRef, imageRef, backgroundRef) = createRefs()
        // Background strip starting slightly above the offer text
        Box(
            modifier = Modifier
                .background(MaterialTheme.colors.secondary)
                .fillMaxWidth()
                .wrapContentHeight()
                .constrainAs(backgroundRef) {
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                    end.linkTo(parent.end)
                    // The negative margin lifts the strip's top 4dp above the text column, and
                    // fillToConstraints stretches it from there down to the parent bottom.
                    top.linkTo(contentRef.top, margin = (-4).dp)
                    height = Dimension.fillToConstraints
                }
        )
        Column(
            modifier = Modifier
                .constrainAs(contentRef) {
                    // With a prize image the text column starts at the image's end; without one it
                    // starts at the parent. In both cases fillToConstraints sizes its width up to
                    // the parent end.
                    if (!prizeImage.isNullOrEmpty()) {
                        start.linkTo(imageRef.end)
                    } else {
                        start.linkTo(parent.start)
                    }
                    width = Dimension.fillToConstraints
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            Text(
                text = prizeName,
                modifier = Modifier.padding(start = 10.dp, end = 20.dp),
                color = MaterialTheme.colors.onSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = smallTextStyle
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = buildAnnotatedString {
                    // Produces text such as "Know More Ends in 01:02:05 ", because each update
                    // value begins with a space.
                    withStyle(SpanStyle(textDecoration = TextDecoration.Underline)) {
                        append("Know More")
                    }
                    withStyle(SpanStyle(color = offerTimerColor)) {
                        append(endTimeValue)
                    }
                },
                modifier = Modifier
                    .padding(start = 10.dp, end = 20.dp, bottom = 6.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .clickable { onOfferKnowMoreClick() },
                color = MaterialTheme.colors.onSecondary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = smallTextStyle
            )
        }
        // The image is constrained only at start and bottom, 20dp and 4dp in. Its 52dp height can
        // therefore rise above the strip, whose top follows the text column.
        Image(
            painter = rememberAsyncImagePainter(prizeImage ?: ToolbarUtils.getImageUrl("")),
            contentDescription = "prize image",
            modifier = Modifier
                .constrainAs(imageRef) {
                    start.linkTo(parent.start, margin = 20.dp)
                    bottom.linkTo(parent.bottom, margin = 4.dp)
                }
                .size(52.dp),
            contentScale = ContentScale.FillBounds
        )
    }
}

/**
 * Starts a CountDownTimer for the span from curTime to endTime, ticking every 1000 ms, and stores
 * it in countDownTimer. Each formatted remaining time goes to update, and "Offer Ended" goes to
 * update on finish. The start and end strings wrap only the clock format; the days text is fixed.
 */
fun startCountdown(
    endTime: Date,
    curTime: Date,
    validOfferAvailableStartString: String = "Ends in",
    validOfferAvailableEndString: String = "",
    update: (value: String) -> Unit
) {
    // A zero or negative span, such as an offer already past its end, makes CountDownTimer call
    // onFinish as soon as it starts, so update receives "Offer Ended" without any tick.
    val timeDiff = endTime.time - curTime.time
    countDownTimer = null
    countDownTimer = object : CountDownTimer(
        timeDiff,
        1000
    ) {
        // Under three days the remaining time is shown as HH:MM:SS, otherwise in days
        override fun onTick(millisUntilFinished: Long) {
            // The branch is chosen from millisUntilFinished, so an offer that starts at four days
            // switches to the clock once fewer than three days remain.
            if (millisUntilFinished < 1000L * 60 * 60 * 24 * 3) {
                // The test is strictly less than 259,200,000 ms, so exactly three days still takes
                // the days branch. Hours are not reduced modulo a day, which fits because this
                // branch stays under 72 hours.
                val validOfferAvailableTimer = validOfferAvailableStartString + " %02d:%02d:%02d " + validOfferAvailableEndString
                // Minutes and seconds subtract the whole hours and whole minutes already counted.
                // For 3,725,000 ms this gives 1 h, 62 − 60 = 2 min and 3,725 − 3,720 = 5 s, so the
                // text is "Ends in 01:02:05 ".
                val text = String.format(
                    validOfferAvailableTimer,
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                            TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                            ),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                            TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                            )
                )
                update(" $text")
            } else {
                // toDays truncates; this branch only runs while at least three days remain.
                val text = String.format(
                    "Offer ends in %2d Days, Hurry Up!",
                    TimeUnit.MILLISECONDS.toDays(millisUntilFinished)
                )
                // %2d pads single digits with a space. For 388,800,000 ms (4.5 days), toDays
                // truncates to 4 and update receives " Offer ends in  4 Days, Hurry Up!".
                update(" $text")
            }
        }

        // Also runs for a non-positive span. Its text replaces whatever tick text was shown last.
        override fun onFinish() {
            update("Offer Ended")
        }
    }.start()
}
