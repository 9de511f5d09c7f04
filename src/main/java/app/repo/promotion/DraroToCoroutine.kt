/*
 * Wraps one suspending call that fetches the DraroTo response for a test, sending the skill flag
 * and the repo's current attempt number.
 */
package app.repo.promotion

import com.dornerio.tbapp.models.tests.draroTo.DraroToResponse

class DraroToCoroutine(
    private val repo: TestPromotionRepo,
    private val testId: String,
    private val isSkill: Boolean,
) {

    suspend operator fun invoke(): DraroToResponse {
        return repo.peekTestPromotionService().getDraroTo(testId, isSkill, repo.getAttemptNumber())
    }

}
