/*
 * Counts down once per second and writes each remaining time, formatted by
 * ToolbarUtils.getFormattedTime, into timerText. When it finishes, it shows zero and writes millis
 * back into millisState.
 */
package app.ixmevex.ui

import android.os.CountDownTimer
import androidx.compose.runtime.MutableState
import com.dornerio.tbapp.base.utils.ToolbarUtils

class CouponCountdownTimer(
    val timerText: MutableState<String>, val millis: Long,
    val millisState: MutableState<Long>,
    millisInFuture: Long,
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onFinish() {
        // Restores the starting value rather than zero and shows zero time remaining.
        timerText.value = ToolbarUtils.getFormattedTime(0L)
        millisState.value = millis
    }

    override fun onTick(millisUntilFinished: Long) {

        // Fires about once per second on the interval set in the constructor.
        timerText.value = ToolbarUtils.getFormattedTime(millisUntilFinished)
    }
}
