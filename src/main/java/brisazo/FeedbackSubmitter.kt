/*
 * Submits feedback by one call to the repository's suspending getFeedbackAsync, returning its
 * Feedbacks and letting any exception reach the caller.
 */
package brisazo

import com.dornerio.tbapp.models.brisaZo.Feedbacks
import com.dornerio.tbapp.models.feedback.FeedbackRequestParams
import com.dornerio.tbapp.repo.repositories.BrisaZoRepository

class FeedbackSubmitter (private val brisaZoRepository: BrisaZoRepository) {
    suspend fun submit(params: FeedbackRequestParams): Feedbacks {
        return brisaZoRepository.getFeedbackAsync(params)
    }
}
