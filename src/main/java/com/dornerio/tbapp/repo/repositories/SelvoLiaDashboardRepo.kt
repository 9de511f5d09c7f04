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
}
