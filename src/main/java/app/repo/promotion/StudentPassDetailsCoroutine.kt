/*
 * Loads user pass details through the quiz repo, making the same call as StudentPassCoroutine.
 */
package app.repo.promotion

import com.dornerio.tbapp.models.events.UserPassDetailsData

class StudentPassDetailsCoroutine(
    private val repo: TestPromotionRepo,
) {

    suspend operator fun invoke(): UserPassDetailsData {
        return repo.peekQuizRepo().getUserPassDetails()
    }

}
