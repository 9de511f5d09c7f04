/*
 * Builds the Compose cards for three counsellor-call states: a missed call, a live discounted
 * offer with a countdown, and an expired offer. The missed-call and offer cards share
 * CounsellorDetailsComposable for the avatar and pitch text, and the offer card also uses
 * OfferDetailsFrameView for the boxed price. The caller passes in all text, prices and click
 * callbacks, except the expired card, which reads the user's name from AppPrefs itself. The offer
 * card keeps its own countdown state, which lasts only while the card is in composition.
 */
package app.crm

import android.os.CountDownTimer
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.MaterialTheme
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.goal.state.AppPrefs
import app.ui.components.ensureScheme
import app.ui.components.gradientLabel
import app.ui.components.tbAppFilledButtonLarge
import xv0.dashedBorder
import coil.compose.AsyncImage
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.awaitCancellation
import theme.AppTypography
import theme.BaseColors

/**
 * Missed-call card: the counsellor header in its non-offer form (large avatar, greeting, intro
 * pitch) above a full-width call button that calls onCallNowClicked directly.
 */
@Composable
fun CRMCallMissedComposable(
    modifier: Modifier,
    onCallNowClicked: () -> Unit,
    goalName: String,
    imageUrl: String,
    counsellorName: String,
    counsellorSubDetails: String,
    userName: String,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(MaterialTheme.colors.background)
            .padding(1.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // isOffer = false selects the 82.dp avatar, the "Hey" greeting and the tried-calling
        // message inside the shared header.
        CounsellorDetailsComposable(
            imageUrl = imageUrl,
            goalName = goalName,
            counsellorName = counsellorName,
            counsellorSubDetails = counsellorSubDetails,
            isOffer = false,
            userName = userName
        )

        tbAppFilledButtonLarge(
            text = stringResource(id = R.string.call_now),
            onClick = onCallNowClicked,
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            backgroundColor = BaseColors.primaryButtonColor(MaterialTheme.colors)
        )

    }
}

/**
 * Offer card: counsellor header, boxed price with a live expiry countdown, a claim or pay button,
 * and a "call now" link. timeLeftMillis is read only when the card first enters composition, so a
 * new value passed on a later recomposition does not restart the countdown.
 */
