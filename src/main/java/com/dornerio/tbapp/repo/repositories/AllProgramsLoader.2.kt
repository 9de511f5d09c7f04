package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.testbookSelect.courseCategory.CourseCategoriesContent

suspend fun TestBookSelectRepo.allProgramsLoader(): CourseCategoriesContent? {
    // Returns null when skillApi is unset; otherwise asks for a personalised layout with the next
    // stage, product id 0.
    val skillApi = skillApi ?: return null
    return skillApi.getAllPrograms(
        null,
        isSkillCourse = isSkillCourse,
        productId = 0,
        shouldPersonaliseLayout = true,
        getNextStage = true,
        adModuleType = allProgramsFilter,
    )
}
