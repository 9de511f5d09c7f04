package app.mapping

import app.study.UiHelpers
import com.dornerio.tbapp.libs.DateUtil
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Date

/** Accuracy and count texts of the attempted-module cards, and the live status of a lesson. */
object AccuracyFormatter {

    /** Where a lesson stands: [status] is WILL_BE_LIVE, IS_LIVE, WAS_LIVE, NON_LIVE_NOT_AVAILABLE_LESSON or NON_LIVE_AVAILABLE_LESSON. */
    data class LessonStatus(val status: String, val startTime: String?)

    /** An accuracy percentage (number or numeric text) with at most two decimals, trailing zeros dropped; "0" when unreadable. */
    @JvmStatic
    fun format(accuracy: Any?): String {
        val value = when (accuracy) {
            is Number -> accuracy.toDouble()
            is String -> accuracy.toDoubleOrNull()
            else -> null
        } ?: return "0"
        return DecimalFormat("#.##").apply { roundingMode = RoundingMode.DOWN }.format(value)
    }

    @JvmStatic
    fun calculatePercentageTrimmed(accuracy: Any?): String = format(accuracy)

    @JvmStatic
    fun getLessonStatus(isLive: Boolean?, startTime: String?, availableFrom: String?, endTime: String?, curTime: String?): LessonStatus {
        val now = DateUtil.parseServerTime(curTime) ?: Date()
        if (isLive == true) {
            val start = DateUtil.parseServerTime(startTime)
            val end = DateUtil.parseServerTime(endTime)
            val status = when {
                start != null && now.before(start) -> "WILL_BE_LIVE"
                end != null && now.after(end) -> "WAS_LIVE"
                else -> "IS_LIVE"
            }
            return LessonStatus(status, startTime)
        }
        val available = DateUtil.parseServerTime(availableFrom)
        val status = if (available != null && now.before(available)) "NON_LIVE_NOT_AVAILABLE_LESSON" else "NON_LIVE_AVAILABLE_LESSON"
        return LessonStatus(status, startTime ?: availableFrom)
    }

    object Instance {
        /** A student count as "999", "12.4k" or "2.5 Lac". */
        @JvmStatic
        fun formatCount(count: Double): String = UiHelpers.formatCount(count.toInt())
    }
}
