/*
 * Loads one course's schedule and blocks the calling thread until the result arrives.
 */
package com.dornerio.tbapp.repo.repositories


class CourseInfoSectionFetch(
    private val builder: SelvoLiaDashboardRepo,
    private val courseId: String,
) {

    suspend fun fetch() = builder.selvoLiaScheduleRepo.getSelvoLiaSchedule(courseId).blockingGet()

}
