/*
 * Draws two one-line urgency banners, one for a coupon and one for a sale, each with a timer icon
 * and a label ending in a live countdown. Each composable keeps the countdown text and the
 * remaining milliseconds in remembered state. It starts its matching CountDownTimer subclass once
 * on entering composition and cancels it on leaving. Every tick writes timerText, which recomposes
 * the label. In both banners the theme and highlight flags pick the background and content colors
 * the same way.
 */
package app.ixmevex.ui

import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.payment.SaleDetails
import com.dornerio.tbapp.resource_module.R
import theme.AppTypography
import theme.BaseColors

@Composable
fun CouponUrgencyStrip(modifier : Modifier = Modifier, isDarkThemeEnabled : Boolean = true, couponExpiryTime : Long, couponData : Coupon, showHighlightBackground : Boolean = true) {
    // Seeded once from couponExpiryTime; its value is the timer's duration and also the value
    // restored when the countdown finishes.
    val timerMillis = remember { mutableStateOf(couponExpiryTime) }
    // Stays empty until the timer's first tick, so the label briefly ends with "Offer Expires in "
    // and no time.
    val timerText = remember { mutableStateOf("") }
    // Picked once with no key, so later changes to couponData do not update it. A non-empty
    // shortDesc wins; TextUtils.isEmpty counts null as empty. Otherwise, discountType "percent"
    // with value 10 gives "FLAT 10% OFF", and any other type gives "FLAT ₹ 10 OFF".
    val offerText = remember {
        mutableStateOf(
            if (!TextUtils.isEmpty(couponData.shortDesc)) couponData.shortDesc
            else if (couponData.discountType == "percent") "FLAT ${couponData.discountValue}% OFF"
            else "FLAT ₹ ${couponData.discountValue} OFF"

        )
    }
    // Keyed on Unit, so one timer starts on first composition and is never restarted when
    // couponExpiryTime changes. The timer is cancelled when the strip leaves composition.
    DisposableEffect(Unit) {
        // couponExpiryTime is the restore value and timerMillis.value is the duration; at first
        // composition both come from couponExpiryTime.
        val timer = CouponCountdownTimer(
            timerText,
            couponExpiryTime,
            timerMillis,
            timerMillis.value,
        )
        timer.start()
        // Cancelling stops further ticks from writing into state that belongs to a composition
        // that has left.
        onDispose { timer.cancel() }
    }
    // Three cases: dark theme with highlight gives the gradient with 8dp rounded top corners only;
    // highlight off gives the same gradient with square corners in either theme; light theme with
    // highlight gives no background.
    Row (modifier = modifier
        .fillMaxWidth()
        .then(
            if (isDarkThemeEnabled && showHighlightBackground)
                Modifier
                    .background(Brush.horizontalGradient(listOf(BaseColors.urgencyGradientStart(),  BaseColors.urgencyGradientEnd())), shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomEnd = 0.dp, bottomStart = 0.dp))
            else if(!showHighlightBackground) Modifier.background(Brush.horizontalGradient(listOf(BaseColors.urgencyGradientStart(),  BaseColors.urgencyGradientEnd())))
            else Modifier
        ), horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally), verticalAlignment = Alignment.CenterVertically){

        // Light theme tints the icon with the MaterialTheme default content color; dark theme uses
        // the highlighted color, and the label below follows the same rule.
        Image(painter = painterResource(id = R.drawable.ic_timer_new_white), contentDescription = null, modifier = Modifier
            .padding(top = 2.dp)
            .size(16.dp), alignment = Alignment.Center, contentScale = ContentScale.Inside, colorFilter = ColorFilter.tint(color = if(!isDarkThemeEnabled) BaseColors.defaultContentColor(MaterialTheme.colors) else BaseColors.highlightedContentColor()))
        Text(text = "${offerText.value} | Offer Expires in ${timerText.value}", color = if(!isDarkThemeEnabled) BaseColors.defaultContentColor(MaterialTheme.colors) else BaseColors.highlightedContentColor(), style = AppTypography.titleMedium, modifier = Modifier.padding(vertical = 4.dp))
    }
}

@Composable
fun SaleUrgencyStrip(modifier : Modifier = Modifier, isDarkThemeEnabled : Boolean = true, slaExpiryTime : Long, saleDetails : SaleDetails, showHighlightBackground : Boolean = true) {
    // Seeded once from slaExpiryTime; it serves as both the countdown length and the value written
    // back on finish.
    val timerMillis = remember { mutableStateOf(slaExpiryTime) }
    val timerText = remember { mutableStateOf("") }
    // Remembered without a key, so the title shown is the one from first composition.
    val text = remember {
        mutableStateOf(saleDetails.title)
    }

    // Starts a single timer for the life of this composition; it is cancelled on leave.
    DisposableEffect(Unit) {
        // Same order as the coupon strip: slaExpiryTime is the restore value and timerMillis.value
        // is the duration.
        val timer = SaleCountdownTimer(
            timerText,
            slaExpiryTime,
            timerMillis,
            timerMillis.value,
        )
        timer.start()
        onDispose { timer.cancel() }
    }
    Row (modifier = modifier
        .fillMaxWidth()
        .then(
            if (isDarkThemeEnabled && showHighlightBackground)
                Modifier
                    .background(Brush.horizontalGradient(listOf(BaseColors.urgencyGradientStart(),  BaseColors.urgencyGradientEnd())), shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomEnd = 0.dp, bottomStart = 0.dp))
            else if(!showHighlightBackground) Modifier.background(Brush.horizontalGradient(listOf(BaseColors.urgencyGradientStart(),  BaseColors.urgencyGradientEnd())))
            else Modifier
        ), horizontalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterHorizontally), verticalAlignment = Alignment.CenterVertically){

        Image(painter = painterResource(id = R.drawable.ic_timer_new_white), contentDescription = null, modifier = Modifier
            .padding(top = 2.dp)
            .size(16.dp), alignment = Alignment.Center, contentScale = ContentScale.Inside, colorFilter = ColorFilter.tint(color = if(!isDarkThemeEnabled) BaseColors.defaultContentColor(MaterialTheme.colors) else BaseColors.highlightedContentColor()))
        // timerText is empty until the first tick, so the label ends with "Ends in " until then.
        Text(text = "${text.value} | Ends in ${timerText.value}", color = if(!isDarkThemeEnabled) BaseColors.defaultContentColor(MaterialTheme.colors) else BaseColors.highlightedContentColor(), style = AppTypography.titleMedium, modifier = Modifier.padding(vertical = 4.dp))
    }
}
