package liveclassesdata

import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import java.util.Calendar
import java.util.Date

/**
 * An exam's live classes from now to the end of the coming week, in start order, each day's first
 * class carrying the day as its heading.
 */
class LiveClassesRepository(private val client: NetworkClient) {

    /** Null when the request fails; empty when the exam has no classes in the range. */
    suspend fun getLiveClasses(examId: String, groupTag: String?): List<LiveClassItem>? {
        val calendar = Calendar.getInstance()
        calendar.time = Date()
        val startDate = DateUtils2.toRfc3339(calendar.time)
        calendar.add(Calendar.DAY_OF_YEAR, DAYS_AHEAD)
        val endDate = DateUtils2.toRfc3339(DateUtils2.endOfDay(calendar.time))

        val response = client.fetchExamLessons(examId, groupTag, startDate, endDate) ?: return null
        val lessons = response.lessons.orEmpty().sortedBy { AppUtils.parseServerTime(it.startTime)?.time ?: Long.MAX_VALUE }
        var lastDay: String? = null
        return lessons.map { lesson ->
            val day = DateUtils2.formatDate(lesson.startTime, DAY_FORMAT)
            val heading = if (day != lastDay) day else null
            lastDay = day
            LiveClassItem(heading, lesson)
        }
    }

    private companion object {
        const val DAYS_AHEAD = 7
        const val DAY_FORMAT = "EEE, dd MMM"
    }
}
