/*
 * Requests a course's projected schedule with an empty type string.
 */
package com.dornerio.tbapp.repo.repositories

class SkillCoursesScheduleFetch(
    private val builder: SelvoLiaDashboardRepo,
    private val courseId: String,
) {

    suspend fun fetch() = builder.service.getCourseScheduleProjected(courseId, "")

}
