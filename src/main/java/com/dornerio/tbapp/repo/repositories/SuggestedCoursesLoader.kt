/*
 * Requests suggested courses as page "0" of size "4", both passed as strings, filtered by
 * selectSubject and isSkillCourse.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.suggestedCourses.UpcomingClassesResponse

suspend fun TestBookSelectRepo.suggestedCoursesLoader(): UpcomingClassesResponse {
    return coursesRepo.getSuggestedCourses(
        page = "0",
        size = "4",
        courseSubject = selectSubject,
        isSkillCourse = isSkillCourse
    )
}
