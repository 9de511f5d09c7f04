package com.dornerio.tbapp.libs

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Date parsing, arithmetic and display strings used by course, schedule and purchase screens. */
object DateUtils {

    private const val DISPLAY_DATE_PATTERN = "MMM dd, yyyy"
    private const val DEADLINE_PATTERN = "MMM dd, yyyy | hh:mm a"
    private const val NUMERIC_DATE_PATTERN = "dd-MM-yyyy"

    @JvmStatic
    fun now(): Date = Date()

    /** A server time string, or null when it is empty or cannot be parsed. */
    @JvmStatic
    fun parseServerDate(value: String?): Date? =
        value?.takeIf { it.isNotBlank() }?.let { runCatching { AppUtils.parseServerTime(it) }.getOrNull() }

    /** Parses a dd-MM-yyyy date. */
    @JvmStatic
    fun parseNumericDate(value: String): Date =
        SimpleDateFormat(NUMERIC_DATE_PATTERN, Locale.getDefault()).parse(value)
            ?: throw IllegalArgumentException("Not a dd-MM-yyyy date: $value")

    @JvmStatic
    fun startOfDay(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.time

    @JvmStatic
    fun endOfDay(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59); set(Calendar.MILLISECOND, 999)
    }.time

    @JvmStatic
    fun addDays(date: Date?, days: Int): Date? =
        date?.let { Calendar.getInstance().apply { time = it; add(Calendar.DAY_OF_MONTH, days) }.time }

    /** Whole days from [to] until [from]: positive when [from] is later, negative when earlier. */
    @JvmStatic
    fun daysBetween(from: Date, to: Date): Int = TimeUnit.MILLISECONDS.toDays(from.time - to.time).toInt()

    /** Minutes in a duration given in nanoseconds, as the server sends durations. */
    @JvmStatic
    fun parseDurationMinutes(durationNanos: Long?): Long = TimeUnit.NANOSECONDS.toMinutes(durationNanos ?: 0L)

    @JvmStatic
    fun formatDeadline(date: Date?): String =
        date?.let { SimpleDateFormat(DEADLINE_PATTERN, Locale.getDefault()).format(it) }.orEmpty()

    /** The date a validity period (in nanoseconds) that starts now runs until, e.g. "Mar 05, 2026". */
    @JvmStatic
    fun formatDisplayDate(validityNanos: Long): String =
        SimpleDateFormat(DISPLAY_DATE_PATTERN, Locale.getDefault())
            .format(Date(System.currentTimeMillis() + TimeUnit.NANOSECONDS.toMillis(validityNanos)))

    @JvmStatic
    fun formatDate(validityNanos: Long): String = formatDisplayDate(validityNanos)
}
