/*
 * Suspending call that requests the passes page JSON, passing along the pass projection the repo
 * supplies.
 */
package app.repo.promotion

import com.dornerio.tbapp.models.pageScreen.PassesPageResponse

class PassesPageInfoCoroutine(
    private val repo: TestPromotionRepo,
) {
    suspend operator fun invoke(): PassesPageResponse {
        return repo.peekPassesPageService().getPassPageJSON(repo.peekPassProjection())
    }
}
