/*
 * Gathers stateless date and time helpers in a companion object. They format Date values with
 * SimpleDateFormat patterns, parse server timestamps and local strings, shift dates by days,
 * minutes or seconds through Calendar, and measure gaps between instants. Most string-based
 * helpers first turn a server time into a Date through parseServerTime from AppUtils and then
 * format it, so they share that parser's rules; parseServerTime2 is a separate local parser that
 * only timeSince uses. Each call builds its own Calendar and formatter, and the only mutable
 * shared field, serverTimeOffset, is not read by any method here.
 */
package com.dornerio.tbapp.libs

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.text.TextUtils
import com.dornerio.tbapp.libs.AppUtils.formatDayMonthYear as getDateInDayMonthYear
import com.dornerio.tbapp.libs.AppUtils.daysBetween as getDaysDifference
import com.dornerio.tbapp.libs.AppUtils.hoursBetween as getHoursDifference
import com.dornerio.tbapp.libs.AppUtils.formatDateLocale as getReadableDateString
import com.dornerio.tbapp.libs.AppUtils.formatLongDateTime as getTimeInDayDateTimeFormat
import com.dornerio.tbapp.libs.AppUtils.millisBetweenNonNegative
import com.dornerio.tbapp.libs.AppUtils.minutesBetween
import com.dornerio.tbapp.libs.AppUtils.parseServerTime
import com.dornerio.tbapp.libs.AppUtils.toRFC3339
import com.dornerio.tbapp.resource_module.R
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.absoluteValue

