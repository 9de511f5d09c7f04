/*
 * Fetches the daily class schedule for the constructor's course id, also passing the repo's own
 * course id and name, lesson support set to true and the repo's response projection.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClassResponse

class OngoingTodayLiveClassesCall(private val repo: SelvoLiaSelectDashboardRepo, private val courseId: String) {
    suspend operator fun invoke(): DailyScheduleClassResponse {
        return repo.api.getDailyClassSchedule(
            courseId,
            repo.getCourseId(),
            repo.getCourseName(),
            supportsLesson = true,
            projection = repo.getDailyScheduleResponseProjection()
        )
    }
}
