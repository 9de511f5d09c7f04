/*
 * Suspending call that loads masterclass lessons for the repo's target id, passing the fixed
 * comma-separated value live,upcoming.
 */
package app.repo.promotion

import com.dornerio.tbapp.models.masterclassmodule.mcLessons.LessonsModel

class MasterclassLessonsCoroutine(
    private val repo: TestPromotionRepo,
) {

    suspend operator fun invoke(): LessonsModel {
        return repo.peekClassRepo().fetchLessons(repo.getTargetId(), "live,upcoming")
    }

}
