/*
 * Backs a bottom sheet that offers a goal's test-series curtain. It loads the goal title and the
 * curtain state through repositories and a use case, and exposes them as observable values. It
 * also records that the popup was seen or shown. Every call launches on viewModelScope, so pending
 * work stops when the ViewModel is cleared.
 */
package app.brarevik

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.symeto.GoalEnrollmentListener
import app.extensions.SingleLiveEvent
import app.repo.componentviewed.ComponentViewedRepo
import app.obredex.landing.SuperCommonRepo
import app.usecase.PostComponentViewedUseCase

import com.dornerio.tbapp.base_tb_super.BaseObreDexModule

import kotlinx.coroutines.launch

class BrareVikBottomSheetViewModel(
    val getTestSeriesBottomCurtainUseCase: GetTestSeriesBottomCurtainUseCase
) : ViewModel() {
    /**
     * Non-null only when the application object implements GoalEnrollmentListener; otherwise
     * markPopupShown skips setting the flag.
     */
    val popupShownListener: GoalEnrollmentListener? = BaseObreDexModule.application as? GoalEnrollmentListener
    val superCommonRepo = SuperCommonRepo()
    val goalTitle = MutableLiveData<String>()
    /**
     * A null value means no curtain should show, while a state holding only error means loading
     * failed.
     */
    val curtainUiState = SingleLiveEvent<TestSeriesBottomCurtainUiState?>()
    private val popupSeenApi = PostComponentViewedUseCase(ComponentViewedRepo())

    fun fetchGoalTitle(goalId: String) {
        viewModelScope.launch {
            try {
                val response = superCommonRepo.getGoalTitle(goalId, buildGoalQuery())
                // A goal without properties or a title publishes an empty string instead of
                // skipping the update.
                goalTitle.value = response.data.goal.goalProperties?.title ?: ""
            } catch (ex: Exception) {
                // the title stays unchanged on failure
            }
        }
    }

    fun fetchTestSeriesBottomCurtainData(goalId: String) {
        viewModelScope.launch {
            try {
                val uiState = getTestSeriesBottomCurtainUseCase.execute(goalId)
                curtainUiState.value = uiState
            } catch (ex: Exception) {
                // Coupon or promotion failures reach observers as an error state instead of ending
                // the coroutine silently.
                curtainUiState.value = TestSeriesBottomCurtainUiState(error = ex)
            }
        }
    }

    fun postPopupSeen(screen: String, popupType: String, goalId: String) {
        viewModelScope.launch {
            popupSeenApi.invoke(screen, goalId, popupType)
        }
    }

    fun savePopupShown(goalId: String) {
        viewModelScope.launch {
            superCommonRepo.setPopUpShownInSharedPrefs(goalId)
        }
    }

    fun markPopupShown() {
        viewModelScope.launch {
            popupShownListener?.isActive = true
            superCommonRepo.setTestSeriesBottomCurtainPopupShown()
        }
    }

    /**
     * Asks the repository for only the goal's title property.
     */
    private fun buildGoalQuery(): String =
        "{\"goal\":{\"properties\":{\"title\":1}}}"
}
