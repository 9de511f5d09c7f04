package superlessons

import com.dornerio.tbapp.models.masterclassmodule.mcLessons.Lesson
import com.dornerio.tbapp.repo.repositories.LessonsRepo

/**
 * Fetches the promotional (super) lessons with the given comma-separated ids, projected to the
 * given fields; null when the request fails or returns no lessons.
 */
class GetSuperLessonsUseCase(private val repo: LessonsRepo) {

    suspend operator fun invoke(lessonIds: String, projection: String): List<Lesson>? =
        repo.getSuperLessons(lessonIds, projection)
}
