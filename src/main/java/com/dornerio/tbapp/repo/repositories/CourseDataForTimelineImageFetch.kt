/*
 * Fetches one course's data for the timeline image through the repo's tbSelectService.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.CourseResponse

class CourseDataForTimelineImageFetch(
    private val builder: SelvoLiaDashboardRepo,
    private val courseId: String,
    private val isSkill: Boolean,
) {

    /**
     * Returns null without a request when tbSelectService is null; flag is false and projection is
     * empty.
     */
    suspend fun fetch(): CourseResponse? = builder.tbSelectService?.getCourse(
        courseId = courseId,
        flag = false,
        projection = "",
        isSkillCourse = isSkill,
    )

}