class DateUtils2 {
    companion object {
        /**
         * getDisplayDatePattern returns this same value for callers that prefer a method.
         */
        @JvmField val displayDatePattern: String = "MMM dd, yyyy"
        /**
         * Shared by parseAndFormatFullDate and parseNumericDate: a two-digit day, a two-digit
         * month and a four-digit year, separated by hyphens.
         */
        private const val DAY_MONTH_YEAR_PATTERN: String = "dd-MM-yyyy"
        /** Server clock minus device clock, in milliseconds (0 until a server time is known). */
        var serverTimeOffset: Long = 0L
        /**
         * Mutates the calendar it is given and returns its time. The calendars in
         * formatRelativeLabel therefore stay at 23:59:59.999 after being passed here.
         */
        private fun setEndOfDay(calendar: Calendar): Date {
            calendar[Calendar.HOUR_OF_DAY] = 23
            calendar[Calendar.MINUTE] = 59
            calendar[Calendar.SECOND] = 59
            calendar[Calendar.MILLISECOND] = 999
            return calendar.time
        }
        /**
         * Matches only English three-letter abbreviations, exactly and case-sensitively, so "jan"
         * or "January" fall through to the sentinel.
         */
        private fun monthNumber(month:String):String{
            when(month){
                "Jan"->return "01"
                "Feb"->return "02"
                "Mar"->return "03"
                "Apr"->return "04"
                "May"->return "05"
                "Jun"->return "06"
                "Jul"->return "07"
                "Aug"->return "08"
                "Sep"->return "09"
                "Oct"->return "10"
                "Nov"->return "11"
                "Dec"->return "12"
            }
            // toIsoDate places this value unchanged in the middle of its result.
            return "-1"
        }
        /**
         * Mutates the calendar in place, like setEndOfDay, and returns midnight of the same day in
         * the calendar's zone.
         */
        private fun setStartOfDay(calendar: Calendar): Date {
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            return calendar.time
        }

        /**
         * parseDate returns null only for an empty string, and that case gives "" here. Any other
         * input yields the short weekday of whatever parseDate returns.
         */
        fun parseDayOfWeek(dateString: String, format: String): String {
            val d = parseDate(dateString, format)
            d?.let {
                return getShortWeekday(it)
            }
            return ""
        }

        /**
         * Pattern "E" gives the abbreviated weekday in the device's default locale, e.g. "Mon" in
         * English.
         */
        fun getShortWeekday(date: Date): String {
            try {
                val sdf = SimpleDateFormat("E")
                return sdf.format(date)
            } catch (e: Exception) {
                return ""
            }
        }

        /**
         * The argument order does not matter, because the earlier instant is always subtracted
         * from the later one. The result is therefore never negative.
         */
        fun daysBetween(date1: Date, date2: Date): Int {
            val earlier: Date?
            val later: Date?
            when {
                date1.time > date2.time -> {
                    earlier = date2
                    later = date1
                }
                date1.time == date2.time || date1.time < date2.time -> {
                    earlier = date1
                    later = date2
                }
                else -> {
                    earlier = null
                    later = null
                }
            }
            return if (earlier != null && later != null) {
                val difference = later.time - earlier.time
                // 1000*60*60*24 is 86,400,000, which fits in an Int. Division truncates, so a gap
                // of 47 hours gives 1 day.
                val daysBetween = difference / (1000 * 60 * 60 * 24)
                daysBetween.toInt()
            } else {
                Int.MIN_VALUE
            }
        }

        /** A pass validity (in nanoseconds, as the server sends it) in whole days. */
        fun getDaysFromValidity(validity: Long): Int = millisToDays(validity)

        /**
         * Same result as getDaysFromValidity and formatValidity; all three delegate to
         * millisToDays.
         */
        fun validityInDays(validity: Long): Int = millisToDays(validity)

        /** A validity in nanoseconds as its number of days, e.g. "30". */
        fun formatValidity(validity: Long): String = millisToDays(validity).toString()

        /**
         * The two divisions together divide by 86,400,000,000,000, the nanoseconds in a day. For
         * 30 days of nanoseconds, 2,592,000,000,000,000 / 86,400,000 = 30,000,000, and then /
         * 1,000,000 = 30. The first quotient is narrowed to Int before the second division, so
         * inputs hold only while that quotient fits in an Int.
         */
        fun millisToDays(m: Long): Int {
            return (m / (1000 * 60 * 60 * 24)).toInt() / 1000000
        }

        /**
         * Splits the signed gap into days, hours, minutes and seconds by successive division and
         * remainder. The print calls only echo these parts to standard output.
         */
        fun formatDuration(startDate: Date, endDate: Date): String {
            //milliseconds
            var different = endDate.time - startDate.time
            System.out.println("startDate : $startDate")
            System.out.println("endDate : $endDate")
            System.out.println("different : $different")
            val secondsInMilli: Long = 1000
            val minutesInMilli = secondsInMilli * 60
            val hoursInMilli = minutesInMilli * 60
            val daysInMilli = hoursInMilli * 24
            val elapsedDays = different / daysInMilli
            different = different % daysInMilli
            val elapsedHours = different / hoursInMilli
            different %= hoursInMilli
            val elapsedMinutes = different / minutesInMilli
            different %= minutesInMilli
            val elapsedSeconds = different / secondsInMilli
            System.out.printf(
                "%d days, %d hours, %d minutes, %d seconds%n",
                elapsedDays,
                elapsedHours, elapsedMinutes, elapsedSeconds
            )
            var result = ""
            // Zero days and hours are dropped instead of padded, so 65 seconds gives "01:05";
            // minutes are kept once there are hours, so 1 hour exactly gives "01:00:00".
            if (elapsedDays > 0)
                // The day count is written without padding and starts the string. For example, 1
                // day 2 hours 3 minutes 4 seconds gives "1:02:03:04".
                result = "$elapsedDays:"
            if (elapsedHours > 0) {
                if (elapsedHours >= 10)
                    result += "$elapsedHours:"
                else
                    result += "0$elapsedHours:"
            }
            if (elapsedMinutes > 0 || elapsedHours > 0) {
                if (elapsedMinutes >= 10)
                    result += "$elapsedMinutes:"
                else
                    result += "0$elapsedMinutes:"
            }

            // Seconds are always zero-padded to two digits, so 5 seconds alone gives "05".
            if (elapsedSeconds >= 0)
                if (elapsedSeconds >= 10)
                    result += "$elapsedSeconds"
                else
                    result += "0$elapsedSeconds"
            return result
        }

        /**
         * The offset is divided by milliseconds per day and then by 1,000,000, as in millisToDays,
         * so it is read as nanoseconds. Under 30 days, the n_days text gets {period} replaced by
         * the count. At 30 days or more, n_month is used with whole months from truncating
         * division: 59 days gives 1 and 60 gives 2.
         */
        fun formatPeriod(offsetMillis: Long,context: Context):String{
            val validityDays = offsetMillis / (1000 * 60 * 60 * 24) / 1000000
            return if(validityDays < 30){
                val  remaining_days: String = context.getString(R.string.n_days)
                remaining_days.replace("{period}",validityDays.toString())
            }
            else if(validityDays == 30L) {
                val remaining_days: String = context.getString(R.string.n_month)
                remaining_days.replace("{period}", "1")
            }
            else  {
                val remaining_days: String = context.getString(R.string.n_month)
                remaining_days.replace("{period}",(validityDays/30).toString())
            }
        }

        /**
         * TimeUnit.convert truncates toward zero, so 119 seconds expressed in nanoseconds gives 1
         * minute.
         */
        fun nanosToMinutes(nanos: Long): Int {
            return TimeUnit.MINUTES.convert(nanos, TimeUnit.NANOSECONDS).toInt()
        }
        /**
         * Works on a fresh Calendar in the default time zone, so it returns the local end of day
         * and leaves the caller's objects untouched.
         */
        fun endOfDay(date: Date): Date {
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar[Calendar.HOUR_OF_DAY] = 23
            calendar[Calendar.MINUTE] = 59
            calendar[Calendar.SECOND] = 59
            calendar[Calendar.MILLISECOND] = 999
            return calendar.time
        }

        /**
         * Goes through addMinutes, which drops any part below a whole minute. For example, 90
         * seconds of nanoseconds adds 1 minute.
         */
        fun addNanos(startDate: Date, nanos: Long): Date {
            return addMinutes(startDate, nanos, TimeUnit.NANOSECONDS)
        }

        fun getDisplayDatePattern(): String {
            return displayDatePattern
        }

        /**
         * Calendar.add rolls over months and years and accepts negative values. Subtracting 1 from
         * the first of a month therefore lands on the last day of the previous month.
         */
        fun addDays(currentDate: Date, days: Int): Date {
            val cal = Calendar.getInstance()
            cal.time = currentDate
            cal.add(Calendar.DAY_OF_MONTH, days)
            return cal.time
        }
        /**
         * Hours do not wrap at 24. Minutes and seconds are the remainders after whole hours and
         * whole minutes are removed. For example, 3,725,000 ms gives "01 : 02 : 05".
         */
        fun formatHms(millis: Long): String {
            return String.format(
                "%02d : %02d : %02d",
                TimeUnit.MILLISECONDS.toHours(millis),
                TimeUnit.MILLISECONDS.toMinutes(millis) -
                        TimeUnit.HOURS.toMinutes(
                            TimeUnit.MILLISECONDS.toHours(
                                millis
                            )
                        ),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(
                            TimeUnit.MILLISECONDS.toMinutes(
                                millis
                            )
                        )
            )

        }

        /**
         * Uses the same split as formatHms but returns numbers. For example, 90,061,000 ms gives
         * (25, 1, 1), because hours are not folded into days.
         */
        fun toHoursMinutesSeconds(timeInMillis: Long): Triple<Long, Long, Long> {
            return Triple(TimeUnit.MILLISECONDS.toHours(timeInMillis),
                    TimeUnit.MILLISECONDS.toMinutes(timeInMillis) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(timeInMillis)),
                    TimeUnit.MILLISECONDS.toSeconds(timeInMillis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(timeInMillis)),
            )
        }