@Composable
fun CRMOfferAvailableComposable(
    modifier: Modifier,
    goalName: String,
    imageUrl: String,
    counsellorName: String,
    counsellorSubDetails: String,
    userName: String,
    timeLeftMillis: Long,
    productName: String,
    oldCost: String,
    newCost: String,
    isEmiEnabled: Boolean,
    emis: List<Emi>?,
    onOfferClaimNowClicked: () -> Unit,
    onCallNowClicked: () -> Unit,
    onPayInEMIsStripClick: () -> Unit,
) {
    // remember keeps the first timeLeftMillis across recompositions, and this value seeds the
    // CountDownTimer below.
    var timeLeft by remember { mutableStateOf(timeLeftMillis) }
    // Starts empty, so the expiry text shows the placeholder replaced by nothing until the timer's
    // first tick writes a formatted time.
    var timerText by remember { mutableStateOf("") }

    // Keyed on Unit, so the effect starts one timer when the card enters composition and does not
    // restart it on recomposition.
    LaunchedEffect(Unit) {
        // Counts down from timeLeft in one-second steps. For example, 90_000 ms gives about 90
        // ticks, each writing the remaining ms as h:m:s into timerText, which recomposes the
        // expiry line.
        val timer = object : CountDownTimer(timeLeft, 1000L) {
            override fun onTick(ms: Long) {
                timerText = DateUtils2.formatHms(ms)
            }

            // When the count ends, the text is pinned to the zero time, so the card reads as
            // expired rather than holding the last tick's value.
            override fun onFinish() {
                timerText = DateUtils2.formatHms(0L)
                timeLeft = timeLeftMillis
            }
        }.start()
        // The coroutine suspends here until the effect leaves composition. The finally block then
        // stops the Android timer, which would otherwise keep writing into the state of a card
        // that is gone.
        try {
            awaitCancellation()
        } finally {
            timer.cancel()
        }
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(MaterialTheme.colors.background)
            .padding(1.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // isOffer = true selects the compact 50.dp avatar, the bare counsellor name and the
        // exclusive-discount message.
        CounsellorDetailsComposable(
            imageUrl = imageUrl,
            goalName = goalName,
            counsellorName = counsellorName,
            counsellorSubDetails = counsellorSubDetails,
            isOffer = true,
            userName = userName
        )

        Spacer(modifier = Modifier.height(16.dp))

        // The expiry string is rebuilt on every tick: "{timerTimeText}" in the resource is
        // replaced with the current timerText. If the resource lacks that token, the text stays
        // unchanged.
        OfferDetailsFrameView(
            modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 0.dp),
            productName = productName,
            newCost = newCost,
            oldCost = oldCost,
            expiryText = stringResource(R.string.offer_expires_in_hurry_up)
                .replace("{timerTimeText}", timerText),
            emis = emis,
            isEmiEnabled = isEmiEnabled,
            onPayInEMIsStripClick = { onPayInEMIsStripClick() }
        )

        // The label follows isEmiEnabled only. It does not check whether emis is empty, so the
        // down-payment label can appear while the price box falls back to newCost.
        tbAppFilledButtonLarge(
            text = if (isEmiEnabled) stringResource(id = R.string.pay_first_down_payment) else stringResource(
                id = R.string.claim_offer_now
            ),
            onClick = onOfferClaimNowClicked,
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            backgroundColor = BaseColors.offerButtonColor(MaterialTheme.colors)
        )

        // Builds one line from two spans, a neutral "need more help" prompt and a link-coloured
        // "call now", with a space kept inside the first span.
        ClickableText(
            text = buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colors.onBackground,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 0.15.em
                    )
                ) {
                    append(stringResource(id = R.string.need_more_help))
                    append(" ")
                }
                // Only this span is styled as a link, but the onClick below ignores the tap
                // offset, so a tap anywhere on the line calls onCallNowClicked.
                withStyle(
                    SpanStyle(
                        color = BaseColors.linkTextColor,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 0.15.em
                    )
                ) {
                    append(stringResource(id = R.string.call_now))
                }
            },
            modifier = Modifier
                .padding(start = 6.dp)
                .fillMaxWidth(),
            style = TextStyle(textAlign = TextAlign.Center),
            onClick = { onCallNowClicked() }
        )

        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Expired-offer card: a personalised pitch, a dashed box with the best price against the
 * struck-out original, the discount and an "expired" label, then call-back text and a call button.
 * The prices are Ints shown after a rupee sign with no formatting, for example 4999 and 9999
 * become "₹4999  ₹9999".
 */
