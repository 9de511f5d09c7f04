/*
 * Counts down once per second and writes an hours:minutes:seconds clock into timerText. When the
 * countdown ends, the clock reads 00:00:00 and millisState is set back to millis. The caller
 * starts the timer and cancels it.
 */
package app.ixmevex.ui

import android.os.CountDownTimer
import androidx.compose.runtime.MutableState
import java.util.concurrent.TimeUnit

class SaleCountdownTimer(
    val timerText: MutableState<String>,
    val millis: Long,
    val millisState: MutableState<Long>,
    millisInFuture: Long,
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onFinish() {
        // Resets millisState to the start value and shows zero time remaining.
        timerText.value = String.format("%02d:%02d:%02d", 0L, 0L, 0L)
        millisState.value = millis
    }

    override fun onTick(millisUntilFinished: Long) {
        // Hours have no cap. Minutes and seconds are what is left after removing whole hours and
        // whole minutes: 3,725,000 ms gives 1 hour, 62−60=2 minutes and 3725−3720=5 seconds, shown
        // as 01:02:05.
        timerText.value = String.format("%02d:%02d:%02d",
            TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(
                    millisUntilFinished
                )
            ),
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(
                    millisUntilFinished
                )
            )
        )
    }
}
