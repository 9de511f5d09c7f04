package com.dornerio.tbapp.libs

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Times of day of scheduled classes: their end from a start and a duration, and their labels. */
object DateTimeUtils {

    /** The end of a class that starts at [startDate] and lasts [durationNanos] (server durations are in nanoseconds). */
    fun getEndTime(startDate: Date?, durationNanos: Long): Date? =
        startDate?.let { DateUtils2.addNanos(it, durationNanos) }

    /** The time of day of [date], as "02:05 PM" on the twelve-hour clock or "14:05" otherwise. */
    fun getTimeString(date: Date?, isTwelveHour: Boolean = false): String? =
        date?.let { SimpleDateFormat(if (isTwelveHour) "hh:mm a" else "HH:mm", Locale.getDefault()).format(it) }
}