        /**
         * The result is signed and truncated toward zero; 3,600,000 is the number of milliseconds
         * in an hour. An endDate 90 minutes before startDate gives -1.
         */
        fun hoursBetween(startDate: Date, endDate: Date): Int {
            val timeDiff = (endDate.time - startDate.time) / 3600000
            return timeDiff.toInt()
        }
        /**
         * Uses a 24-hour clock with the default locale and time zone.
         */
        fun formatDateTime(date: Date): String {
            return try {
                val sdf = SimpleDateFormat("MMM dd, yyyy HH:mm:ss")
                sdf.format(date)
            } catch (e: Exception) {
                ""
            }
        }
        /**
         * Uses a 12-hour clock with an AM/PM marker and no year.
         */
        fun formatShortDateTime(date: Date): String {
            return try {
                val sdf = SimpleDateFormat("MMM dd hh:mm aaa")
                sdf.format(date)
            } catch (e: Exception) {
                ""
            }
        }
        /** The date strip's scroll label, e.g. "09 Jan". */
        fun formatScrollDate(date: Date): String = SimpleDateFormat("dd MMM", Locale.US).format(date)

        /** The month label of the date strip, e.g. "January 2015". */
        fun formatMonth(date: Date): String = SimpleDateFormat("MMMM yyyy", Locale.US).format(date)

        /** The picked date's label, e.g. "Fri, 09 Jan". */
        fun formatSelectedDate(date: Date): String = SimpleDateFormat("EEE, dd MMM", Locale.US).format(date)

