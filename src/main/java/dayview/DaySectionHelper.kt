package dayview

import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The day-view section of a class: classes opened from the day view are grouped by the day they
 * are available from. A missing date gives empty values.
 */
object DaySectionHelper {
    /** The day as the day view shows it, e.g. "12 Jan 2024". */
    fun getSectionName(availableFrom: String?): String =
        availableFrom?.let { AppUtils.parseServerTime(it) }?.let { DateUtils2.formatDate(it) }.orEmpty()

    /** The day as a stable key, e.g. "2024-01-12". */
    fun getSectionId(availableFrom: String?): String =
        availableFrom?.let { AppUtils.parseServerTime(it) }?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it) }.orEmpty()
}
