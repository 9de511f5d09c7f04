/*
 * Renders a discount coupon card in Jetpack Compose in one of two layouts, chosen from the coupon
 * model. ObreDexDiscountOfferCoupon is the entry point. It draws nothing when the model has no
 * coupon and can add a greeting title. For a "sale" model it passes price, validity, colour and
 * image URL to SuperDiscountOfferCoupon. For any other model it runs a one-second countdown and
 * passes the formatted time, the offer line and an image painter to SuperDiscountOfferCouponOld.
 * The entry point holds all remembered state, while both cards only draw what they are given and
 * report taps through onClaimClick. Remote config decides both the older card's image and whether
 * its timer badge shows.
 */
package app.obredex.discountcoupon

import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.dynamicCoupons.ObreDexDiscountOfferCouponModel
import com.dornerio.tbapp.tb_super.R
import app.ui.components.PrimaryButton
import formatters.ValidityFormatter
import app.extensions.resolveImageUrl
import shapes.CouponShape
import shapes.TicketShape
import theme.couponButtonColor
import theme.couponCardDarkBackground
import theme.couponDescriptionColor
import theme.couponDescriptionStyle
import theme.couponLabelStyle
import theme.couponOfferStyle
import theme.couponOldPriceStyle
import theme.couponPriceColor
import theme.couponPriceStyle
import theme.couponTextColor
import theme.couponTimerColor
import theme.couponTitleStyle
import theme.parseColorOrNull
import theme.timerBadgeColor
import theme.timerGradientEnd
import theme.timerGradientStart

/**
 * Draws a ticket-shaped card with an optional countdown badge on its top edge, an uppercased offer
 * line and description on the left, an image on the right and a full-width claim button
 * underneath; the caller supplies the timer text and recomposes it on each tick.
 */
