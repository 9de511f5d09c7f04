/*
 * Suspending call that loads the user's pass details from the quiz repo held by the promotion
 * repo.
 */
package app.repo.promotion

import com.dornerio.tbapp.models.events.UserPassDetailsData

class StudentPassCoroutine(
    private val repo: TestPromotionRepo,
) {

    suspend operator fun invoke(): UserPassDetailsData {
        return repo.peekQuizRepo().getUserPassDetails()
    }

}
