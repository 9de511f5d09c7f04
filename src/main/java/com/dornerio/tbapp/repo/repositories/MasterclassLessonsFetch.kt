/*
 * Delegates one suspend lesson request to the shared repo's masterclass repository.
 */
package com.dornerio.tbapp.repo.repositories

import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel

/** Live and upcoming masterclass lessons. */
internal class MasterclassLessonsFetch(private val repo: TestBookSelectRepo) {
    /**
     * Both lesson types travel in one comma-joined string, and the skill flag is read on each
     * call.
     */
    suspend operator fun invoke(): LessonsModel =
        repo.masterclassRepo().getAllLessonsByTargetId(
            targetId = "",
            lessonType = "live,upcoming",
            isSkillCourse = repo.isSkillCourse(),
        )
}
