package com.dornerio.tbapp.ca_module.model

import com.dornerio.tbapp.libs.DateUtils2
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Dates of the current-affairs cards. A day is written "yy/MM/dd" in URLs and screens (slash form)
 * and "yy-MM-dd" in the server's and the database's servesOn (dash form); "yy" also reads a
 * four-digit year, so "2020-01-05" parses too.
 */
object MyDateUtils {

    const val dateFormatSlash = "yy/MM/dd"
    const val dateFormatDash = "yy-MM-dd"

    fun getDateFormatSlash(): String = dateFormatSlash

    fun getDateFormatDash(): String = dateFormatDash

    /** The card's day as shown under its text, e.g. "09 May 2023"; the raw value if it does not parse. */
    fun getCardDisplayDate(servesOn: String): String {
        val date = parse(servesOn.replace("/", "-"), dateFormatDash) ?: return servesOn
        return SimpleDateFormat("dd MMM yyyy", Locale.US).format(date)
    }

    /** Milliseconds of a server timestamp (e.g. 2015-06-09T16:07:13.464Z); throws when it does not parse. */
    fun getTimeFromTimeStamp(timeStamp: String?): Long {
        val date = timeStamp?.let { DateUtils2.parseServerTime2(it) }
            ?: throw ParseException("Unparseable timestamp: $timeStamp", 0)
        return date.time
    }

    /** The day before [date], in the same [format]. */
    fun getPreviousDate(date: String, format: String): String = shiftDays(date, format, -1)

    /** The day after a dash-form date, in dash form. */
    fun getNextUrlDate(date: String): String = shiftDays(date, dateFormatDash, 1)

    /** A date in the server's (dash) form. */
    fun javaToServerDate(date: Date): String = SimpleDateFormat(dateFormatDash, Locale.US).format(date)

    /** Today in slash form. */
    fun getCurrentDate(): String = SimpleDateFormat(dateFormatSlash, Locale.US).format(Date())

    /** A calendar day in slash form; [month] counts from 0, as in Calendar. */
    fun getDateInUrlFormat(year: Int, month: Int, day: Int): String = format(year, month, day, dateFormatSlash)

    /** A calendar day in dash form; [month] counts from 0, as in Calendar. */
    fun getDateInDashedFormat(year: Int, month: Int, day: Int): String = format(year, month, day, dateFormatDash)

    fun convertStringToDate(date: String, format: String): Date? = parse(date, format)

    /** A calendar set to [date]; today when it does not parse. */
    fun convertStringToCalendar(date: String, format: String): Calendar =
        Calendar.getInstance().apply { parse(date, format)?.let { time = it } }

    /** [date] rewritten from [fromFormat] to [toFormat]; the raw value if it does not parse. */
    fun dateFormatChange(date: String, fromFormat: String, toFormat: String): String {
        val parsed = parse(date, fromFormat) ?: return date
        return SimpleDateFormat(toFormat, Locale.US).format(parsed)
    }

    /** Orders two dash-form (or slash-form) days; unparseable values sort first. */
    fun compareDate(first: String, second: String): Int {
        val one = parse(first.replace("/", "-"), dateFormatDash)
        val two = parse(second.replace("/", "-"), dateFormatDash)
        return when {
            one == null && two == null -> 0
            one == null -> -1
            two == null -> 1
            else -> one.compareTo(two)
        }
    }

    /** True when [first] falls on a calendar day before [second]. */
    fun compareDate(first: Date, second: Date): Boolean =
        startOfDay(first).before(startOfDay(second))

    private fun shiftDays(date: String, format: String, days: Int): String {
        val parsed = parse(date, format) ?: return date
        val calendar = Calendar.getInstance().apply {
            time = parsed
            add(Calendar.DAY_OF_MONTH, days)
        }
        return SimpleDateFormat(format, Locale.US).format(calendar.time)
    }

    private fun format(year: Int, month: Int, day: Int, format: String): String {
        val calendar = Calendar.getInstance().apply {
            clear()
            set(year, month, day)
        }
        return SimpleDateFormat(format, Locale.US).format(calendar.time)
    }

    private fun startOfDay(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    private fun parse(date: String, format: String): Date? = try {
        SimpleDateFormat(format, Locale.US).apply { isLenient = false }.parse(date)
    } catch (e: ParseException) {
        null
    }
}