        /**
         * Uses the default locale, so the month abbreviation follows the device language.
         */
        fun formatMonthYear(date: Date): String {
            return try {
                val sdf = SimpleDateFormat("MMM, yyyy")
                sdf.format(date)
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * Locale.ENGLISH keeps abbreviations such as "Jan" whatever the device language is; these
         * are the forms monthNumber recognizes.
         */
        fun formatMonthAbbrev(date: Date): String {
            return try {
                val sdf = SimpleDateFormat("MMM", Locale.ENGLISH)
                sdf.format(date)
            } catch (e: Exception) {
                ""
            }
        }

        /** The day of [date] as "dd MMM yyyy", e.g. "09 Jan 2015". */
        fun formatDate(date: Date): String = SimpleDateFormat("dd MMM yyyy", Locale.US).format(date)

        /** The date as digits, e.g. 2024-01-31, the form the schedule endpoints take. */
        fun formatNumericDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)

        /** The day of a server time as "dd MMM yyyy"; null when it cannot be read. */
        fun formatDate(date: String?): String? {
            // If parseServerTime gives null, that null is returned straight to the caller.
            val parsedDate = parseServerTime(date) ?: return null
            return formatDate(parsedDate)
        }

        /** A server time in [format]; null when it cannot be read. */
        fun formatDate(date: String?, format: String): String? {
            // The pattern is applied in Locale.US, so month and weekday names are English.
            val parsedDate = parseServerTime(date) ?: return null
            return SimpleDateFormat(format, Locale.US).format(parsedDate)
        }

        /**
         * Unlike formatDate(String?, String), this returns "" rather than null. It also catches
         * any exception from a bad pattern or from the parser.
         */
        fun formatDateString(date: String, format: String): String {
            try {
                val sdf = SimpleDateFormat(format, Locale.US)
                val parsedDate = parseServerTime(date) ?: return ""
                return sdf.format(parsedDate)
            } catch (e: Exception) {
                return ""
            }
        }

        /**
         * Returns the four-digit year only when it differs from the current year, earlier or
         * later. formatFullDate uses this to leave the current year out. An empty result from
         * formatYear also gives "".
         */
        fun getYearIfNotCurrent(startDate: Date): String {
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            val year = formatYear(startDate)
            if (year.isNotEmpty() && (year.toInt() > currentYear || year.toInt() < currentYear))
                return "$year"
            return ""
        }

        /**
         * Returns local midnight on a fresh Calendar, without touching the caller's objects.
         */
        fun startOfDay(date: Date): Date {
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            return calendar.time
        }

        /**
         * The substrings assume getDateInDayMonthYear writes the day at positions 0-1, a
         * three-letter month at 3-5 and a four-digit year at 7-10, each after a one-character
         * separator. The parts are then rejoined as year-month-day, with the month turned into
         * digits by monthNumber.
         */
        fun toIsoDate(time: String):String{
            val date=getDateInDayMonthYear(parseServerTime(time))
            val day:String=date.substring(0..1)
            val month:String=date.substring(3..5)
            val year:String=date.substring(7..10)
            val mon:String= monthNumber(month)
            return "$year-$mon-$day"
        }
        /**
         * The pattern prints the full weekday and an abbreviated month in the device's default
         * locale.
         */
        fun formatLongDate(date: String?): String {
            val parsedDate: Date = parseServerTime(date)
            return SimpleDateFormat("EEEE, MMM dd, yyyy").format(parsedDate)
        }

        /**
         * A negative min moves back in time. Calendar.add carries overflow across hours and days.
         */
        fun nowPlusMinutes(min: Int): Date {
            val cal = Calendar.getInstance()
            cal.time = now()
            cal.add(Calendar.MINUTE, min)
            return cal.time
        }

        /**
         * Both strings go through parseServerTime, and the gap comes from AppUtils'
         * millisBetweenNonNegative, with start first and current second.
         */
        fun timeDifference(startTime:String,curTime:String):Long{
            return millisBetweenNonNegative(parseServerTime(startTime),parseServerTime(curTime))
        }

        /** -1, 0 or 1 as [date1] is before, the same as or after [date2]. */
        fun compareDates(date1: Date, date2: Date): Int = date1.compareTo(date2)

        /**
         * offsetNanos is read in timeUnit, not always in nanoseconds. It is converted to whole
         * minutes, truncating, and narrowed to Int. For example, addMinutes(d, 2, TimeUnit.HOURS)
         * adds 120 minutes.
         */
        fun addMinutes(initialTime: Date, offsetNanos: Long, timeUnit: TimeUnit): Date {
            val minutes = TimeUnit.MINUTES.convert(offsetNanos,timeUnit)
            val calendar = Calendar.getInstance()
            calendar.time = initialTime
            calendar.add(Calendar.MINUTE, minutes.toInt())
            return calendar.time
        }

        /*
        * Format time given the date
        */
        @Throws(ParseException::class)
        fun formatTime12(dateString: String): String {
            // Only ParseException is caught; in that case the stack trace is printed and "" is
            // returned. "hh:mm a" prints 12-hour time with a marker, e.g. "04:07 PM".
            return try {
                val date = parseServerTime(dateString)
                SimpleDateFormat("hh:mm a").format(date)
            } catch (e: ParseException) {
                e.printStackTrace()
                ""
            }
        }
        /**
         * Add to a date the given duration, in whole seconds
         */
        fun addSeconds(initialTime: Date, offsetNanos: Long, timeUnit: TimeUnit): Date {
            // The value is converted from timeUnit to whole seconds, truncating. For example,
            // 1,500 milliseconds adds 1 second.
            val seconds = TimeUnit.SECONDS.convert(offsetNanos,timeUnit)
            val calendar = Calendar.getInstance()
            calendar.time = initialTime
            calendar.add(Calendar.SECOND, seconds.toInt())
            return calendar.time
        }

        /**
         * 4-digit year, e.g., "2015"
         */
        fun formatYear(date: Date): String {
            // Formats in the default locale and time zone.
            return try {
                val sdf = SimpleDateFormat("yyyy")
                sdf.format(date)
            } catch (e: Exception) {
                ""
            }
        }

        /**
         * Returns a new Calendar in the default time zone, set to the given instant.
         */
        fun getCalendar(date: Date): Calendar {
            val cal = Calendar.getInstance()
            cal.time = date
            return cal
        }

        /*
       * check is dates in the same day
       * */
        fun isSameDay(date1: Date,date2:Date): Boolean {
            // Compares year and day-of-year in the default time zone. Two instants hours apart
            // count as the same day if they fall on the same local calendar day.
            val dateTimeCal = Calendar.getInstance()
            val dateCal = Calendar.getInstance()
            dateTimeCal.time = date1
            dateCal.time = date2
            return dateTimeCal.get(Calendar.DAY_OF_YEAR) == dateCal.get(Calendar.DAY_OF_YEAR) &&
                    dateTimeCal.get(Calendar.YEAR) == dateCal.get(Calendar.YEAR)
        }
        /**
         * Format date-time relative to today, tomorrow, or yesterday
         */
        @Throws(ParseException::class)
        fun formatRelativeDate(resources: Resources, dateString: String): String {

            // Yesterday and tomorrow are built with Calendar.add, so comparing year and
            // day-of-year still works across a year boundary. Dates outside these three days, and
            // parse failures, fall back to getTimeInDayDateTimeFormat applied to the original
            // string.
            return try {
                val date = parseServerTime(dateString)
                val today = Calendar.getInstance()
                val cal = getCalendar(date)
                val tomorrow = Calendar.getInstance()
                val yesterday = Calendar.getInstance()
                yesterday.add(Calendar.DATE, -1)
                tomorrow.add(Calendar.DATE, 1)

                // Output format is e.g., 12:00 p.m.
                val sdf = SimpleDateFormat("hh:mm a")
                // Each matching branch joins a string resource prefix with the 12-hour time of the
                // parsed date.
                if (today.get(Calendar.YEAR) == cal.get(Calendar.YEAR) &&
                    cal.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)
                ) { resources.getString(R.string.today_space) + sdf.format(date) }
                else if (cal.get(Calendar.YEAR) == yesterday.get(Calendar.YEAR) &&
                    cal.get(Calendar.DAY_OF_YEAR) == yesterday.get(Calendar.DAY_OF_YEAR) ) {

                    "${resources.getString(R.string.yesterday_space)}${sdf.format(date)}"
                }
                else if (cal.get(Calendar.YEAR) == tomorrow.get(Calendar.YEAR) &&
                    cal.get(Calendar.DAY_OF_YEAR) == tomorrow.get(Calendar.DAY_OF_YEAR) ) {
                    "${resources.getString(R.string.tomorrow_space)}${sdf.format(date)}"
                }
                else getTimeInDayDateTimeFormat(dateString)
            } catch (e: ParseException) {
                e.printStackTrace()
                // The ParseException path gives the same fallback output as a date that is not
                // yesterday, today or tomorrow.
                getTimeInDayDateTimeFormat(dateString)
            }
        }

