/*
 * Fetches the full program list through a class or a repository extension; both return null when
 * no API is available and always start from skip 0.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent

class AllProgramsLoader(
        private val repo: TestBookSelectRepo
) {

    suspend operator fun invoke(): CourseCategoriesContent? = repo.getCourseApi()?.let {
        it.getAllPrograms(
                type = null,
                isSkillCourse = repo.isSkillCourse(),
                skip = 0
        )
    }
}

/**
 * An empty allProgramsFilter is sent as null rather than as an empty value.
 */
suspend fun TestBookSelectRepo.allProgramsLoader(): CourseCategoriesContent? {
    val skillApi = skillApi ?: return null
    return skillApi.getAllPrograms(
        allProgramsFilter.ifEmpty { null },
        isSkillCourse = isSkillCourse,
        skip = 0,
    )
}
