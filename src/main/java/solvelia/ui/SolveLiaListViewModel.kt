/*
 * Drives the state of the solve list screen. loadPageData replaces the whole state with the
 * repository's page data. onTargetClick marks one target chip as selected and then loads that
 * target's subject analysis into the same state. Both run in viewModelScope, and any exception
 * sets errorOccurred = true and clears loading. uiState starts out loading and is the one flow
 * that both methods update.
 */
package solvelia.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analysis.ui2.SolveLiaListScreenData
import app.analysis.ui2.TargetChipUIData
import app.preparation.assessment.PreparationAssessmentRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SolveLiaListViewModel : ViewModel() {

    /**
     * The repository is created the first time it is used, not when the view model is constructed.
     */
    private val repository by lazy { PreparationAssessmentRepo() }

    val uiState = MutableStateFlow(SolveLiaListScreenData(isLoading = true))


    // Falls back to the first target when none is selected.
    fun getSelectedTargetName(): String {
        // Gives an empty string when targetsList is empty.
        return uiState.value.targetsList.find { it.isSelected }?.targetId
            ?: uiState.value.targetsList.getOrNull(0)?.targetId
            ?: ""
    }

    fun loadPageData() {
        viewModelScope.launch {
            try {
                // The !! turns a null response into a NullPointerException, which the catch below
                // reports as the error state.
                val pageData = repository.fetchSolveLiaListPageData()!!
                uiState.update { pageData.copy(isLoading = false, errorOccurred = false) }
            } catch (e: Exception) {
                uiState.update { it.copy(isLoading = false, errorOccurred = true) }
            }
        }
    }

    fun onTargetClick(selectedTarget: TargetChipUIData) {
        viewModelScope.launch {
            uiState.update { currentUIState ->
                val updatedList = currentUIState.targetsList.toMutableList().apply {
                    clear()
                    currentUIState.targetsList.forEach {
                        add(it.copy(isSelected = it.targetId == selectedTarget.targetId))
                    }
                }
                currentUIState.copy(targetsList = updatedList)
            }
            // The selection is written before the fetch, so the chips change at once. If the fetch
            // fails, the new selection stays but subjectsList keeps its old value.
            try {
                val response = repository.getSubjectsAnalysisByTarget(selectedTarget.targetId)
                uiState.update { it.copy(subjectsList = response, isLoading = false, errorOccurred = false) }
            } catch (e: Exception) {
                uiState.update { it.copy(isLoading = false, errorOccurred = true) }
            }
        }
    }
}
