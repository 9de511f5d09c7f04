package com.dornerio.tbapp.libs

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Server time parsing and the short date strings of the goal and pass screens. */
object DateUtil {

    @JvmStatic
    fun parseServerTime(value: String?): Date? = DateUtils.parseServerDate(value)

    /** Like parseServerTime, with the current time for an empty or unreadable value. */
    @JvmStatic
    fun parseServerTimeNoNull(value: String?): Date = parseServerTime(value) ?: Date()

    /** A server time as "dd MMM yyyy", or the value itself when it cannot be parsed. */
    @JvmStatic
    fun formatDate(serverTime: String): String =
        parseServerTime(serverTime)?.let { SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(it) } ?: serverTime

    @JvmStatic
    fun addMinutesInCurrentDate(minutes: Int): Date =
        Calendar.getInstance().apply { add(Calendar.MINUTE, minutes) }.time
}
