package timeutils

import com.dornerio.tbapp.libs.DateUtils2
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The day-view section of a scheduled activity, from its availableFrom server time: the name the
 * banner shows ("Monday, 12 Dec") and the id of that day ("2026-12-12"). A time that cannot be read
 * gives "".
 */
object SectionDateUtils {

    fun getFormattedDay(availableFrom: String): String {
        val date = DateUtils2.parseServerTime2(availableFrom) ?: return ""
        return DateUtils2.getDayOfWeek(date) + ", " + DateUtils2.formatDayMonth(date)
    }

    fun getDayId(availableFrom: String): String {
        val date = DateUtils2.parseServerTime2(availableFrom) ?: return ""
        return SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date)
    }
}
