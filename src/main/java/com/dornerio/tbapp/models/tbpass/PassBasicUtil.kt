package com.dornerio.tbapp.models.tbpass

import com.dornerio.tbapp.libs.AppUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** How much time a pass has left, counted from now. */
object PassBasicUtil {

    /** Whole days left until the expiry, rounded up; 0 when it has passed or is unknown. */
    @JvmStatic
    fun getPassDaysLeft(expiry: Date?): Int {
        val millisLeft = millisLeft(expiry)
        if (millisLeft <= 0) return 0
        val day = TimeUnit.DAYS.toMillis(1)
        return ((millisLeft + day - 1) / day).toInt()
    }

    /** The same for an expiry given as server time text. */
    @JvmStatic
    fun getPassDaysLeft(expiry: String?): Int = getPassDaysLeft(parse(expiry))

    /** Whole hours left until the expiry, rounded up; 0 when it has passed or is unknown. */
    @JvmStatic
    fun getPassHoursLeft(expiry: Date?): Int {
        val millisLeft = millisLeft(expiry)
        if (millisLeft <= 0) return 0
        val hour = TimeUnit.HOURS.toMillis(1)
        return ((millisLeft + hour - 1) / hour).toInt()
    }

    /** The expiry as the student reads it, e.g. "12 Mar 2025, 09:30 PM"; null when unknown. */
    @JvmStatic
    fun getDetailedExpiryDateReadable(expiry: Date?): String? =
        expiry?.let { SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(it) }

    private fun millisLeft(expiry: Date?): Long = expiry?.let { it.time - System.currentTimeMillis() } ?: 0L

    private fun parse(expiry: String?): Date? =
        if (expiry.isNullOrEmpty()) null else runCatching { AppUtils.parseServerTime(expiry) }.getOrNull()
}
