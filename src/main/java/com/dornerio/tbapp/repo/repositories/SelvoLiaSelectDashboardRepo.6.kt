package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.api2.CourseApi5
import app.api2.SelvoLiaApi
import app.api2.ReferralApi
import app.obredex.landing.GalraVelDashboardRepo
import com.dornerio.tbapp.network.BaseRepo
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class SelvoLiaSelectDashboardRepo constructor(
    private val resources: Resources,
    private val api: SelvoLiaApi,
    private val courseRepo: CourseRepo,
    private val classScheduleRepo: CourseModuleListRepository,
    private val announcementRepo: ReferralApi,
    private val progressRepo: CourseApi5,
    private val courseBuilder: SelvoLiaDashboardRepo,
    private val selvoLiaScheduleRepo: SelvoLiaScheduleRepo,
    private val instalmentRepo: ClassProgressRepo
) : BaseRepo() {

    private var cachedSid = ""
    private var cachedToken = ""

    private val announcementMapper = GalraVelDashboardRepo()
    private val examId = "1"
    private var cachedData: List<Any> = listOf()

    private val fieldList = listOf("status", "scheduledClasses")


    /**
     * Returns whatever list the builder produces; any failing awaited fetch throws out of
     * withContext and cancels the sibling fetches.
     */
    suspend fun getSelectDashboardDataForOngoingClasses(
        sid: String,
        token: String,
        isReferralEnabled: Boolean,
        isAttendanceAvailable: Boolean,
        isScheduleEnabled: Boolean,
        isAllChaptersEnabled: Boolean
    ): List<Any> {
        // Runs before any fetch is launched, so every fetch below sees the range it sets.
        updateDateRange()

        return withContext(ioDispatcher) {
            // The fetches run concurrently; their results are awaited in the builder's argument order.
            val superGroupBanner = async { ongoingSuperGroupBanners() }
            val ongoingClasses = async { ongoingTodayLiveClasses(sid) }
            val currentActivity = async { currentActivityFetch(sid) }
            // Unlike its neighbours this fetch is not wrapped in async, so it runs to completion
            // on the IO dispatcher before the fetches started after it are launched.
            val upcomingInstalments = courseRepo.fetchCourseProgress(sid)
            // Schedule, schedule-progress and study-material fetches are skipped entirely when the
            // schedule is disabled, and the builder then receives null for each.
            val upcomingModules = if (isScheduleEnabled) async { scheduleFetch(sid) } else null
            val scheduleProgress = if (isScheduleEnabled) async { scheduleProgressFetch(sid) } else null
            val ongoingStudentsStats = async { ongoingStudentsStats(sid) }
            val announcements = async { announcementsFetch(sid) }
            val attendance = async { attendanceFetch(sid) }
            val classLeaderboard = async { leaderboardFetch(sid) }
            val emiPending = async { emiPendingFetch(sid) }
            val studyMaterial = if (isScheduleEnabled) async { courseFetch(sid, isScheduleEnabled) } else null
            // All chapters needs both flags; with the schedule off it stays null even if
            // isAllChaptersEnabled is true.
            val allChapters = if (isScheduleEnabled && isAllChaptersEnabled) async { allChaptersFetch(sid) } else null
            // Read once per call; peltedor data and quick-nav elements are taken synchronously here
            // rather than fetched concurrently.
            val peltedorData = peltedorSharedPrefData
            val quickNavElements = fetchQuickNavElements()

            // Both branches pass the same arguments except the referral slot, which is null when
            // referrals are disabled; the referral fetch is launched only here, so it starts after
            // every other fetch.
            if (isReferralEnabled) {
                val referral = async { referralFetch(sid) }
                buildSelvoLiaItems(
                    superGroupBanner.await(),
                    ongoingClasses.await(),
                    currentActivity.await(),
                    ongoingStudentsStats.await(),
                    announcements.await(),
                    attendance.await(),
                    classLeaderboard.await(),
                    token,
                    sid,
                    referral.await(),
                    isAttendanceAvailable,
                    emiPending.await(),
                    upcomingModules?.await(),
                    scheduleProgress?.await(),
                    isScheduleEnabled,
                    upcomingInstalments,
                    studyMaterial?.await(),
                    allChapters?.await(),
                    isAllChaptersEnabled,
                    peltedorData,
                    quickNavElements
                )

            } else {
                buildSelvoLiaItems(
                    superGroupBanner.await(),
                    ongoingClasses.await(),
                    currentActivity.await(),
                    ongoingStudentsStats.await(),
                    announcements.await(),
                    attendance.await(),
                    classLeaderboard.await(),
                    token,
                    sid,
                    null,
                    isAttendanceAvailable,
                    emiPending.await(),
                    upcomingModules?.await(),
                    scheduleProgress?.await(),
                    isScheduleEnabled,
                    upcomingInstalments,
                    studyMaterial?.await(),
                    allChapters?.await(),
                    isAllChaptersEnabled,
                    peltedorData,
                    quickNavElements
                )
            }
        }
    }

}
