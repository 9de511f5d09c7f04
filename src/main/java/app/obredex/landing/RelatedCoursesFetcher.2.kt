package app.obredex.landing

import com.dornerio.tbapp.models.courses.allcourses.CoursesResponse

/**
 * The enrolled status is sent as the tags value while the enrolled-status field stays empty; three
 * courses.
 */
suspend fun ObreDexLandingRepo.fetchRelatedCourses(
    courseId: String,
    enrolledStatus: String
): CoursesResponse =
    routeConfig.getCoursesByTags(
        id = courseId,
        tags = enrolledStatus,
        offset = "0",
        subtitle = getSubtitleText(),
        limit = "3",
        enrolledStatus = ""
    )
