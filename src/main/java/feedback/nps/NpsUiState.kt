package feedback.nps

import androidx.annotation.StringRes
import com.dornerio.tbapp.feedback.R

/**
 * State of the global NPS sheet: the survey (npsType, its form and the id it is dismissed under),
 * the chosen rating (-1 = none yet), the follow-up question with its chips and comment, and the
 * loading / submit flags. The success popup shows once the feedback is submitted.
 */
data class NpsUiState(
    val npsId: String = "",
    val npsType: String = "",
    val formId: String = "",
    @StringRes val title: Int = R.string.how_likely_are_you,
    val rating: Int = -1,
    val postRatingData: PostRatingData = PostRatingData(),
    val isLoading: Boolean = true,
    val errorMessage: String = "",
    val isSubmitted: Boolean = false,
    val successMessage: String = ""
) {
    val showSuccessPopup: Boolean get() = isSubmitted
}

/** The question shown after a rating: its title, the answer chips and the free comment. */
data class PostRatingData(
    val title: String = "",
    val chips: List<SuggestionChipData> = emptyList(),
    val comment: String = ""
)

/** One answer chip (a form option) and whether the user picked it. */
data class SuggestionChipData(
    val id: String,
    val label: String,
    val isSelected: Boolean = false
)
