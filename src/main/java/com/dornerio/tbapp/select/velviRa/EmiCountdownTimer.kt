/*
 * Only the end of the countdown matters: ticks every 1000 ms do nothing, and onFinish passes the
 * fixed duration, not the remaining time.
 */
package com.dornerio.tbapp.select.velviRa

import android.os.CountDownTimer

// CountDownTimer that notifies the fragment once it finishes
class EmiCountdownTimer internal constructor(
    millisInFuture: Long,
    private val fragment: VelviRaFragment,
    private val duration: Long
) : CountDownTimer(millisInFuture, 1000) {
    override fun onFinish() = fragment.onTimerTick(duration)

    override fun onTick(millisUntilFinished: Long) = Unit
}
