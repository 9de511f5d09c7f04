/*
 * Requests popular courses from the repo's courses repository, limited to its current category
 * name and skill-course mode.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.course.allCourses.PopularCoursesResponse

class PopularCoursesFetch(
    private val repo: TestBookSelectRepo
){
    suspend operator fun invoke() : PopularCoursesResponse? {
        val repository = repo.getCoursesRepo()
        // The literal "0" and 5 are fixed, so every call sends the same values for those two
        // parameters.
        return repository.getPopularCourses("0",5, repo.categoryName(), repo.isSkillCourse())
    }
}