        /**
         * Today's day, month and year are cut from a "dd/MM/yyyy HH:mm:ss" rendering at positions
         * 0-1, 3-4 and 6-9. The check is a text match, so the arguments must be zero-padded, e.g.
         * "05" and not "5".
         */
        fun isToday(date: String,month: String,year: String): Boolean {
            val dateFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
            val now = Date()
            val currentDate = dateFormat.format(now).toString().substring(3..4)
            val currentDay = dateFormat.format(now).toString().substring(0..1)
            val currentYear = dateFormat.format(now).toString().substring(6..9)
            if((date ==currentDay && month== currentDate && year== currentYear)) return true
            return false

        }



        fun timeAgo(resources: Resources, announcementDate: Date): String {
            // Picks a unit from the minute gap: under 60 prints minutes, under 1,440 (one day)
            // prints hours, and under 10,080 (one week) prints days. Any larger gap prints a "MMM
            // dd, yyyy" date.
            val diffMinutes: Int = minutesBetween(Date(), announcementDate)
            return when {
                diffMinutes < 60 -> "$diffMinutes ${resources.getString(R.string.space_mins_ago)}"
                diffMinutes < 1440 -> "${getHoursDifference(Date(), announcementDate)}${resources.getString(R.string.space_hours_ago)}"
                diffMinutes < 1440 * 7 -> "${getDaysDifference(Date(), announcementDate)}${resources.getString(R.string.space_days_ago)}"
                else -> getReadableDateString(announcementDate, "MMM dd, yyyy")
            }
        }

