/*
 * Renders coupons as tappable cards, either one wide card or a horizontal scrolling row.
 * CouponListSmartUI picks the layout by list size, and CouponList lays out the row. Both pass each
 * coupon to CouponUI along with whether its code equals the currently applied code. CouponUI works
 * out a countdown from the coupon's expiry once, then runs a one-second timer that writes the
 * formatted remaining time into local state, which shows or hides the timer chip and changes the
 * title's width. Card colors come from remote configuration for coupons with isCGCoupon set and
 * from theme colors otherwise, chosen per applied state and dark mode, while taps only call back
 * and leave the applied code to the caller.
 */
package app.faq

import android.os.CountDownTimer
import android.text.TextUtils
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.dornerio.tbapp.analytics.RemoteConfigManager
import com.dornerio.tbapp.base.utils.ToolbarUtils
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.resource_module.R
import contract.Coupon2
import app.extensions.ImageExtensions
import theme.accentColor
import theme.caption
import theme.darkCardColor
import theme.darkHighlightColor
import theme.lightBorderColor
import theme.lightHighlightColor
import theme.BaseColors.parseColorOrDefault
import theme.secondaryTextColor
import theme.timerBackground
import theme.titleMedium
import theme.whiteColor
import app.ui.components.isDarkMode
import java.util.concurrent.TimeUnit

/**
 * Shows every coupon in a horizontally scrolling row, 12dp apart with 16dp padding at both ends. A
 * card counts as applied when its code equals couponCode, so with the default empty string no card
 * is applied unless a coupon's own code is empty. The caller can pass state to keep or control the
 * scroll position.
 */
@Composable
fun CouponList(
    modifier: Modifier = Modifier,
    list: List<Coupon2>,
    couponCode: String = "",
    state: LazyListState = rememberLazyListState(),
    onApplyCouponClick: (str: String) -> Unit,
    onRemoveCoupon: () -> Unit = {}
) {
    LazyRow(
        modifier = modifier, state = state,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        contentPadding = PaddingValues(horizontal = 16.dp)
    ) {
        // Items are keyed by couponCode, so codes must be unique within list because LazyRow
        // rejects duplicate keys. The key also keeps each card's remembered countdown attached to
        // its coupon when the list reorders. All items share one null content type.
        items(
            list.size, key = { list[it].couponCode }, contentType = { null }
        ) {
            // Inside these lambdas `it` is the callback's own coupon-code argument, which shadows
            // the item index, so the code passes straight through to onApplyCouponClick.
            CouponUI(
                coupon = list[it],
                isApplied = list[it].couponCode == couponCode,
                onApplyCouponClick = { onApplyCouponClick(it) },
                onRemoveCoupon = { onRemoveCoupon() }
            )
        }
    }
}

/**
 * Chooses the layout by count. Exactly one coupon is drawn alone with 16dp side padding and full
 * width. Any other count, including zero, goes to CouponList, which draws an empty row for an
 * empty list. The applied code, scroll state and callbacks are forwarded either way.
 */
@Composable
fun CouponListSmartUI(
    modifier: Modifier = Modifier,
    list: List<Coupon2>,
    couponCode: String = "",
    state: LazyListState = rememberLazyListState(),
    onApplyCouponClick: (str: String) -> Unit,
    onRemoveCoupon: () -> Unit = {},
) {
    if (list.size == 1) {
        CouponUI(
            coupon = list[0],
            modifier = Modifier.padding(horizontal = 16.dp)
                .fillMaxWidth(),
            isApplied = list[0].couponCode == couponCode,
            onApplyCouponClick = { onApplyCouponClick(it) },
            onRemoveCoupon = { onRemoveCoupon() }
        )
    } else {
        CouponList(
            modifier = Modifier.fillMaxWidth(), list = list, couponCode = couponCode,
            state = state, onApplyCouponClick = { onApplyCouponClick(it) },
            onRemoveCoupon = { onRemoveCoupon() },
        )
    }
}

