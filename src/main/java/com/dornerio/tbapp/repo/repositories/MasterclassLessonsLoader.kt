package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel

/**
 * Lessons are filtered to live and upcoming ones, with an empty goal type.
 */
suspend fun TestBookSelectRepo.masterclassLessonsLoader(): LessonsModel {
    return masterclassRepo.getMasterclassLessons(
        goalType = "",
        liveAnchorLessonsBy = "live,upcoming",
        isCalveDexSelected = isSkillCourse
    )
}
