package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseResponse

class CourseFetchContinuation(
    private val repo: SelvoLiaSelectDashboardRepo,
    private val classId: String,
    private val flag: Boolean,
) {
    /**
     * The flag is forwarded unchanged as onGoingCourse for the timeline image data.
     */
    suspend operator fun invoke(): CourseResponse {
        return repo.getCourseRepo().getCourseDataForTimelineImage(
            classId = classId,
            onGoingCourse = flag
        )
    }
}
