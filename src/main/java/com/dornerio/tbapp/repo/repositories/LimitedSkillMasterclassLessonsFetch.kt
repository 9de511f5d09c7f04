/*
 * Requests masterclass lessons, telling the masterclass repository whether skill mode is active.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel

class LimitedSkillMasterclassLessonsFetch(
    private val repo: TestBookSelectRepo
) {
    suspend operator fun invoke(): LessonsModel {
        // The lesson type is one comma-joined string that covers both live and upcoming lessons.
        return repo.getMasterclassRepo().getAllLessonsByTargetId(
            targetId = "",
            lessonType = "live,upcoming",
            isSkillCourse = repo.isSkill()
        )
    }
}
