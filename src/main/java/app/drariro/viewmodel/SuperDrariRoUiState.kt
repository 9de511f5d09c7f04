/*
 * Chapter list state, defaulting to loading with no list loaded.
 */
package app.drariro.viewmodel

import app.goal.model2.GalriTraUIModel

data class SuperDrariRoUiState(
    val isLoading: Boolean = true,
    val drariRo: List<GalriTraUIModel>? = null
)
