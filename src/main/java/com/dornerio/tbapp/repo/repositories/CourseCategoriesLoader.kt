/*
 * Fetches course categories from courseRepo, passing isSkillCourse as the schedule flag and
 * courseFilter as the slug.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategory

suspend fun TestBookSelectRepo.courseCategoriesLoader(): CourseCategory {
    return courseRepo.getCourseCategory(
        isAllSchedule = isSkillCourse,
        slug = courseFilter
    )
}
