package usecase

import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.NPSRepo
import feedback.nps.NpsUiState
import feedback.nps.PostRatingData
import feedback.nps.SuggestionChipData

/**
 * Loads the NPS form of a survey type and turns it into the sheet's state for the given rating:
 * the form whose ratings hold the rating (else the first form) gives the follow-up question and
 * its active options as chips.
 */
class GetGlobalNPSUseCase(private val repository: NPSRepo) {

    suspend fun execute(rating: Int, type: String): RequestResult<NpsUiState> =
        try {
            val forms = repository.getNPSFeedbackForm(type).data.forms.orEmpty()
            val form = forms.firstOrNull { rating in it.ratings } ?: forms.firstOrNull()
            RequestResult.Success(
                NpsUiState(
                    npsId = form?.globalForType ?: type,
                    npsType = type,
                    formId = form?.id.orEmpty(),
                    rating = rating,
                    postRatingData = PostRatingData(
                        title = form?.title.orEmpty(),
                        chips = form?.options.orEmpty()
                            .filter { it.active }
                            .map { SuggestionChipData(it.id, it.text) }
                    ),
                    isLoading = false
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            RequestResult.Error(e)
        }
}
