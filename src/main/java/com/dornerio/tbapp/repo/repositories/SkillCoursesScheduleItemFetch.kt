/*
 * Loads a course's study plan of the given type, always passing true as the third argument.
 */
package com.dornerio.tbapp.repo.repositories

class SkillCoursesScheduleItemFetch(
    private val builder: SelvoLiaDashboardRepo,
    private val courseId: String,
    private val type: String,
) {

    suspend fun fetch() =
        builder.selvoLiaScheduleRepo.getSelvoLiaStudyPlan(courseId, type, true)

}
