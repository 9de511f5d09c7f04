package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent

class AllProgramsLoader(
        private val repo: TestBookSelectRepo
) {

    /**
     * Null when the course API is unavailable; otherwise requests with no key, timestamp 0,
     * courses and calendar both enabled.
     */
    suspend operator fun invoke(): CourseCategoriesContent? = repo.getCourseApi()?.let {
        it.getAllPrograms(
                key = null,
                isSkillCourse = repo.isSkillCourse(),
                timestamp = 0,
                courses = true,
                calendar = true,
                metaCategory = repo.getSkillSlug()
        )
    }
}
