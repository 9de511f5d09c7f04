package feedback.generic

import com.dornerio.tbapp.models.brisaZo.generic.GenericFeedbackFormData

/** The generic feedback form of a product: loaded, or the failure that stopped it. */
sealed class GenericFeedbackState {
    data class Success(val data: GenericFeedbackFormData) : GenericFeedbackState()
    data class Error(val error: Throwable) : GenericFeedbackState()
}
