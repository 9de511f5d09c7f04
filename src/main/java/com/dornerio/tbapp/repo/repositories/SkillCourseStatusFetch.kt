/*
 * Requests a course's projected schedule, passing the caller's type through to the service
 * unchanged.
 */
package com.dornerio.tbapp.repo.repositories

class SkillCourseStatusFetch(
    private val builder: SelvoLiaDashboardRepo,
    private val courseId: String,
    private val type: String,
) {

    suspend fun fetch() = builder.service.getCourseScheduleProjected(courseId, type)

}
