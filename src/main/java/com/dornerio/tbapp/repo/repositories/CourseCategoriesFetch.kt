/*
 * Asks the repo's course repository for the course categories, passing along whether the repo is
 * currently in skill-course mode.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategory

class CourseCategoriesFetch(
    private val repo: TestBookSelectRepo,
){
    suspend operator fun invoke(): CourseCategory{
        return repo.getCourseRepo().getCourseCategory(repo.isSkillCourse())
    }
}