@Composable
fun SuperDiscountOfferCouponOld(
    modifier: Modifier = Modifier,
    timerText: String?,
    offerText: String,
    offerImage: Painter? = null,
    descriptionText: String,
    buttonText: String,
    onClaimClick: () -> Unit
) {
    // The caller's modifier comes first, so its shadow applies outside this padding and the
    // ticket-shaped gradient; light themes get a four-stop gradient, dark themes a flat gradient
    // of one colour.
    val boxModifier = modifier
        .padding(start = 2.dp, top = 10.dp, end = 2.dp)
        .wrapContentHeight()
        .fillMaxWidth()
        .background(
            brush = Brush.linearGradient(
                if (MaterialTheme.colors.isLight) listOf(
                    ComposeColor(0xFFF6FFFB),
                    ComposeColor(0xFFF6FFFB),
                    ComposeColor(0xFFEBFFF7),
                    ComposeColor(0xFFE0FFF2)
                ) else listOf(couponCardDarkBackground, couponCardDarkBackground)
            ),
            shape = TicketShape(10.dp, 12.dp)
        )

    ConstraintLayout(modifier = boxModifier) {
        // timerRef is constrained only when the badge is shown, and no other element links to it,
        // so hiding the badge leaves the rest of the layout unchanged.
        val (timerRef, offerTextRef, descriptionRef, buttonRef, imageRef) = createRefs()
        // The badge needs both a non-empty timerText and the remote config flag; the empty string
        // held before the first tick keeps it hidden.
        if (!timerText.isNullOrEmpty() &&
            RemoteConfigManager.getInstance().shouldShowBrareVikTimer()
        ) {
            // Timer badge centred on the card's top edge
            Row(
                modifier = Modifier
                    .constrainAs(timerRef) {
                        // Same 20 dp start inset as the offer text, so the badge lines up with the
                        // text column below it.
                        start.linkTo(parent.start, 20.dp)
                        // Linking both top and bottom to the parent's top centres the badge on
                        // that edge, so half of it sits in the 10 dp top padding above the
                        // gradient.
                        bottom.linkTo(parent.top)
                        top.linkTo(parent.top)
                    }
                    .background(
                        brush = Brush.horizontalGradient(
                            if (MaterialTheme.colors.isLight) listOf(timerGradientStart, timerGradientEnd)
                            else listOf(
                                timerBadgeColor.copy(alpha = 0.24f),
                                timerBadgeColor.copy(alpha = 0.24f)
                            )
                        ),
                        shape = RoundedCornerShape(topStart = 2.dp, bottomStart = 2.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(R.drawable.ic_timer),
                    contentDescription = null,
                    modifier = Modifier
                        .size(16.dp)
                        .padding(horizontal = 2.dp),
                    contentScale = ContentScale.Inside,
                    colorFilter = ColorFilter.tint(MaterialTheme.colors.couponTimerColor)
                )
                Text(
                    text = stringResource(R.string.offer_expires_in),
                    modifier = Modifier.padding(top = 2.dp, end = 4.dp, bottom = 2.dp),
                    color = MaterialTheme.colors.couponTimerColor,
                    style = couponLabelStyle
                )
                Text(
                    text = timerText,
                    modifier = Modifier.padding(top = 2.dp, end = 4.dp, bottom = 2.dp),
                    color = MaterialTheme.colors.couponTimerColor,
                    style = couponLabelStyle
                )
            }
        }
        // Width fills the space from the 20 dp start inset to 16 dp before the image, so a long
        // offer wraps instead of running under the image.
        Text(
            text = offerText.uppercase(),
            modifier = Modifier.constrainAs(offerTextRef) {
                start.linkTo(parent.start, 20.dp)
                end.linkTo(imageRef.start, 16.dp)
                top.linkTo(parent.top, 20.dp)
                width = Dimension.fillToConstraints
            },
            color = MaterialTheme.colors.onSurface,
            style = couponOfferStyle
        )
        // Shares the offer text's start and end, so the description has the same column width, 4
        // dp below it.
        Text(
            text = descriptionText,
            modifier = Modifier
                .constrainAs(descriptionRef) {
                    start.linkTo(offerTextRef.start)
                    end.linkTo(offerTextRef.end)
                    top.linkTo(offerTextRef.bottom, 4.dp)
                    width = Dimension.fillToConstraints
                }
                .wrapContentHeight(),
            color = MaterialTheme.colors.couponDescriptionColor,
            style = couponDescriptionStyle
        )
        // Falls back to the bundled coins drawable when no painter is passed; the box is fixed at
        // 85 by 80 dp and Inside scaling only shrinks a larger image, never enlarges it.
        Image(
            painter = offerImage ?: painterResource(R.drawable.ic_coupon_coins),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(imageRef) {
                    end.linkTo(parent.end, 16.dp)
                    top.linkTo(parent.top, 4.dp)
                }
                .width(85.dp)
                .height(80.dp),
            contentScale = ContentScale.Inside
        )
        // Tied to both parent edges and placed 16 dp under the description; the 16 dp side and
        // bottom padding inside the constraint gives the button its inset from the card.
        PrimaryButton(
            text = buttonText,
            leadingIcon = null,
            contentPadding = PaddingValues(vertical = 12.dp),
            modifier = Modifier
                .constrainAs(buttonRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(descriptionRef.bottom, 16.dp)
                }
                .defaultMinSize(1.dp, 1.dp)
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            onClick = { onClaimClick() }
        )
    }
}

/**
 * Draws the "sale" card: an image in the top half and, below the midline, the validity text, the
 * current price, the struck-through old price and a claim button, all on a background colour taken
 * from bgColor.
 */
@Composable
fun SuperDiscountOfferCoupon(
    modifier: Modifier = Modifier,
    oldCost: Int,
    cost: Int,
    validity: Long,
    bgColor: String?,
    timerText: String?,
    offerText: String,
    offerImageUrl: String?,
    descriptionText: String,
    buttonText: String,
    onClaimClick: () -> Unit
) {
    // When bgColor is null, or parseColorOrNull returns null for it, the fixed fallback colour is
    // used instead.
    val color = (bgColor?.let {
        parseColorOrNull(it)
    } ?: ComposeColor(Color.parseColor("#131653")))

    // Clipping to CouponShape before the background cuts both the colour and the image to the
    // coupon outline.
    ConstraintLayout(
        modifier = modifier
            .padding(start = 2.dp, top = 2.dp, end = 2.dp)
            .wrapContentHeight()
            .fillMaxWidth()
            .clip(CouponShape(10.dp, 8.dp))
            .background(color)
    ) {
        val (imageRef, contentRef) = createRefs()
        // Image fills the upper half, the price row the lower half
        val guideline = createGuidelineFromTop(0.5f)
        // The request's data is the resolved URL, or null when offerImageUrl is null;
        // Size.ORIGINAL loads the image at its own pixel size rather than the view's size.
        val imageRequest = ImageRequest.Builder(LocalContext.current)
            .data(offerImageUrl?.let { resolveImageUrl(it) })
            .size(Size.ORIGINAL)
            .build()
        // A null or empty URL selects the bundled default image, so the async painter is used only
        // when there is a URL to load.
        val painter: Painter = if (!offerImageUrl.isNullOrEmpty()) {
            rememberAsyncImagePainter(imageRequest)
        } else {
            painterResource(R.drawable.coupon_default_image)
        }
        // FillWidth scales the image to the card width, and it is placed between the parent top
        // and the guideline.
        Image(
            painter = painter,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(imageRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(guideline)
                },
            contentScale = ContentScale.FillWidth
        )
        // The nested layout fills the band between the guideline and the card bottom, with 17 dp
        // side insets and 5 dp at the bottom.
        ConstraintLayout(
            modifier = Modifier
                .constrainAs(contentRef) {
                    top.linkTo(guideline)
                    bottom.linkTo(parent.bottom)
                }
                .fillMaxWidth()
                .padding(start = 17.dp, end = 17.dp, bottom = 5.dp)
        ) {
            val (validityRef, priceRef, oldPriceRef, buttonRef) = createRefs()
            // ValidityFormatter's text for validity is followed by the fixed suffix " Now @ Just",
            // which leads into the price on the row below.
            Text(
                text = ValidityFormatter.format(validity) + " Now @ Just",
                modifier = Modifier.constrainAs(validityRef) {
                    top.linkTo(parent.top, 5.dp)
                },
                color = couponTextColor,
                style = couponLabelStyle
            )
            // Prices are whole numbers from Int, so a cost of 199 renders as "₹199", with no
            // grouping or decimals.
            Text(
                text = "₹$cost",
                modifier = Modifier
                    .padding(top = 5.dp)
                    .wrapContentWidth()
                    .constrainAs(priceRef) {
                        top.linkTo(validityRef.bottom)
                    },
                color = MaterialTheme.colors.couponPriceColor,
                style = couponPriceStyle
            )
            // The old price fills the space between the new price and the button, 8 dp from each,
            // with its bottom 2 dp above the price's bottom.
            Text(
                text = "₹$oldCost",
                modifier = Modifier.constrainAs(oldPriceRef) {
                    start.linkTo(priceRef.end, 8.dp)
                    end.linkTo(buttonRef.start, 8.dp)
                    bottom.linkTo(priceRef.bottom, 2.dp)
                    width = Dimension.fillToConstraints
                },
                color = couponTextColor,
                style = couponOldPriceStyle.copy(textDecoration = TextDecoration.LineThrough)
            )
            // Top is tied to the validity text and bottom to the parent bottom, so the button is
            // centred in that span at the right edge.
            PrimaryButton(
                text = buttonText,
                leadingIcon = null,
                contentPadding = PaddingValues(horizontal = 18.dp, vertical = 8.dp),
                backgroundColor = couponButtonColor,
                contentColor = couponTextColor,
                modifier = Modifier
                    .constrainAs(buttonRef) {
                        top.linkTo(validityRef.top)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .wrapContentWidth(),
                onClick = { onClaimClick() }
            )
        }
    }
}

/**
 * Picks the card layout from the model's uiType and fills it with the coupon's texts; for any
 * uiType other than "sale" it also owns the countdown state and the choice of image.
 */
@Composable
fun ObreDexDiscountOfferCoupon(
    userName: String,
    timeMillis: Long,
    obreDexDiscountOfferCouponModel: ObreDexDiscountOfferCouponModel,
    showTimer: Boolean = true,
    onClaimClick: () -> Unit,
) {
    // The coupon card is built only for an offer that holds a coupon.
    val draveTo: Coupon =
        obreDexDiscountOfferCouponModel.coupon ?: return
    // Read once when this composable enters composition, because remember has no key; a later
    // remote config change shows only after it re-enters.
    val offerImageFromFb =
        remember { mutableStateOf(RemoteConfigManager.getInstance().superDiscountComponentImage()) }
    // Starts as the timeMillis given on first composition; later timeMillis values do not change
    // it.
    val timeMillisLeft = remember { mutableStateOf(timeMillis) }
    // Empty until the first tick, which keeps the older card's timer badge hidden until then.
    val timerText = remember { mutableStateOf("") }
    // Computed once. A non-empty shortDesc wins, and TextUtils.isEmpty treats null and "" alike.
    // Otherwise, with a discountValue of 20, a discountType of "percent" gives "FLAT 20% OFF" and
    // any other type gives "FLAT ₹ 20 OFF".
    val superDiscountOfferText = remember {
        mutableStateOf(
            if (!TextUtils.isEmpty(draveTo.shortDesc)) draveTo.shortDesc
            else {
                if (draveTo.discountType == "percent") "FLAT ${draveTo.discountValue}% OFF"
                else "FLAT ₹ ${draveTo.discountValue} OFF"
            }
        )
    }

    Surface {
        Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 20.dp)) {
            // showTimer controls only this greeting title, not the countdown below.
            if (showTimer) {
                // The formatted greeting for userName is followed directly by the model's title,
                // or by a default sentence when the title is null; no separator is added between
                // them.
                Text(
                    text = stringResource(R.string.super_coupon_title_text, userName) +
                        (obreDexDiscountOfferCouponModel.title ?: "We have a Special offer for you"),
                    modifier = Modifier.padding(bottom = 18.dp),
                    color = MaterialTheme.colors.onSurface,
                    style = couponTitleStyle
                )
            }
            // Only an exact "sale" uiType picks the price layout; every other value falls to the
            // timer layout.
            if (obreDexDiscountOfferCouponModel.uiType == "sale") {
                // Dark themes add a 12 dp shadow with rounded corners, while in light themes the
                // card stays flat.
                SuperDiscountOfferCoupon(
                    modifier = if (MaterialTheme.colors.isLight) Modifier
                    else Modifier.shadow(12.dp, RoundedCornerShape(12.dp)),
                    oldCost = obreDexDiscountOfferCouponModel.oldCost,
                    cost = obreDexDiscountOfferCouponModel.cost,
                    validity = obreDexDiscountOfferCouponModel.validity,
                    bgColor = obreDexDiscountOfferCouponModel.bottomBgColor,
                    timerText = "",
                    offerText = "",
                    offerImageUrl = obreDexDiscountOfferCouponModel.promotionalBgImage,
                    descriptionText = draveTo.longDesc,
                    buttonText = stringResource(R.string.claim_now),
                    onClaimClick = onClaimClick
                )
            } else {
                // Keyed on Unit, so the timer starts once per entry into composition and is not
                // restarted when timeMillis changes. The timer is cancelled when this
                // composable leaves the screen.
                DisposableEffect(Unit) {
                    // Counts down from the remembered start value in steps of 1000 ms.
                    val timer = object : CountDownTimer(
                        timeMillisLeft.value,
                        1000
                    ) {
                        // Each tick writes the formatted remaining time into timerText, which
                        // recomposes the card's badge.
                        override fun onTick(millisUntilFinished: Long) {
                            timerText.value =
                                ToolbarUtils.formatTime(millisUntilFinished)
                        }

                        // At zero the remembered start is set back to timeMillis, and timerText
                        // keeps the text of the last tick.
                        override fun onFinish() {
                            timeMillisLeft.value = timeMillis
                        }
                    }.start()
                    // Cancelling on dispose stops ticks from writing state for a card that is no
                    // longer shown.
                    onDispose { timer.cancel() }
                }

                // Remote config image wins over the coupon's own image
                val offerImage = if (!offerImageFromFb.value.isNullOrEmpty()) {
                    // The remote config URL goes through resolveImageUrl, while the coupon's own
                    // image URL is passed to the painter as it is.
                    rememberAsyncImagePainter(resolveImageUrl(offerImageFromFb.value))
                } else if (!draveTo.image.isNullOrEmpty()) {
                    rememberAsyncImagePainter(draveTo.image)
                } else {
                    // Null makes the older card fall back to its bundled coins image.
                    null
                }

                // timerText.value is read here, so every tick recomposes this call with the new
                // text.
                SuperDiscountOfferCouponOld(
                    modifier = if (MaterialTheme.colors.isLight) Modifier
                    else Modifier.shadow(12.dp, RoundedCornerShape(12.dp)),
                    timerText = timerText.value,
                    offerText = superDiscountOfferText.value,
                    offerImage = offerImage,
                    descriptionText = draveTo.longDesc,
                    buttonText = stringResource(R.string.claim_now),
                    onClaimClick = onClaimClick
                )
            }
        }
    }
}