/**
 * Draws one coupon card with an image, a title, an optional description, an apply/remove action
 * and, while time remains, a countdown chip. isApplied selects the action label, what a tap does
 * and which colors apply. Taps never change local state, so the card switches only when the caller
 * recomposes it with a new isApplied.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CouponUI(
    coupon: Coupon2,
    modifier: Modifier = Modifier,
    isApplied: Boolean = false,
    onApplyCouponClick: (str: String) -> Unit,
    onRemoveCoupon: () -> Unit,
) {

    // The starting countdown is computed once, when the card first enters composition, and is not
    // recomputed if coupon later changes because remember has no key. It stays 0 when expiresIn is
    // null, empty or fails the server-date check.
    val countdown: MutableState<Long> = remember {
        var countDownState = 0L
        val couponExpiresIn = coupon.expiresIn
        if (!couponExpiresIn.isNullOrEmpty() && AppUtils.isValidServerDate(couponExpiresIn)) {
            val calender = AppUtils.parseServerTime(coupon.expiresIn)
            val difference = calender.time - System.currentTimeMillis()

            // Takes the first colon-separated field of the formatted remaining duration as an
            // integer; toInt throws if that field is not a number.
            val hours = ToolbarUtils.formatDuration(
                difference
            ).split(":")[0].toInt()

            // When that field divided by 60 is at least 24, the countdown is capped at 24 hours,
            // which is 86,400,000 ms. Otherwise the exact remaining milliseconds are used if the
            // expiry is still ahead, and a past expiry leaves 0.
            if (hours / 60 >= 24) { //check more than 24hrs
                countDownState = 24 * 60 * 60 * 1000 //24hrs
            } else if (calender.time - System.currentTimeMillis() > 0) {
                countDownState = calender.time - System.currentTimeMillis()
            }
        }
        return@remember mutableStateOf(countDownState)
    }

    var couponCodeState by remember {
        mutableStateOf<String?>(null)
    }

    // Keyed on Unit, so one timer starts when the card enters composition and onDispose cancels it
    // when the card leaves, which stops ticks from writing state for a card no longer shown.
    // countdown.value is read only here, at start.
    DisposableEffect(key1 = Unit) {
        // Ticks every 1000 ms. With a start value of 0, Android's CountDownTimer calls onFinish at
        // once, so no chip appears.
        val timer = object : CountDownTimer(countdown.value, 1000) {
            // Callback function, fired
            // on regular interval
            override fun onTick(millisUntilFinished: Long) {
                // Formats whole hours, minutes within the hour and seconds within the minute, each
                // padded to two digits. For 3,725,000 ms that gives 1 hour, 62 − 60 = 2 minutes
                // and 3,725 − 3,720 = 5 seconds, which prints 01:02:05. Hours are not taken modulo
                // 24.
                couponCodeState = (String.format(
                    "%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                    TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                            - TimeUnit.HOURS.toMinutes(
                        TimeUnit.MILLISECONDS.toHours(
                            millisUntilFinished
                        )
                    ),
                    TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
                            - TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
                    )
                ))
            }

            // Callback function,
            // fired after the time is up
            override fun onFinish() {
                // Clearing the text removes the timer chip and lets the title stretch back to the
                // action label.
                couponCodeState = null
            }
        }.start()
        onDispose { timer.cancel() }
    }

    // Coupon colors are read from remote configuration on every recomposition, and they are used
    // only for coupons with isCGCoupon set.
    val cgCouponColors = RemoteConfigManager
        .getInstance()
        .symeToCouponColors()

    // Each background setting is a comma-separated pair: the first entry is the gradient start and
    // the second is the end. For "#112233,#445566" the start is #112233 and the end is #445566. A
    // single value keeps its start while the end falls back to the default string, and entries
    // past the second are ignored.
    val appliedBackgroundDark = cgCouponColors
        .backgroundColor
        .applied
        .dark
        .split(",")

    val appliedBackgroundgradientStartColorDark = appliedBackgroundDark.getOrElse(
        0,
        { "#00000000" })
    val appliedBackgroundGradientEndColorDark = appliedBackgroundDark.getOrElse(
        1,
        { "#00000000" })

    val appliedBackgroundLight = cgCouponColors
        .backgroundColor
        .applied
        .light
        .split(",")

    val appliedBackgroundGradientStartColorLight = appliedBackgroundLight.getOrElse(
        0,
        { "#00000000" })
    val appliedBackgroundGradientEndColorLight = appliedBackgroundLight.getOrElse(
        1,
        { "#00000000" })

    val unappliedBackgroundDark = cgCouponColors
        .backgroundColor
        .unapplied
        .dark
        .split(",")

    val unappliedBackgroundGradientStartColorDark = unappliedBackgroundDark.getOrElse(
        0,
        { "#00000000" })
    val unappliedBackgroundGradientEndColorDark = unappliedBackgroundDark.getOrElse(
        1,
        { "#00000000" })

    val unappliedBackgroundLight = cgCouponColors
        .backgroundColor
        .unapplied
        .light
        .split(",")

    val unappliedBackgroundGradientStartColorLight = unappliedBackgroundLight.getOrElse(
        0,
        { "#00000000" })
    val unappliedBackgroundGradientEndColorLight = unappliedBackgroundLight.getOrElse(
        1,
        { "#00000000" })

    // Border colors are single values and are not split; they are parsed only inside the branch
    // below that uses them.
    val appliedBorderColorDark = cgCouponColors
        .borderColor
        .applied
        .dark

    val appliedBorderColorLight = cgCouponColors
        .borderColor
        .applied
        .light

    val unappliedBorderColorDark = cgCouponColors
        .borderColor
        .unapplied
        .dark

    val unappliedBorderColorLight = cgCouponColors
        .borderColor
        .unapplied
        .light

    // All four gradients are built on every recomposition whether the coupon uses them or not,
    // each from two strings passed through parseColorOrDefault and painted from left to right.
    val appliedBrushLight = Brush.horizontalGradient(
        listOf(
            parseColorOrDefault(appliedBackgroundGradientStartColorLight),
            parseColorOrDefault(appliedBackgroundGradientEndColorLight)
        )
    )
    val appliedBrushDark = Brush.horizontalGradient(
        listOf(
            parseColorOrDefault(appliedBackgroundgradientStartColorDark),
            parseColorOrDefault(appliedBackgroundGradientEndColorDark)
        )
    )
    val unappliedBrushLight = Brush.horizontalGradient(
        listOf(
            parseColorOrDefault(unappliedBackgroundGradientStartColorLight),
            parseColorOrDefault(unappliedBackgroundGradientEndColorLight)
        )
    )
    val unappliedBrushDark = Brush.horizontalGradient(
        listOf(
            parseColorOrDefault(unappliedBackgroundGradientStartColorDark),
            parseColorOrDefault(unappliedBackgroundGradientEndColorDark)
        )
    )

    // An applied CG coupon takes the configured applied border for the current theme, and any
    // other applied coupon takes the accent color at 24% alpha. An unapplied CG coupon takes the
    // configured unapplied border, and any other unapplied coupon takes darkCardColor in dark mode
    // or lightBorderColor in light mode.
    val borderColor: Color = if (isApplied) {
        if (coupon.isCGCoupon) {
            if (isDarkMode()) parseColorOrDefault(appliedBorderColorDark) else parseColorOrDefault(
                appliedBorderColorLight
            )
        } else {
            MaterialTheme.colors.accentColor.copy(alpha = 0.24f)
        }
    } else {
        if (coupon.isCGCoupon) {
            if (isDarkMode()) parseColorOrDefault(unappliedBorderColorDark) else parseColorOrDefault(
                unappliedBorderColorLight
            )
        } else {
            if (isDarkMode()) darkCardColor else lightBorderColor
        }
    }

    // The background is always a Brush so both color sources share one type. For coupons without
    // isCGCoupon the gradient repeats one color, giving a flat fill: when applied, the highlight
    // color at 50% alpha in dark mode or 24% in light mode; when not applied, the card color or
    // white.
    val cardBackgroundBrush: Brush = if (isApplied) {
        if (coupon.isCGCoupon) {
            if (isDarkMode()) appliedBrushDark else appliedBrushLight
        } else {
            if (isDarkMode()) Brush.horizontalGradient(
                listOf(
                    darkHighlightColor.copy(alpha = 0.5f),
                    darkHighlightColor.copy(alpha = 0.5f)
                )
            ) else Brush.horizontalGradient(
                listOf(
                    lightHighlightColor.copy(alpha = 0.24f),
                    lightHighlightColor.copy(alpha = 0.24f)
                )
            )
        }
    } else {
        if (coupon.isCGCoupon) {
            if (isDarkMode()) unappliedBrushDark else unappliedBrushLight
        } else {
            if (isDarkMode()) Brush.horizontalGradient(
                listOf(
                    darkCardColor,
                    darkCardColor
                )
            ) else Brush.horizontalGradient(listOf(whiteColor, whiteColor))
        }
    }

    // The whole card toggles. A tap on an unapplied card sends its couponCode to
    // onApplyCouponClick, and a tap on an applied card calls onRemoveCoupon. The Surface color
    // lies under the brush that the ConstraintLayout paints, and the 260dp width is appended after
    // the caller's modifier.
    Surface(
        onClick = {
            if (!isApplied)
                onApplyCouponClick(coupon.couponCode)
            else
                onRemoveCoupon()
        },
        modifier = modifier
            .width(260.dp)
            .wrapContentHeight(),
        shape = RoundedCornerShape(8.dp),
        color = if (isDarkMode()) darkCardColor else whiteColor,
        border = BorderStroke(1.dp, borderColor)
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .background(cardBackgroundBrush)
        ) {
            // All six references are created up front. timerRef and descriptionRef are bound only
            // when the chip or the description is drawn, but the title and action constraints
            // point at them.
            val (imageRef, titleRef, extraRef, timerRef, actionRef, descriptionRef) = createRefs()

            // The URL goes through ImageExtensions.loadUrl first. CG coupons use a placeholder and
            // error image that match the applied state, and other coupons use the circular white
            // offer tag for both.
            val imagePainter = if (coupon.isCGCoupon) {
                rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(ImageExtensions.loadUrl(coupon.imageUrl))
                        .apply {
                            placeholder(if (isApplied) R.drawable.cg_coupon_svg_applied else R.drawable.cg_coupon_svg_unapplied)
                            error(if (isApplied) R.drawable.cg_coupon_svg_applied else R.drawable.cg_coupon_svg_unapplied)
                        }
                        .build()
                )
            } else {
                rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current)
                        .data(ImageExtensions.loadUrl(coupon.imageUrl))
                        .apply {
                            placeholder(R.drawable.ic_offer_tag_circular_white)
                            error(R.drawable.ic_offer_tag_circular_white)
                        }
                        .build()
                )
            }

            Image(
                painter = imagePainter,
                contentDescription = null,
                modifier = Modifier
                    .size(30.dp)
                    .constrainAs(imageRef) {
                        // Equal 13dp links to the top and bottom center the 30dp image vertically
                        // within the card.
                        start.linkTo(parent.start, 13.dp)
                        top.linkTo(parent.top, 13.dp)
                        bottom.linkTo(parent.bottom, 13.dp)
                    },
                alignment = Alignment.Center
            )

            Text(
                text = coupon.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(titleRef) {
                        // The title spans from 7dp after the image to whichever element sits at
                        // its right end.
                        start.linkTo(imageRef.end, 7.dp)
                        top.linkTo(parent.top, 11.dp)
                        // Leave room for the countdown chip while it is shown
                        if (couponCodeState != null) {
                            end.linkTo(timerRef.start, 4.dp)
                        } else {
                            end.linkTo(actionRef.start, 4.dp)
                        }
                        width = Dimension.fillToConstraints
                    },
                color = if (coupon.isCGCoupon && isApplied) whiteColor else MaterialTheme.colors.onSurface,
                textAlign = TextAlign.Start,
                style = titleMedium
            )

            // The action label repeats the card's toggle, so tapping it applies or removes exactly
            // as tapping the card does, and its text switches between the remove and apply
            // strings.
            Text(
                text = stringResource(if (isApplied) R.string.remove else R.string.apply),
                modifier = Modifier
                    .wrapContentSize()
                    .clickable {
                        if (!isApplied)
                            onApplyCouponClick(coupon.couponCode)
                        else
                            onRemoveCoupon()
                    }
                    .constrainAs(actionRef) {
                        end.linkTo(parent.end, 12.dp)
                        // Linking its bottom to the description's bottom keeps the label level
                        // with the description line.
                        bottom.linkTo(descriptionRef.bottom)
                        height = Dimension.fillToConstraints
                    },
                color = if (coupon.isCGCoupon && isApplied) whiteColor else MaterialTheme.colors.primary,
                textAlign = TextAlign.Center,
                style = titleMedium
            )

            // The chip exists only while couponCodeState holds text, which the timer sets every
            // second and clears when it finishes.
            couponCodeState?.let { timerText ->
                Row(
                    modifier = Modifier
                        .constrainAs(timerRef) {
                            // Pinned to the card's top-end corner. Rounding only the top-end and
                            // bottom-start corners by 8dp matches the card's 8dp outer corner.
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                        }
                        .wrapContentSize()
                        .clip(RoundedCornerShape(topEnd = 8.dp, bottomStart = 8.dp))
                        .background(MaterialTheme.colors.timerBackground),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painterResource(id = R.drawable.ic_clock_new_white_13dp),
                        contentDescription = "offer icon",
                        modifier = Modifier.padding(start = 8.dp, top = 2.dp, bottom = 2.dp),
                        tint = whiteColor
                    )
                    Text(
                        text = timerText,
                        modifier = Modifier.padding(start = 5.dp, top = 2.dp, end = 8.dp, bottom = 2.dp),
                        color = whiteColor,
                        style = caption
                    )
                }
            }

            // TextUtils.isEmpty treats null and empty alike, so neither adds a description row.
            if (!TextUtils.isEmpty(coupon.description)) {
                // In dark mode the description always uses onSurface. In light mode an applied CG
                // coupon uses white, an unapplied CG coupon uses onSurface, and any other coupon
                // uses the secondary text color.
                val descriptionColor = if (isDarkMode()) {
                    MaterialTheme.colors.onSurface
                } else if (coupon.isCGCoupon) {
                    if (isApplied) whiteColor else MaterialTheme.colors.onSurface
                } else {
                    MaterialTheme.colors.secondaryTextColor
                }
                // Kept to one line with an ellipsis, between the title's start and the action
                // label, and 11dp above the card's bottom.
                Text(
                    text = coupon.description,
                    modifier = Modifier.constrainAs(descriptionRef) {
                        top.linkTo(titleRef.bottom, 2.dp)
                        start.linkTo(titleRef.start)
                        end.linkTo(actionRef.start, 4.dp)
                        bottom.linkTo(parent.bottom, 11.dp)
                        width = Dimension.fillToConstraints
                    },
                    color = descriptionColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = caption
                )
            }
        }
        Spacer(modifier = Modifier.width(10.dp))
    }
}
