/*
 * Fetches a class's progress summary from the server, stores it in the local summary table, and
 * reads or updates per-video watch progress in it. getClassSummaries picks the source by
 * isLessonItem: student schedule progress, or lesson progress reshaped by buildProgressResponse
 * into the same response type. saveClassSummary then writes the result to the cache.
 * getVideoWatchProgress runs that refresh before scanning the sections. The cached reader and
 * saveWatchProgress touch only the row summaryDao already holds, so they find nothing for a class
 * until a refresh has stored one.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.course.lesson.GetLessonProgress
import com.dornerio.tbapp.models.misc.ClassProgressData
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import com.dornerio.tbapp.models.selvoLia.ClassProgressModuleList
import com.dornerio.tbapp.models.selvoLia.ClassSummary
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import app.goal.state.AppPrefs
import app.api2.SelvoLiaApi2
import io.reactivex.Single

class ClassProgressRepo : BaseRepo() {

    private val api = retrofit.create(SelvoLiaApi2::class.java)
    /**
     * Both non-null assertions throw when the repo is constructed if the database instance or its
     * summary DAO is still null.
     */
    private var summaryDao = AppDatabase.instance!!.classSummaryDao!!

    // Wraps the first lesson summary into a schedule progress response; null when absent or on error.
    private fun buildProgressResponse(
        lessonProgress: GetLessonProgress?,
        classId: String?
    ): SelvoLiaScheduleProgressResponse? {
        return try {
            // Only the first lessonSummary entry is used; an empty list makes get(0) throw, and
            // the catch turns that into null, so nothing is cached.
            lessonProgress?.data?.lessonSummary?.get(0)?.let {
                SelvoLiaScheduleProgressResponse(
                    true,
                    ClassProgressData(
                        ClassSummary(
                            it._id, "",
                            arrayListOf(ClassProgressModuleList(it._id, it.modules, null)), classId.orEmpty(), it.lastActivity, it.sid
                        ), 0, ""
                    ), lessonProgress.curTime ?: ""
                )
            }
        } catch (e: Exception) {
            null
        }
    }

    // Caches the class summary of the response and returns it.
    private fun saveClassSummary(response: SelvoLiaScheduleProgressResponse?): ClassSummary? {
        if (response == null) {
            return null
        }
        // A null response returns before this line, so the previously cached row for the class
        // stays untouched.
        summaryDao.insert(response.data.classes)
        return response.data.classes
    }

    // Watch progress of the last module matching the id, 0 when none has one.
    private fun findWatchProgress(summary: ClassSummary?, videoId: String?): Long {
        var watchProgress = 0L
        summary?.sections?.forEach { section ->
            section.modules?.forEach { module ->
                if (module.id == videoId)
                    // Later matches overwrite earlier ones: if sections A (30) and B (90) both
                    // hold the id, the result is 90; a match without a videoEvent keeps the
                    // earlier value.
                    module.videoEvent?.watchProgress?.let { watchProgress = it.toLong() }
            }
        }
        return watchProgress
    }

    suspend fun getScheduleProgress(
        classId: String?,
        courseId: String?
    ): SelvoLiaScheduleProgressResponse {
        return api.getSelvoLiaProgress(classId.orEmpty(), courseId.orEmpty())
    }

    fun getClassScheduleProgress(classId: String): Single<SelvoLiaScheduleProgressResponse> {
        return api.getSelvoLiaProgressCall(classId, AppPrefs.getUserId())
    }

    suspend fun getClassSummaries(
        classId: String?,
        lessonId: String?,
        isLessonItem: Boolean
    ): ClassSummary? {
        return withContext(ioDispatcher) {
            // The single deferred is awaited at once, so the fetch and the save still run in
            // order. Network errors from either branch are not caught here and propagate to the
            // caller.
            val d1 = async {
                if (!isLessonItem) {
                    getStudentScheduleProgress(classId)
                } else {
                    // A null lessonId fails in getLessonProgress with a NullPointerException
                    // before any request is made.
                    buildProgressResponse(getLessonProgress(lessonId), classId)
                }
            }
            saveClassSummary(d1.await())
        }
    }

    /**
     * Returns null when no summary has been stored for the class.
     */
    fun getCachedClassSummary(classId: String) = summaryDao.getSummaryByClassId(classId)

    suspend fun getStudentScheduleProgress(
        classId: String?
    ): SelvoLiaScheduleProgressResponse {
        // The stored user id fills the second parameter that getScheduleProgress fills with a
        // course id; a null user id is sent as an empty string.
        return api.getSelvoLiaProgress(classId.orEmpty(), AppPrefs.getUserId().orEmpty())
    }

    suspend fun getLessonProgress(
        lessonId: String?
    ): GetLessonProgress {
        return api.getLessonProgress(lessonId!!)
    }

    suspend fun getVideoWatchProgress(
        classId: String?,
        videoId: String?,
        lessonId: String?,
        isLessonItem: Boolean
    ): Long {
        return withContext(ioDispatcher) {
            // Each call refreshes from the network and rewrites the cache before reading, so it
            // costs one request every time.
            val summary = getClassSummaries(classId, lessonId, isLessonItem)
            findWatchProgress(summary, videoId)
        }
    }

    /**
     * Reads only the stored summary and never returns null: both a missing row and an unmatched
     * video give 0.
     */
    fun getCachedWatchProgress(classId: String, videoId: String): Long? {
        var watchProgress = 0L
        getCachedClassSummary(classId)?.sections?.forEach { section ->
            section.modules?.forEach { module ->
                if (module.id == videoId)
                    module.videoEvent?.watchProgress?.let { watchProgress = it.toLong() }
            }
        }
        return watchProgress
    }

    fun saveWatchProgress(classId: String, videoId: String, watchTime: Long) {
        // With no stored row nothing is written. Every module with the id and a videoEvent gets
        // watchTime, and the whole summary is inserted again.
        summaryDao.getSummaryByClassId(classId)?.let { summary ->
            for (s in summary.sections.orEmpty()) {
                for (m in s.modules.orEmpty()) {
                    if (m.id == videoId) {
                        m.videoEvent?.watchProgress = watchTime
                    }
                }
            }
            summaryDao.insert(summary)
        }
    }
}

/** The progress store is also called by this name. */
typealias ProgressRepository = ClassProgressRepo
