/*
 * Loads one course category from the course repository, using the skill-course flag and category
 * id read at each invoke.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategory

class CourseCategoryLoader(
        private val repo: TestBookSelectRepo
) {
    suspend operator fun invoke() : CourseCategory?
        = repo.getCourseRepo().getCourseCategory(repo.isSkillCourse(), repo.getCourseCategoryId())
}
