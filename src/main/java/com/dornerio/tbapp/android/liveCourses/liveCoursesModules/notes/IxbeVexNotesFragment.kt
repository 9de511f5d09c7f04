package com.dornerio.tbapp.android.liveCourses.liveCoursesModules.notes

import androidx.fragment.app.Fragment
import com.dornerio.tbapp.models.common.UIState
import kotlinx.coroutines.flow.collectLatest
import app.notes.TemplatePdfDetailsState

class IxbeVexNotesFragment : Fragment() {

    private suspend fun setUpStateFlowCollectors() {
        // collectLatest cancels handling of a state still in progress when a newer one arrives, so
        // only the most recent state finishes.
        viewModel.getState().collectLatest { state ->
            when (state) {
                is UIState.Error -> handleErrorState()
                UIState.Loading -> hideLoading()
                is UIState.Success -> handleSuccessState(state)
            }
        }
    }

    private fun handleErrorState() {
        // Errors go through the same page-loaded step as success, so either outcome ends the wait.
        onWebPageLoaded()
    }

    private fun handleSuccessState(state: UIState.Success<TemplatePdfDetailsState>) {
        onWebPageLoaded()
        // With null data or tabData, nothing is stored or applied.
        state.data?.tabData?.let { tabData ->
            // for storing the data into map
            // key will be the language for which the data is fetched
            if (!languageData.containsKey(selectedLanguage)) {
                // The first result per language is kept; later fetches never overwrite it.
                languageData[selectedLanguage] = tabData
            }
            // Applies the fresh tabData even when the map already held an older entry.
            applyLanguageData(tabData)
        }
    }
}
