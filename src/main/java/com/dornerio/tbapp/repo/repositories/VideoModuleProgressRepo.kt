/*
 * Tracks viewing sessions of a video as parallel lists of wall-clock start/stop times and video
 * positions. It turns them into VideoProgress entries, which are either posted to the progress API
 * or stored in the local VideoModule table for a later sync. startSessionTimer and
 * stopSessionTimer are meant to alternate, because buildVideoProgressList pairs the lists by
 * index. The lists live in the instance until clearTimers runs. The class also loads a course
 * entity from the network and writes the locally stored watch progress into it.
 */
package com.dornerio.tbapp.repo.repositories

import android.annotation.SuppressLint
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.misc.VideoModule
import com.dornerio.tbapp.models.misc.VideoModuleProgressResponse
import com.dornerio.tbapp.models.misc.VideoProgress
import com.dornerio.tbapp.network.BaseRepo
import app.api2.MasterclassApi3
import app.api2.VideoProgressApi
import app.testresponses.VideoModuleDao
import app.goal.state.AppPrefs
import io.reactivex.rxjava3.core.Single
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import kotlin.math.min

class VideoModuleProgressRepo : BaseRepo() {

    private val courseEntityApi: MasterclassApi3 =
        retrofit.create(MasterclassApi3::class.java)

    private val progressApi: VideoProgressApi =
        retrofit.create(VideoProgressApi::class.java)

    /**
     * Wall-clock milliseconds for each session; a session is open while starts outnumber stops by
     * one.
     */
    private val sessionStartTimes: ArrayList<Long> = ArrayList()
    private val sessionStopTimes: ArrayList<Long> = ArrayList()

    /**
     * Video positions captured at session start and stop, index-aligned with the session lists
     * when a position is supplied.
     */
    private val videoStartList: ArrayList<Long> = ArrayList()
    private val videoStopList: ArrayList<Long> = ArrayList()

    private val progressStore = ProgressRepository()

    /**
     * Force-unwrapped, so constructing the repo throws if the database or its DAO is not yet
     * available.
     */
    private var videoModuleDao: VideoModuleDao = AppDatabase.instance!!.videoModuleDao!!


    /**
     * Drops all recorded sessions and positions; nothing else in this class resets these lists.
     */
    fun clearTimers() {
        sessionStartTimes.clear()
        sessionStopTimes.clear()

        videoStartList.clear()
        videoStopList.clear()
    }

    /**
     * Only updates the stored timestamp of the row matching moduleId; the progress list is not
     * written.
     */
    fun saveModuleToDb(videoModule: VideoModule) {
        videoModuleDao.updateModuleTimestamp(videoModule.updatedTs, videoModule.moduleId)
    }

    suspend fun getEntityDetails(
        courseId: String,
        classId: String,
        parentType: String,
        lessonId: String
    ): CourseModuleResponse? = withContext(ioDispatcher) {

        // Both lookups run concurrently on the IO dispatcher, and a failed local read becomes 0
        // while a failed request becomes null, so neither aborts the other; any parentType other
        // than "class" is treated as a lesson item.
        val localWatchProgressDeferred = async {
            try {
                progressStore.getVideoWatchProgress(classId = classId, videoId = courseId, lessonId = lessonId, isLessonItem = parentType != "class")
            }
            catch (e: Exception) {
                0L
            }
        }

        val videoDetailsDeferred = async {
            try {
                courseEntityApi.getVideo(courseId, classId, parentType, lessonId)
            } catch (e: Exception) {
                null
            }
        }

        val videoDetails = videoDetailsDeferred.await()
        val localWatchProgress = localWatchProgressDeferred.await()

        return@withContext setWatchProgressOnResponse(videoDetails, localWatchProgress)
    }

    private fun setWatchProgressOnResponse(
        courseModuleResponse: CourseModuleResponse?,
        watchProgress: Long
    ): CourseModuleResponse? {
        // Only a response flagged success gets the local progress written into its entity; failed
        // or missing responses yield null.
        return if (courseModuleResponse?.success == true) {
            courseModuleResponse.data.entity.watchProgress = watchProgress
            courseModuleResponse
        } else null
    }

    fun getSavedModules(): MutableList<VideoModule> {
        return videoModuleDao.all
    }

    /**
     * Last recorded video stop position, or 0 when no stop was captured.
     */
    fun getLastWatchProgress(): Long {
        return if (videoStopList.isNotEmpty()) videoStopList.last() else 0
    }

