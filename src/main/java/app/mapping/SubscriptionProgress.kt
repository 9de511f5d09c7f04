package app.mapping

import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

/**
 * Texts for a goal subscription and the items sold with it. A validity is a length of time in
 * nanoseconds, as the server sends it; a month counts as 30 days.
 */
object SubscriptionProgress {

    /** The discount a coupon gives (its value, in its discount type), 0 without a coupon. */
    fun couponDiscount(coupon: com.dornerio.tbapp.models.dynamicCoupons.Coupon?): Int = coupon?.discountValue?.toInt() ?: 0

    private fun validityDays(validity: Long): Long = TimeUnit.NANOSECONDS.toDays(validity)

    /** The validity as a count and its unit, e.g. ("6", "Months"), ("1", "Year") or ("15", "Days"). */
    fun splitValidity(validity: Long): Pair<String, String> {
        val days = validityDays(validity)
        val months = days / 30
        return when {
            days < 30 -> days.toString() to if (days == 1L) "Day" else "Days"
            months % 12 == 0L -> (months / 12).toString() to if (months == 12L) "Year" else "Years"
            else -> months.toString() to if (months == 1L) "Month" else "Months"
        }
    }

    fun progressFor(validity: Long): Pair<String, String> = splitValidity(validity)

    /**
     * The subscription's price per month in whole rupees and the word "month", e.g. (800, "month")
     * for 9600 over 12 months, (625, "month") for 7499; a validity under a month counts as one month.
     */
    fun progressFor(subscription: AlnoLia): Pair<Int, String> {
        val months = (validityDays(subscription.validity) / 30).coerceAtLeast(1)
        return (subscription.cost.toDouble() / months).roundToInt() to "month"
    }

    fun getInfo(subscription: AlnoLia): Pair<Int, String> = progressFor(subscription)

    fun getSubscriptionProgress(subscription: AlnoLia): Pair<Int, String> = progressFor(subscription)

    /** The validity to show ("6 Months") and the date it would end if bought today. */
    fun formatValidity(validity: Long): Pair<String, String> {
        val (count, unit) = splitValidity(validity)
        val end = Date(System.currentTimeMillis() + TimeUnit.NANOSECONDS.toMillis(validity))
        return "$count $unit" to "Valid till ${SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(end)}"
    }

    /** A video length in nanoseconds as "45 min" or "1 hr 20 min". */
    fun formatDuration(duration: Long): String {
        val minutes = TimeUnit.NANOSECONDS.toMinutes(duration)
        val hours = minutes / 60
        return if (hours > 0) "$hours hr ${minutes % 60} min" else "$minutes min"
    }

    /** A class date in milliseconds as "12 Mar, 2024". */
    fun getFormattedDate(classDate: Long): String =
        SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH).format(Date(classDate))

    /**
     * The "edit your preferences" row shows once the user has given preferences and chosen exams,
     * and until the goal is bought.
     */
    fun shouldShowEditPreferences(preferences: Any?, examIds: Any?, paymentStatus: Any?): Boolean =
        isGiven(preferences) && isGiven(examIds) && paymentStatus != true && paymentStatus != "paid"

    private fun isGiven(value: Any?): Boolean = when (value) {
        null -> false
        is Collection<*> -> value.isNotEmpty()
        is Map<*, *> -> value.isNotEmpty()
        is CharSequence -> value.isNotBlank()
        is Boolean -> value
        else -> true
    }
}