@Composable
fun CRMOfferExpiredComposable(originalPrice: Int, bestOfferCost: Int, subscriptionTitle: String, offerPercentage: String, onCallNowClicked: () -> Unit) {
    // Read from preferences during composition, so it is fetched again on each recomposition of
    // this card instead of being passed in by the caller.
    val userName = AppPrefs.getDecryptedName()

    Column(
            modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
    ) {
        // The "{userName}" token in the resource is replaced with the name read above.
        Text(
                text = stringResource(R.string.offer_missed_pitch).replace("{userName}", userName),
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                color = MaterialTheme.colors.onBackground,
                textAlign = TextAlign.Center,
                style = AppTypography.body
        )

        // Inner box. The modifier order (padding, then dashed border, then clip) places the border
        // inside the 16.dp outer padding, so the box is inset from the card edges.
        Column(
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                        .dashedBorder(
                                1.dp,
                                BaseColors.cardBorderColor(MaterialTheme.colors),
                                RoundedCornerShape(10.dp),
                                6.dp,
                                5.dp
                        )
                        .clip(RoundedCornerShape(12.dp)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            // Full-width title strip across the top of the box on its own background colour.
            Text(
                    text = subscriptionTitle,
                    modifier = Modifier
                            .fillMaxWidth()
                            .background(BaseColors.titleBackgroundColor(MaterialTheme.colors))
                            .padding(top = 8.dp, bottom = 8.dp),
                    color = BaseColors.titleTextColor(MaterialTheme.colors),
                    textAlign = TextAlign.Center,
                    style = AppTypography.caption
            )

            // One row holding icon, prices, divider, discount and the expired label, with all
            // items centred vertically.
            Row(
                    modifier = Modifier.padding(8.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically) {
                Image(
                        painter = painterResource(R.drawable.ic_percent),
                        contentDescription = "per",
                        modifier = Modifier
                                .size(24.dp)
                                .padding(0.dp)
                )
                Text(
                        text = buildAnnotatedString {
                            withStyle(
                                    SpanStyle(
                                            color = MaterialTheme.colors.onBackground,
                                            fontSize = 16.sp,
                                            fontWeight = FontWeight.SemiBold,
                                            letterSpacing = 0.15.em
                                    )
                            ) {
                                // Two trailing spaces separate the offer price from the struck
                                // original that follows in the same annotated string.
                                append("₹${bestOfferCost}  ")
                            }
                            withStyle(
                                    SpanStyle(
                                            color = BaseColors.strikePriceColor(MaterialTheme.colors),
                                            fontSize = 14.sp,
                                            fontWeight = FontWeight.Normal,
                                            letterSpacing = 0.25.em,
                                            textDecoration = TextDecoration.LineThrough
                                    )
                            ) {
                                // Shown in a smaller struck-through span, so the original price
                                // reads as the crossed-out reference for the offer price before
                                // it.
                                append("₹${originalPrice}")
                            }
                        },
                        modifier = Modifier.padding(start = 6.dp)
                )
                Spacer(modifier = Modifier.width(6.dp))
                // vertical divider between the prices and the discount
                Spacer(
                        modifier = Modifier
                                .height(16.dp)
                                .width(1.dp)
                                .background(BaseColors.dividerColor(MaterialTheme.colors))
                )
                // Mirrors the 6.dp gap before the divider, so the 1.dp line sits evenly between
                // the prices and the discount.
                Spacer(modifier = Modifier.width(6.dp))
                // offerPercentage is used as given and " OFF" is appended. For example, "40%"
                // becomes "40% OFF".
                Text(
                        text = "$offerPercentage OFF",
                        color = MaterialTheme.colors.onBackground,
                        style = AppTypography.caption
                )
                // The weighted spacer takes all remaining row width, which pushes the expired
                // label to the row's end.
                Spacer(modifier = Modifier.weight(1f))
                gradientLabel(
                        modifier = Modifier.padding(start = 8.dp, top = 4.dp, end = 8.dp, bottom = 4.dp),
                        text = stringResource(R.string.offer_expired),
                        gradientColors = listOf(BaseColors.expiredGradientStart, BaseColors.expiredGradientEnd),
                        cornerRadius = 4.dp
                )
            }
        }

        // Text and button after the box give the follow-up path. The button calls onCallNowClicked
        // unchanged, as on the missed-call card.
        Text(
                text = stringResource(R.string.counsellor_call_back_text),
                modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                color = MaterialTheme.colors.onBackground,
                textAlign = TextAlign.Center,
                style = AppTypography.body
        )

        tbAppFilledButtonLarge(
                text = stringResource(id = R.string.call_now),
                onClick = onCallNowClicked,
                modifier = Modifier
                        .padding(16.dp)
                        .fillMaxWidth(),
                backgroundColor = BaseColors.primaryButtonColor(MaterialTheme.colors)
        )
    }
}

/**
 * Shared counsellor header. It emits two siblings, a Row with avatar and text and then a
 * full-width message Text. Callers place it inside a Column, so the two stack vertically. isOffer
 * chooses between the compact offer layout and the fuller missed-call layout.
 */
@Composable
private fun CounsellorDetailsComposable(
    imageUrl: String,
    goalName: String,
    counsellorName: String,
    counsellorSubDetails: String,
    isOffer: Boolean,
    userName: String
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // The offer header shows fewer lines beside the avatar, so it uses the smaller 50.dp size.
        // The missed-call header adds a greeting and uses 82.dp.
        val avatarSize = if (isOffer) 50.dp else 82.dp
        // The image loads asynchronously from the URL. If loading fails, the pencil drawable is
        // shown in its place at the same size.
        AsyncImage(
            model = imageUrl.ensureScheme(),
            contentDescription = null,
            modifier = Modifier.size(avatarSize),
            error = painterResource(R.drawable.ic_blue_register_pencil_svg),
        )

        Column(modifier = Modifier) {
            // The greeting and the 10.dp gap appear only in the missed-call layout.
            if (!isOffer) {
                Text(
                    text = "Hey ${userName}!",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp),
                    color = MaterialTheme.colors.onBackground,
                    style = AppTypography.caption
                )
                Spacer(modifier = Modifier.height(10.dp))
            }

            // In the offer layout, the counsellor name is shown as is. Otherwise the
            // "{counsellorName}" token in the intro pitch is replaced with it.
            Text(
                text = if (isOffer) {
                    counsellorName
                } else {
                    stringResource(R.string.counsellor_intro_pitch).replace("{counsellorName}", counsellorName)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp),
                color = MaterialTheme.colors.onBackground,
                style = AppTypography.titleLarge,
            )

            Text(
                text = counsellorSubDetails,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 4.dp),
                color = BaseColors.subtitleTextColor(MaterialTheme.colors),
                style = AppTypography.subtitle
            )
        }
    }

    // This Text sits outside the Row, so it spans the full width below the avatar instead of the
    // column beside it.
    Text(
        text = if (isOffer) {
            // The offer message fills both "{goalName}" and "{userName}" tokens. The missed-call
            // message below fills only "{goalName}".
            stringResource(R.string.exclusive_discount_pitch)
                .replace("{goalName}", goalName)
                .replace("{userName}", userName)
        } else {
            stringResource(R.string.tried_calling_you).replace("{goalName}", goalName)
        },
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        color = MaterialTheme.colors.onBackground,
        textAlign = TextAlign.Left,
        style = AppTypography.titleLarge
    )
}

