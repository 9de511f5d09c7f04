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
     * The flag is forwarded unchanged to the timeline image fetch as its skill-course flag.
     */
    constructor(
        repo: SelvoLiaSelectDashboardRepo,
        classId: String,
        flag: Boolean,
    ) : this({
        CourseDataForTimelineImageFetch(
            repo.dashboardRepo,
            classId,
            flag
        ).fetch()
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
