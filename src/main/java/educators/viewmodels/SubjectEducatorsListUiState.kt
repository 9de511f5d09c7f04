/*
 * Defaults mean loading; a null list after loading means nothing came back.
 */
package educators.viewmodels

import educatormodels.EducatorModel

data class SubjectEducatorsListUiState(
    val isLoading: Boolean = true,
    val educators: List<EducatorModel>? = null
)
