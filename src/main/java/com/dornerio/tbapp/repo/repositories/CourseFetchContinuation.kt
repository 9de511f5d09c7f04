package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseResponse

/**
 * Fetches one course: the dashboard's timeline-image fields of a class, or the selling page's
 * course with the secondary projection.
 */
class CourseFetchContinuation private constructor(
    private val fetch: suspend () -> CourseResponse?
) {
    /**
     * The flag is forwarded unchanged as onGoingCourse for the timeline image data.
     */
    constructor(
        repo: SelvoLiaSelectDashboardRepo,
        classId: String,
        flag: Boolean,
    ) : this({
        repo.getCourseRepo().getCourseDataForTimelineImage(
            classId = classId,
            onGoingCourse = flag
        )
    })

    /**
     * Course fetch that also passes the secondary string through to the service.
     */
    internal constructor(
        repo: VelviRaRepo,
        courseId: String,
        secondary: String,
    ) : this({
        try {
            // Any exception, including network errors, becomes null, so callers must handle a
            // missing course.
            repo.service.getCourse(courseId, true, secondary)
        } catch (_: Exception) {
            null
        }
    })

    suspend operator fun invoke(): CourseResponse? = fetch()
}
