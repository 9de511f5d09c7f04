/*
 * Suspends until the countdown reaches zero, lowering it by one after each one-second delay; a
 * value already at or below zero returns at once.
 */
package faculty.coupon.promo

import kotlinx.coroutines.delay

import androidx.compose.runtime.MutableState

suspend fun CountdownCoroutine(countdown: MutableState<Int>) {
    while (countdown.value > 0) {
        delay(1000L)
        countdown.value = countdown.value - 1
    }
}
