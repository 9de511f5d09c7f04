/*
 * Counts down from a given number of milliseconds in one-second steps. It writes the remaining
 * time as hours, minutes and seconds into a MutableState owned by the caller and sets it to null
 * when done. start() begins the ticks and cancel() stops them.
 */
package app.norreren.ui

import android.os.CountDownTimer
import androidx.compose.runtime.MutableState
import java.util.concurrent.TimeUnit

class OfferCountDownTimer(
    millisInFuture: Long,
    private val expiryText: MutableState<String?>,
) : CountDownTimer(millisInFuture, 1000) {

    /**
     * Hours are not wrapped at 24, while minutes and seconds are remainders. Example: 3,725,000 ms
     * gives 1 hour, 62 − 60 = 2 minutes and 3,725 − 3,720 = 5 seconds, formatted as "01:02:05".
     */
    override fun onTick(millisUntilFinished: Long) {
        val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
        expiryText.value = String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    override fun onFinish() {
        // Desc: タイマーが終わる時にオファーバナーを消すメソッドをここで使います
        expiryText.value = null
    }
}
