/*
 * Loads lessons for the repo's target id from the class repo, passing the fixed type string
 * "live,upcoming".
 */
package app.repo.promotion

import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel

class ScholarshipMasterclassLessonsFetch(
    private val repo: TestPromotionRepo,
) {
    suspend fun fetch(): LessonsModel =
        repo.peekClassRepo().fetchLessons(
            courseId = repo.getTargetId(),
            type = "live,upcoming",
        )
}
