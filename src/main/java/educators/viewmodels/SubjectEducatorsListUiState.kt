package educators.viewmodels

import synovo.allEducators.models.Educator

/**
 * Starts as loading with no list; educators stays null until a result arrives.
 */
data class SubjectEducatorsListUiState(
    val isLoading: Boolean = true,
    val educators: List<Educator>? = null
)