    @SuppressLint("CheckResult")
    fun saveVideoModuleProgressRx(
        classId: String,
        moduleId: String,
        lessonId: String,
        parentId: String,
        parentType: String
    ): Single<Boolean> {

        // The body runs on subscription; an empty progress list inserts nothing but still emits
        // true.
        return Single.create { emitter ->

            val list = buildVideoProgressList(moduleId, classId, lessonId, parentId, parentType)
            if (list.isNotEmpty()) {

                val currenTimestamp = System.currentTimeMillis()
                val currentUserId = AppPrefs.getUserId()

                val videoModule = VideoModule(
                    currenTimestamp,
                    list,
                    classId,
                    currentUserId,
                    moduleId,
                    lessonId,
                    parentId,
                    parentType
                )

                videoModuleDao.insert(videoModule)

            }
            emitter.onSuccess(true)
        }

    }

    fun startSessionTimer(timestamp: Long?) {
        // Opens a session only when none is open, so repeated start calls are ignored until a stop
        // arrives.
        if (sessionStartTimes.size == 0 || sessionStartTimes.size == sessionStopTimes.size) {
            sessionStartTimes.add(System.currentTimeMillis())
            // A null position still opens the session but leaves videoStartList shorter, which
            // later limits how many sessions are reported.
            timestamp?.also { videoStartList.add(it) }
        }
    }

    fun stopSessionTimer(timestamp: Long?) {
        // Ignored when no session is open; the video stop position is added only if a start
        // position is still unmatched.
        if (sessionStopTimes.size != sessionStartTimes.size) {
            sessionStopTimes.add(System.currentTimeMillis())
            if (videoStartList.size != videoStopList.size) {
                timestamp?.also { videoStopList.add(it) }
            }
        }
    }

    /**
     * Returns the RxJava 2 Single from the API, unlike the RxJava 3 type used for saving.
     */
    fun syncVideoProgress(videoModule: VideoModule): io.reactivex.Single<VideoModuleProgressResponse> {
        return progressApi.syncVideoProgress(videoModule.videoProgressList)
    }

    suspend fun postVideoModuleProgress(
        classId: String,
        moduleId: String,
        lessonId: String,
        parentId: String,
        parentType: String
    ): VideoModuleProgressResponse? {

        // Building closes any open session but does not clear the timers, so a repeated call
        // reports the same sessions again unless clearTimers runs in between.
        val list = buildVideoProgressList(moduleId, classId, lessonId, parentId, parentType)

        if (list.isEmpty()) {
            return null
        }

        // Local watch progress is saved only when both parent identifiers are non-empty.
        if (parentId != "" && parentType != "") {
            saveWatchProgress(classId = classId, moduleId = moduleId, entityId = lessonId, parentId = parentId, parentType = parentType)
        }

        return if (list.size > 0) {
            progressApi.syncVideoProgressAsync(list)
        } else {
            null
        }
    }

    private fun saveWatchProgress(
        classId: String,
        moduleId: String,
        entityId: String,
        parentId: String,
        parentType: String
    ) {
        val cachedClassSummary = progressStore.getCachedClassSummary(classId = classId)

        // getLastWatchProgress never returns null, so only the cached class summary decides
        // whether the last video stop position is saved, with moduleId used as the video id.
        listOf(cachedClassSummary, getLastWatchProgress()).takeIf { it.all { data -> data != null } }?.also {
            progressStore.saveWatchProgress(classId = classId, videoId = moduleId, watchTime = it[1] as Long)
        }
    }

    private fun buildVideoProgressList(
        moduleId: String,
        classId: String,
        lessonId: String,
        parentId: String,
        parentType: String
    ): ArrayList<VideoProgress> {
        val list = ArrayList<VideoProgress>()
        try {

            // Close every session that was started but not stopped yet.
            if (sessionStartTimes.size > sessionStopTimes.size) {
                repeat(sessionStartTimes.size - sessionStopTimes.size) {
                    sessionStopTimes.add(System.currentTimeMillis())
                }
            }

            // Only sessions that also have a start position are reported; for example, 3 sessions
            // but 2 video starts give at most 2 entries.
            val sess = min(sessionStartTimes.size, videoStartList.size)
            for (i in 0 until sess) {

                // Milliseconds become whole seconds, and a session whose start and stop fall in
                // the same second is dropped: 12_345_678 ms and 12_345_999 ms both give 12345 s,
                // so no entry is made.
                val startTime = sessionStartTimes[i] / 1000
                val stopTime = sessionStopTimes[i] / 1000

                if (startTime != stopTime) {
                    val videoTimeStart = videoStartList[i]
                    // Stop positions use the same index i; a missing stop position throws and is
                    // handled by the catch below.
                    val videoTimeStop = videoStopList[i]

                    val videoProgress = VideoProgress(
                        moduleId,
                        classId,
                        videoTimeStart,
                        videoTimeStop,
                        startTime,
                        stopTime,
                        lessonId,
                        parentType
                    )
                    list.add(videoProgress)
                }
            }
        } catch (e: Exception) {
            // Any failure is reported to Crashlytics, and the entries built before it are still
            // returned.
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return list
    }
}
