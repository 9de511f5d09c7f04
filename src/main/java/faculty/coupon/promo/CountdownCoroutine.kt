package faculty.coupon.promo

import kotlinx.coroutines.delay

import l0.y0_2

/**
 * Counts down once per second until zero; a starting value of zero or below never loops.
 */
suspend fun CountdownCoroutine(countdown: y0_2<Int>) {
    while (getCountdown(countdown) > 0) {
        delay(1000L)
        setCountdown(countdown, getCountdown(countdown) - 1)
    }
}