/**
 * Bordered price box for the offer card: product header strip, price line, countdown text.
 * isEmiEnabled decides whether the price shows a full-payment comparison or the first EMI
 * instalment.
 */
@Composable
private fun OfferDetailsFrameView(
    modifier: Modifier,
    productName: String,
    newCost: String,
    oldCost: String,
    expiryText: String,
    emis: List<Emi>?,
    isEmiEnabled: Boolean,
    onPayInEMIsStripClick: () -> Unit
) {
    // Clip comes before border and background, so both follow the same 8.dp rounded shape. The
    // border is drawn in the same colour as the product header strip.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .clip(RoundedCornerShape(8.dp))
            .border(
                2.dp,
                BaseColors.primaryButtonColor(MaterialTheme.colors),
                RoundedCornerShape(8.dp)
            )
            .background(MaterialTheme.colors.background)
            .padding(1.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = productName,
            modifier = Modifier
                .fillMaxWidth()
                .background(BaseColors.primaryButtonColor(MaterialTheme.colors))
                .padding(8.dp),
            color = Color.White,
            textAlign = TextAlign.Center,
            style = AppTypography.caption
        )
        Spacer(modifier = Modifier.height(12.dp))
        // Outcomes: isEmiEnabled false gives "₹oldCost  ₹newCost" with the first price struck out.
        // isEmiEnabled true with EMIs gives only the first instalment amount. isEmiEnabled true
        // with null or empty emis gives "₹newCost" with no struck price.
        Text(
            text = buildAnnotatedString {
                // the struck-through old price is only shown when paying in full
                if (!isEmiEnabled) {
                    withStyle(
                        SpanStyle(
                            color = BaseColors.strikePriceColor(MaterialTheme.colors),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            letterSpacing = 0.25.em,
                            textDecoration = TextDecoration.LineThrough
                        )
                    ) {
                        append("₹${oldCost}  ")
                    }
                }
                withStyle(
                    SpanStyle(
                        color = MaterialTheme.colors.onBackground,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.SemiBold,
                        letterSpacing = 0.15.em
                    )
                ) {
                    // isNullOrEmpty lets the compiler treat emis as non-null in this branch. The
                    // first Emi must hold at least one payment structure, because first() throws
                    // on an empty list.
                    if (isEmiEnabled && !emis.isNullOrEmpty()) {
                        append("₹" + emis.first().emiPaymentStructures.first().amount.toString())
                    } else {
                        append("₹${newCost}")
                    }
                }
            },
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(8.dp))
        // expiryText arrives with the countdown already filled in, so this Text recomposes on
        // every timer tick.
        Text(
            text = expiryText,
            modifier = Modifier.fillMaxWidth(),
            color = BaseColors.expiryTextColor(MaterialTheme.colors),
            textAlign = TextAlign.Center,
            style = AppTypography.caption,
        )
        Spacer(modifier = Modifier.height(12.dp))
    }
}
