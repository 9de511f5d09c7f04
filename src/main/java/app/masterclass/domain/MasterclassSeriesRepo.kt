/*
 * Declares the suspending lesson lookups that masterclass use cases call, paging either by skip
 * and limit or by offset and page size.
 */
package app.masterclass.domain

import com.dornerio.tbapp.models.masterclassmodule.v2.getLessonByMcSeriesID.MasterclassSeriesLessonResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.getLessons.MasterclassLessonsResponse

/** The masterclass lesson lookups that the masterclass use cases page through. */
interface MasterclassSeriesRepo {

    /**
     * Pages one series' lessons by skip and limit, narrowed by recency and lesson type.
     */
    suspend fun getMasterclassLessonByMcSeriesID(
        seriesId: String,
        isRecent: Boolean,
        lessonType: String,
        skip: Int,
        limit: Int
    ): MasterclassSeriesLessonResponse

    /**
     * The dates, group tag, exam id, limit and page size may be null and left unset, while
     * filterType and offset are always required.
     */
    suspend fun getAllLessonsBetweenTwoDatesAndByGroupTag(
        seriesId: String,
        startDate: String?,
        endDate: String?,
        groupTag: String?,
        examId: String?,
        isEnrolled: Boolean,
        limit: Int?,
        filterType: String,
        offset: Int,
        pageSize: Int?
    ): MasterclassLessonsResponse
}
