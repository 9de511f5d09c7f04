/*
 * Reads the user's premium status through the quiz repo; the result is nullable, so callers must
 * handle its absence.
 */
package app.repo.promotion

import com.dornerio.tbapp.models.testbookSelect.premium.TbSelectUserPremiumStatusResponse

class SelectUserStatusCoroutine(
    private val repo: TestPromotionRepo,
) {

    suspend operator fun invoke(): TbSelectUserPremiumStatusResponse? {
        return repo.peekQuizRepo().getPremiumStatus()
    }

}
