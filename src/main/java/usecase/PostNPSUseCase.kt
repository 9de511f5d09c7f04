/*
 * Turns the sheet state into a post body for NPSRepo. Each repository failure is printed and
 * returned as Error instead of thrown, so callers branch on the result.
 */
package usecase

import com.dornerio.tbapp.models.nps.PostNPSFeedbackForm
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.NPSRepo
import feedback.nps.NpsUiState

/** Sends the NPS answers (rating, picked chips, comment) or the survey's dismissal. */
class PostNPSUseCase(private val repository: NPSRepo) {

    /** isSubmitted tells a final submit apart from the automatic post of a rating. */
    suspend fun submit(uiState: NpsUiState, isSubmitted: Boolean, goalId: String): RequestResult<Unit> =
        try {
            // Only chips flagged isSelected are sent, as their ids; if none is selected, an empty
            // list is sent.
            repository.postNPSData(
                PostNPSFeedbackForm(
                    type = uiState.npsType,
                    formId = uiState.formId,
                    rating = uiState.rating,
                    options = uiState.postRatingData.chips.filter { it.isSelected }.map { it.id },
                    comment = uiState.postRatingData.comment,
                    goalId = goalId,
                    isSubmitted = isSubmitted
                )
            )
            // The reply from postNPSData is not kept; Success only means the post did not throw.
            RequestResult.Success(Unit)
        } catch (e: Exception) {
            e.printStackTrace()
            RequestResult.Error(e)
        }

    /**
     * The Success value is the boolean from postNPSDismiss, passed through unchanged.
     */
    suspend fun dismiss(type: String): RequestResult<Boolean> =
        try {
            RequestResult.Success(repository.postNPSDismiss(type))
        } catch (e: Exception) {
            e.printStackTrace()
            RequestResult.Error(e)
        }
}