        /**
         * The time zone is set explicitly to the device default. An invalid pattern throws
         * IllegalArgumentException, which is caught so that "" is returned.
         */
        fun formatMillis(millis: Long, requiredFormat: String): String {
            return try {
                val sdf = SimpleDateFormat(requiredFormat, Locale.getDefault())
                sdf.timeZone = TimeZone.getDefault()
                sdf.format(Date(millis))
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * Returns the full weekday name in the device's default locale.
         */
        fun getDayOfWeek(date: Date): String {
            try {
                val sdf = SimpleDateFormat("EEEE")
                return sdf.format(date)
            } catch (e: Exception) {
                return ""
            }
        }



        /**
         * Parse time formatted for server (UTC, GMT, Zulu)
         */
        @SuppressLint("SimpleDateFormat")
        fun parseServerTime2(time: String): Date? {

            // The zero-time string is mapped to the epoch instant, Date(0), before any pattern is
            // chosen.
            if (time == "0001-01-01T00:00:00Z") {
                val date = Date(0)
                return date
            }

            // The pattern is chosen from two checks: whether the string ends in Z, and whether it
            // contains a dot, which marks milliseconds.
            var dateFormat: SimpleDateFormat

            // Parse time formatted in zulu format (UTC, GMT)
            if(time.endsWith("Z")) {
                if(time.contains("."))
                {
                    // e.g., 2015-06-09T16:07:13.464Z
                    dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")

                }
                else
                {
                    // e.g., 2015-06-09T16:07:13Z
                    dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
                }

                // Only the Z forms are read in GMT. Strings without Z are parsed in the device's
                // time zone.
                dateFormat.timeZone = TimeZone.getTimeZone("GMT")
            }

                //  Parse time formatted in ISO 8601 format
            else
            {
                if(time.contains("."))
                {
                    // e.g., 2015-06-09T16:07:13.464
                    dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
                }
                else
                {
                    // e.g., 2015-06-09T16:07:13
                    dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                }
            }

            // A ParseException falls through to the null return at the end.
            try {
                val date = dateFormat.parse(time)
                return date
            } catch (e: ParseException) {

                if (time.compareTo("0001-01-01T00:00:00Z") != 0)  {
                }
            }

            return null
        }

        fun now(): Date {
            return Date()
        }

        /**
         * Parse local date-time
         */
        fun parseDateTime(datetime: String?): Date? {
            // Expected format is e.g., 2015-5-27 5:30:45
            if (datetime != null && !TextUtils.isEmpty(datetime)) {
                // Single-letter M, d and H accept one or two digits, so both "5" and "05" parse. A
                // ParseException is swallowed and gives null, as do null and empty input.
                val dateFormat: DateFormat = SimpleDateFormat("yyyy-M-d H:mm:ss")
                try {
                    return dateFormat.parse(datetime)
                } catch (ignored: ParseException) {
                }
            }
            return null
        }

        /**
         * GMT time (UTC time) is the same as UTC millis since 1970
         */
        fun currentGmtMillis(): Long {
            // Calendar.timeInMillis is epoch milliseconds whatever the calendar's zone, so the GMT
            // calendar only fixes the zone and not the value.
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
            return calendar.timeInMillis
        }

        /**
         * Uses the same breakdown as formatDuration but only prints to standard output and returns
         * nothing.
         */
        fun logDifference(startDate: Date, endDate: Date) {
            //milliseconds
            var different = endDate.time - startDate.time
            System.out.println("startDate : $startDate")
            System.out.println("endDate : $endDate")
            System.out.println("different : $different")
            val secondsInMilli: Long = 1000
            val minutesInMilli = secondsInMilli * 60
            val hoursInMilli = minutesInMilli * 60
            val daysInMilli = hoursInMilli * 24
            val elapsedDays = different / daysInMilli
            different = different % daysInMilli
            val elapsedHours = different / hoursInMilli
            different %= hoursInMilli
            val elapsedMinutes = different / minutesInMilli
            different %= minutesInMilli
            val elapsedSeconds = different / secondsInMilli
            System.out.printf(
                "%d days, %d hours, %d minutes, %d seconds%n",
                elapsedDays,
                elapsedHours, elapsedMinutes, elapsedSeconds
            )
        }
        /**
         * isDate picks the pattern. True gives month and day with a trailing space; false gives a
         * leading space, month, day, a pipe and a 12-hour time, all in Locale.US.
         */
        fun formatDateShort(date:String,isDate:Boolean):String{
            val dateFormat = SimpleDateFormat(if (isDate) "MMM dd " else " MMM dd | hh:mm a", Locale.US)
            val parsedDate = parseServerTime(date) ?: return ""
            return dateFormat.format(parsedDate)
        }
        /**
         * Parses with parseServerTime2, not parseServerTime. Null input or text that cannot be
         * parsed returns "" before any comparison.
         */
        fun timeSince(timeTemp: String?): String {
            val time: Long?
            time = timeTemp?.let { parseServerTime2(it) }?.time ?: return ""
            val now = System.currentTimeMillis()

            // Each instant is floored to whole days, hours, minutes and seconds since the epoch.
            // The tests below therefore compare counts of UTC units, not local calendar days.
            val days1 = TimeUnit.MILLISECONDS.toDays(time!!)
            val hours1 = TimeUnit.MILLISECONDS.toHours(time)
            val minutes1 = TimeUnit.MILLISECONDS.toMinutes(time)
            val seconds1 = TimeUnit.MILLISECONDS.toSeconds(time)

            val days2 = TimeUnit.MILLISECONDS.toDays(now)
            val hours2 = TimeUnit.MILLISECONDS.toHours(now)
            val minutes2 = TimeUnit.MILLISECONDS.toMinutes(now)
            val seconds2 = TimeUnit.MILLISECONDS.toSeconds(now)

            // The first matching tier wins: its unit count changed, and the next smaller unit
            // differs by more than one full unit. Because counts are floored, 25 hours gives "1 d"
            // or "2 d" depending on where day boundaries fall. A gap of 45 seconds gives "45
            // secs".
            return when {
                days2 != days1 && (hours2 - hours1) > 23 -> "${(days2 - days1)} d"
                hours2 != hours1 && (minutes2 - minutes1) > 59 -> "${(hours2 - hours1)} hrs"
                minutes2 != minutes1 && (seconds2 - seconds1) > 59 -> "${(minutes2 - minutes1)} mins"
                // A future time fails every positive-difference test above, so it reaches this
                // branch and is reported as an absolute count of seconds.
                seconds2 != seconds1 -> "${((seconds2 - seconds1).absoluteValue)} secs"
                else -> ""
            }
        }
        /**
         * Prints day, short month, short weekday and 12-hour time in Locale.US.
         */
        fun formatDateWithWeekday(date:String): String {
            val dateFormat = SimpleDateFormat("dd MMM, EEE, hh:mm a", Locale.US)
            val parsedDate = parseServerTime(date) ?: return ""
            return dateFormat.format(parsedDate)
        }
        /**
         * Returns true only if the start is strictly later than the end shifted by after
         * nanoseconds, which addNanos rounds down to whole minutes. An equal time returns false.
         */
        fun isStartAfter(startTime:String,endTime:String,after:Long):Boolean{
            val time1: Date = parseServerTime(startTime)
            val time2: Date = parseServerTime(endTime)
            if(time1.after(addNanos(time2, after))) return true
            return false
        }
        /**
         * endDate comes first in the arguments. The result counts whole days and rounds any
         * leftover time up.
         */
        fun daysBetweenRoundedUp(endDate: Date, startDate: Date): Int {
            val diff = endDate.time - startDate.time
            // A zero or negative gap returns 0 before the decimal trick below.
            if (diff <= 0L) return 0
            val secondsInMilli: Long = 1000
            val minutesInMilli = secondsInMilli * 60
            val hoursInMilli = minutesInMilli * 60
            val daysInMilli = hoursInMilli * 24

            val elapsedDays = diff / daysInMilli
            // The leftover is rounded up to a whole hour, so 2 days 4 hours 1 minute gives 5
            // hours.
            val elapsedHours = (diff % daysInMilli + hoursInMilli - 1) / hoursInMilli
            // Days and leftover hours are joined as a decimal string, so 2 days 5 hours becomes
            // "2.5" and rounds up to 3. Hours are read as tenths and rounded up, and no leftover gives
            // "2.0", which stays 2; a 10-23 hour remainder such as "2.15" also rounds up to 3.
            val count = "$elapsedDays.$elapsedHours"
            return Math.ceil(count.toDouble()).toInt()
        }
        /**
         * referenceDate only decides whether the past branch is taken. Yesterday, today and
         * tomorrow are all measured from the device's current time.
         */
        fun formatRelativeLabel(
            dateToCheck: Date,
            referenceDate: Date = Date(),
            is12HR: Boolean = false,
        ): String {

            return try {
                val today = Calendar.getInstance()

                val tomorrow = Calendar.getInstance()
                tomorrow.add(Calendar.DAY_OF_YEAR, 1) // Set the date to tomorrow

                val yesterday = Calendar.getInstance()
                yesterday.add(Calendar.DAY_OF_YEAR, -1) // Set the date to yesterday

                // Output format is e.g., Today, 12:00
                val todayFormat = SimpleDateFormat(if (is12HR) "'Today', hh:mm a" else "'Today', HH:mm", Locale.getDefault())
                // is12HR switches every pattern between "hh:mm a" and "HH:mm". The label words are
                // quoted literals, so they are not translated by the locale.
                val tomorrowFormat = SimpleDateFormat(if (is12HR) "'Tomorrow', hh:mm a" else "'Tomorrow', HH:mm", Locale.getDefault())
                // The 12-hour date pattern uses a short month, while the 24-hour one uses the full
                // month name. The 12-hour patterns print AM or PM.
                val dateFormat = SimpleDateFormat(if (is12HR) "dd MMM, hh:mm a" else "dd MMMM, HH:mm", Locale.getDefault())
                val yesterdayFormat = SimpleDateFormat(if (is12HR) "'Yesterday', hh:mm a" else "'Yesterday', HH:mm", Locale.getDefault())
                when {
                    dateToCheck.before(referenceDate) -> {
                        when {
                            // setStartOfDay mutates yesterday before setEndOfDay reuses it. Both
                            // change only time-of-day fields, so the calendar stays on yesterday's
                            // date.
                            dateToCheck.before(setStartOfDay(yesterday)) -> dateFormat.format(dateToCheck)
                            dateToCheck.before(setEndOfDay(yesterday)) -> yesterdayFormat.format(dateToCheck)
                            else -> todayFormat.format(dateToCheck)
                        }
                    }
                    // Dates not before referenceDate are checked against the end of today and then
                    // the end of tomorrow. Anything later gets the plain date format.
                    dateToCheck.before(setEndOfDay(today)) -> todayFormat.format(dateToCheck)
                    dateToCheck.before(setEndOfDay(tomorrow)) -> tomorrowFormat.format(dateToCheck) // Use tomorrowFormat here
                    else -> dateFormat.format(dateToCheck)
                }

            } catch (e: Exception) {
                e.printStackTrace() // Print the exception for debugging purposes
                ""  // Return an empty string in case of an error
            }
        }

        /**
         * Empty input returns null. The pattern is applied in the default locale and time zone.
         */
        fun parseDate(dateString: String, format: String): Date? {
            if (dateString.isEmpty()) return null
            return try {
                val dateFormat = SimpleDateFormat(format)
                dateFormat.parse(dateString)
            } catch (e: Exception) {
                Date()
            }
        }

        /**
         * A ParseException from the "dd-MM-yyyy" parse is not caught here and reaches the caller.
         */
        fun parseAndFormatFullDate(string: String): String {
            val d2 = SimpleDateFormat(DAY_MONTH_YEAR_PATTERN).parse(string)
            return formatFullDate(d2)
        }

        /**
         * With the two-digit "yy" pattern, SimpleDateFormat places the year within 80 years before
         * and 20 years after the moment the formatter was created.
         */
        fun parseShortDate(dateString: String): Date? {
            if (dateString.isEmpty()) return null
            return try {
                val dateFormat = SimpleDateFormat("yy/MM/dd")
                dateFormat.parse(dateString)
            } catch (e: Exception) {
                Date()
            }
        }

        /**
         * Parses a dd-MM-yyyy formatted date
         */
        fun parseNumericDate(string: String): Date {
            // Has no catch, so text that does not match throws ParseException to the caller.
            val d2 = SimpleDateFormat(DAY_MONTH_YEAR_PATTERN).parse(string)
            return d2
        }
        /**
         * Prints day, short month and full weekday in the default locale.
         */
        fun formatDayMonthWeekday(date: Date): String {
            try {
                val sdf = SimpleDateFormat("dd MMM, EEEE")
                return sdf.format(date)
            } catch (e: Exception) {
                return ""
            }
        }
        /**
         * Prints day and short month in the default locale.
         */
        fun formatDayMonth(date: Date): String {
            try {
                val sdf = SimpleDateFormat("dd MMM")
                return sdf.format(date)
            } catch (e: Exception) {
                return ""
            }
        }
        /**
         * Returns "" when the server time cannot be parsed, not null.
         */
        fun formatDayMonthYear(date: String): String {
            val dateFormat = SimpleDateFormat("dd MMM, yyyy", Locale.US)
            val parsedDate = parseServerTime(date) ?: return ""
            return dateFormat.format(parsedDate)
        }
        fun formatDayMonthShortYear(date: String): String {
            // The doubled quote writes a literal apostrophe, so the year prints as an apostrophe
            // followed by two digits.
            val dateFormat = SimpleDateFormat("dd MMM'' yy", Locale.US)
            val parsedDate = parseServerTime(date) ?: return ""
            return dateFormat.format(parsedDate)
        }
        /**
         * Wraps AppUtils' toRFC3339 and turns any exception into "".
         */
        fun toRfc3339(date: Date): String {
            return try {
                toRFC3339(date)
            }catch (e: Exception) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * Suffix rules: 1, 21 and 31 take "st"; 2 and 22 take "nd"; 3 and 23 take "rd"; every
         * other day, including 11, 12 and 13, takes "th". The trailing space lets ordinalDayMonth
         * append the month directly, e.g. "22nd Jan".
         */
        fun ordinalDay(date: Date): String {
            var result = getReadableDateString(date, "d")
            val day = result.toInt()
            result += when (day) {
                1, 21, 31 -> {
                    "st "
                }
                2, 22 -> {
                    "nd "
                }
                3, 23 -> {
                    "rd "
                }
                else -> {
                    "th "
                }
            }
            return result
        }
        fun formatFullDate(startDate: Date): String {
            // Joins the ordinal day and month, ", ", the year only if it is not the current year,
            // a space, and the full weekday. In the current year the year slot is empty, so the
            // comma is followed by two spaces.
            val dateString = ordinalDayMonth(startDate) + ", " + getYearIfNotCurrent(startDate) + " " + getDayOfWeek(startDate)
            return dateString
        }
        fun ordinalDayMonth(startDate:Date):String{
            return ordinalDay(startDate) + getReadableDateString(startDate, "MMM")
        }
        /**
         * Unlike formatFullDate, this always appends the year, read from a Calendar in the default
         * time zone.
         */
        fun ordinalDayMonthYear(date: Date): String {
            var result = ordinalDayMonth(date)
            val calendar = Calendar.getInstance()
            calendar.time = date
            result += " ${calendar.get(Calendar.YEAR)}"
            return result
        }
        /**
         * Format day of month (e.g., 29)
         */
        fun formatDayOfMonth(date: Date): String {
            // "dd" zero-pads, so the 5th prints as "05".
            return try {
                // Output format is e.g., 29
                val sdf = SimpleDateFormat("dd")
                sdf.format(date)
            } catch (e: Exception) {
                ""
            }
        }

    }
}
