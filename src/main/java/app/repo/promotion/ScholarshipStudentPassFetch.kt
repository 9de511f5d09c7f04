/*
 * Loads the user's pass details from the repo's quiz repo; it needs no test id.
 */
package app.repo.promotion

import com.dornerio.tbapp.models.events.UserPassDetailsData

class ScholarshipStudentPassFetch(
    private val repo: TestPromotionRepo,
) {
    suspend fun fetch(): UserPassDetailsData = repo.peekQuizRepo().getUserPassDetails()
}
