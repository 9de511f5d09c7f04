/*
 * Suspending call that fetches event passes through the course module repo held by the shared
 * promotion repo.
 */
package app.repo.promotion

import com.dornerio.tbapp.models.events.EventGsonTBPasses

class PassesCoroutine(
    private val repo: TestPromotionRepo,
) {

    suspend operator fun invoke(): EventGsonTBPasses {
        return repo.peekCourseModuleRepo().fetchEventPasses()
    }

}
