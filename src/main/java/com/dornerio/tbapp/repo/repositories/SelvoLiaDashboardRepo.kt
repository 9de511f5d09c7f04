package com.dornerio.tbapp.repo.repositories

import android.content.res.Resources
import app.api2.CourseApi5
import app.api2.SelvoLiaApi
import com.dornerio.tbapp.models.course.CourseResponse
import com.dornerio.tbapp.models.course.demo.RegisterModuleBody
import com.dornerio.tbapp.models.course.demo.RegisterModuleResponse
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAttendance
import com.dornerio.tbapp.network.BaseRepo
import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.misc.SelvoLiaScheduleProgressResponse
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.selvoLia.announcements.AnnouncementsList
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.repo.repositories.dependency.ClickTagConstants
import app.goal.state.AppPrefs
import io.reactivex.Observable
import io.reactivex.Single
import kotlinx.coroutines.rx2.rxObservable
import kotlinx.coroutines.withContext

/**
 * The data of a purchased course's dashboard: its next activity, attendance, course details,
 * schedule and filters, module registration, and the skill course sections.
 */
open class SelvoLiaDashboardRepo @JvmOverloads constructor(
    val resources: Resources? = null,
    private val isDalteVia: Boolean = false
) : BaseRepo() {

    val service: SelvoLiaApi by lazy { retrofit.create(SelvoLiaApi::class.java) }
    val tbSelectService: CourseApi5? by lazy { retrofit.create(CourseApi5::class.java) }
    val selvoLiaScheduleRepo: SelvoLiaScheduleRepo by lazy { SelvoLiaScheduleRepo() }
    val classProgressRepo: ClassProgressRepo by lazy { ClassProgressRepo() }
    private val studentsRepo by lazy { StudentsRepo() }

    suspend fun getNextActivityData(courseId: String): CurrentActivityData =
        withContext(ioDispatcher) { NextActivityDataFetch(this@SelvoLiaDashboardRepo, courseId).fetch() }

    suspend fun getAttendance(courseId: String): ClassAttendance =
        withContext(ioDispatcher) { service.getClassAttendance(courseId) }

    suspend fun getCourseInfo(courseId: String): CourseResponse? =
        withContext(ioDispatcher) { CourseDataForTimelineImageFetch(this@SelvoLiaDashboardRepo, courseId, isDalteVia).fetch() }

    fun getSelvoLiaFilteredSchedule(courseId: String, filterId: String) =
        selvoLiaScheduleRepo.getSelvoLiaFilteredSchedule(courseId, filterId)

    fun getUpdatedFilters(filterId: String) = selvoLiaScheduleRepo.getUpdatedFilters(filterId)

    suspend fun postRegisterModule(body: RegisterModuleBody): RegisterModuleResponse = studentsRepo.postRegisterModule(body)

    private val videoDownloadRepo by lazy { VideoDownloadRepo() }
    private val selectDashboardRepo by lazy { SelvoLiaSelectDashboardRepo(resources ?: android.content.res.Resources.getSystem()) }

    /** The items of the dashboard loaded last, which the remove calls below edit. */
    private var dashboardItems: List<Any> = emptyList()

    /** Whether a downloaded video (of any course) has an expired licence. */
    suspend fun getDoesExpiredLicenseExist(): Boolean = videoDownloadRepo.doesExpiredDownloadExist()

    /**
     * A skill course's dashboard rows: the student's progress and certificate banner (from the
     * course schedule and, unless given, the student's schedule progress), then its instructors.
     */
    suspend fun getSkillCoursesDashboard(
        courseId: String,
        progress: SelvoLiaScheduleProgressResponse?
    ): List<Any> = withContext(ioDispatcher) {
        val list = mutableListOf<Any>()
        val builder = SkillCourseBuilder(resources ?: android.content.res.Resources.getSystem())
        val schedule = service.getCourseSchedule(courseId)
        val scheduleProgress = progress ?: classProgressRepo.getScheduleProgress(courseId, AppPrefs.getUserId())
        builder.addSkillCourseProgressAndBanner(list, schedule, scheduleProgress)
        getCourseInfo(courseId)?.let { builder.addInstructorAndSolnoDor(list, it) }
        dashboardItems = list
        list
    }

    /**
     * A bought course's dashboard: for a course whose classes have begun the ongoing-classes
     * dashboard (today's classes, progress, announcements, attendance, leaderboard, schedule),
     * else the not-started one (today's classes, announcements, when the course starts).
     */
    fun getSelvoLiaDashboard(
        courseId: String,
        courseName: String,
        isOngoing: Boolean,
        courseAccess: CourseAccessResponse?
    ): Observable<ArrayList<Any>> = loadDashboard(courseId, courseName, isOngoing, courseAccess, superLiveClasses = false)

    /** The same dashboard for a course of live classes, which also lists all its chapters. */
    fun getSelvoLiaDashboardForSuperLiveClasses(
        courseId: String,
        courseName: String,
        isOngoing: Boolean,
        courseAccess: CourseAccessResponse?
    ): Observable<ArrayList<Any>> = loadDashboard(courseId, courseName, isOngoing, courseAccess, superLiveClasses = true)

    private fun loadDashboard(
        courseId: String,
        courseName: String,
        isOngoing: Boolean,
        courseAccess: CourseAccessResponse?,
        superLiveClasses: Boolean
    ): Observable<ArrayList<Any>> = rxObservable {
        val items = if (isOngoing) {
            selectDashboardRepo.getSelectDashboardDataForOngoingClasses(
                courseId,
                courseName,
                AppPrefs.getIsStudentPaidUser(),
                courseAccess?.data?.access ?: true,
                true,
                superLiveClasses
            )
        } else {
            selectDashboardRepo.loadUpcomingClassesDashboard(
                courseId,
                courseName,
                courseAccess?.data?.classFrom,
                superLiveClasses
            )
        }
        dashboardItems = items
        send(ArrayList(items))
    }

    /** The last dashboard without the announcement [id] (its announcement list is filtered). */
    fun removeAnnouncement(id: String): List<Any> {
        dashboardItems = dashboardItems.map { item ->
            if (item is AnnouncementsList) {
                AnnouncementsList(ArrayList(item.announcements.filter { it._id != id }), item.maxLength)
            } else item
        }
        return dashboardItems
    }

    /** The last dashboard without its pending-instalment card. */
    fun removeEmiElement(id: String): List<Any> {
        dashboardItems = dashboardItems.filter { it !is InstalmentDetails }
        return dashboardItems
    }

    /** Sets each listed module's download state from the stored downloads, then emits the list. */
    fun updateModuleDownloadState(list: ArrayList<Any>): Single<ArrayList<Any>> = Single.fromCallable {
        list.forEach { module ->
            if (module is ModuleItemViewType) {
                module.downloadState = ClickTagConstants.getDownloadState(videoDownloadRepo, module.id)
                module.downloadProgress = ClickTagConstants.getDownloadProgress(videoDownloadRepo, module.id)
            }
        }
        list
    }
}
