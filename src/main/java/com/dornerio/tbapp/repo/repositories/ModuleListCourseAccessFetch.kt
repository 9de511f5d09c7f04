/*
 * Fetches course access for the given daily schedule's id, passing along the repository's skill
 * flag.
 */
package com.dornerio.tbapp.repo.repositories


import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.testbookSelect.dailySchedule.DailyScheduleClass

class ModuleListCourseAccessFetch(
    private val repo: TestBookSelectRepo,
    private val dailySchedule: DailyScheduleClass
) {
    operator fun invoke(): CourseAccessResponse {
        // blockingGet holds the calling thread until the result arrives and rethrows any error, so
        // invoke blocks instead of suspending.
        return repo.getCourseService().getCourseAccess(
            dailySchedule.id,
            repo.isSkill()
        ).blockingGet()
    }
}
