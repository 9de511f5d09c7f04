/*
 * Shows a coupon's short description with a live countdown that ticks a local copy of the
 * remaining milliseconds once a second. The copy and the ticking effect are both keyed on
 * remainingTime, so a new value from the caller resets the count instead of continuing the old
 * one.
 */
package coupons

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.pass.pitch.CountdownTimer
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.delay
import theme.offerTimerColor
import theme.smallTextStyle

/**
 * Strip over a pass card with the coupon's short description and the time left on it, counted down
 * every second from [remainingTime] (milliseconds); the countdown is dropped once it reaches zero.
 */
@Composable
fun CouponTimerBanner(remainingTime: Long, coupon: Coupon) {
    var timeLeft by remember(remainingTime) { mutableStateOf(remainingTime) }
    LaunchedEffect(remainingTime) {
        // Each tick takes 1000 ms off and clamps at zero: 2500 becomes 1500, then 500, then 0,
        // after which the loop ends and the effect finishes.
        while (timeLeft > 0) {
            delay(1000)
            timeLeft = (timeLeft - 1000).coerceAtLeast(0)
        }
    }
    // The band uses the timer colour at 12% alpha, and the icon and text use the same colour at
    // full strength.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.offerTimerColor.copy(alpha = 0.12f))
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_timer_new_black),
            contentDescription = "timer",
            modifier = Modifier.size(16.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colors.offerTimerColor)
        )
        Spacer(modifier = Modifier.width(6.dp))
        // CountdownTimer.formatRemaining turns the milliseconds into the shown text, and it is
        // called only while time remains.
        Text(
            text = if (timeLeft > 0) "${coupon.shortDesc} | Ends in ${CountdownTimer.formatRemaining(timeLeft)}" else coupon.shortDesc,
            color = MaterialTheme.colors.offerTimerColor,
            style = smallTextStyle
        )
    }
}
