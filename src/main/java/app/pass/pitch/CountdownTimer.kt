package app.pass.pitch

import android.content.res.Resources
import android.os.CountDownTimer as AndroidCountDownTimer
import android.widget.TextView
import com.dornerio.tbapp.libs.DateUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Offer countdown shown in a TextView, and the live-class status helpers of the course cards:
 * "live_now", "live_in_x_time" (starts within the hour), "live_class_expired", or the start time text.
 */
class CountdownTimer {

    private var timer: AndroidCountDownTimer? = null

    /** Counts down every second from [now] to [endTime] (a server time), writing HH:MM:SS (or days) into [textView]. */
    fun start(textView: TextView?, endTime: String?, now: Date = Date()) {
        start(textView, DateUtil.parseServerTime(endTime), now)
    }

    fun start(textView: TextView?, endTime: Date?, now: Date = Date()) {
        cancel()
        if (textView == null || endTime == null) return
        val diff = endTime.time - now.time
        if (diff <= 0) {
            textView.text = formatRemaining(0)
            return
        }
        timer = object : AndroidCountDownTimer(diff, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                textView.text = formatRemaining(millisUntilFinished)
            }

            override fun onFinish() {
                textView.text = formatRemaining(0)
                // Nothing holds the view once the countdown is over.
                timer = null
            }
        }.start()
    }

    fun cancel() {
        timer?.cancel()
        timer = null
    }

    companion object {
        private const val ONE_HOUR = 60 * 60 * 1000L

        /** Remaining time as "Nd HH:MM:SS" when a day or more is left, else "HH:MM:SS". */
        @JvmStatic
        fun formatRemaining(millis: Long): String {
            val ms = if (millis < 0) 0 else millis
            val days = TimeUnit.MILLISECONDS.toDays(ms)
            val hours = TimeUnit.MILLISECONDS.toHours(ms) % 24
            val minutes = TimeUnit.MILLISECONDS.toMinutes(ms) % 60
            val seconds = TimeUnit.MILLISECONDS.toSeconds(ms) % 60
            val hms = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
            return if (days > 0) "${days}d $hms" else hms
        }

        /**
         * Status of a live class from the server time [curTime], its [startTime] and [duration]
         * (nanoseconds, as the video durations come from the server).
         */
        @JvmStatic
        fun getLiveStatus(resources: Resources?, curTime: String?, startTime: String?, duration: Number?): String {
            val now = DateUtil.parseServerTime(curTime) ?: Date()
            val start = DateUtil.parseServerTime(startTime) ?: return "live_class_expired"
            val end = start.time + TimeUnit.NANOSECONDS.toMillis(duration?.toLong() ?: 0L)
            return when {
                now.time >= start.time && now.time <= end -> "live_now"
                now.time > end -> "live_class_expired"
                start.time - now.time <= ONE_HOUR -> "live_in_x_time"
                else -> startText(now, start)
            }
        }

        @JvmStatic
        fun liveStatus(resources: Resources?, curTime: String?, startTime: String?, duration: Number?): String =
            getLiveStatus(resources, curTime, startTime, duration)

        /** Milliseconds from [curTime] to [startTime], never negative. */
        @JvmStatic
        fun getTimeLeft(startTime: String?, curTime: String?): Long {
            val start = DateUtil.parseServerTime(startTime) ?: return 0L
            val now = DateUtil.parseServerTime(curTime) ?: Date()
            return (start.time - now.time).coerceAtLeast(0L)
        }

        @JvmStatic
        fun timeLeft(startTime: String?, curTime: String?): Long = getTimeLeft(startTime, curTime)

        private fun startText(now: Date, start: Date): String {
            val time = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(start)
            val today = Calendar.getInstance().apply { this.time = now }
            val day = Calendar.getInstance().apply { this.time = start }
            val dayDiff = day.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR)
            val sameYear = day.get(Calendar.YEAR) == today.get(Calendar.YEAR)
            return when {
                sameYear && dayDiff == 0 -> "Today, $time"
                sameYear && dayDiff == 1 -> "Tomorrow, $time"
                else -> SimpleDateFormat("dd MMM, hh:mm a", Locale.getDefault()).format(start)
            }
        }
    }
}
