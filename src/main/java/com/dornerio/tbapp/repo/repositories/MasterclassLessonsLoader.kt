/*
 * Fetches live and upcoming masterclass lessons from masterclassRepo for the current course kind;
 * lessonType is a comma-separated pair.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel

suspend fun TestBookSelectRepo.masterclassLessonsLoader(): LessonsModel {
    return masterclassRepo.getAllLessonsByTargetId(
        targetId = "",
        lessonType = "live,upcoming",
        isSkillCourse = isSkillCourse
    )
}
