package beldarix.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import beldarix.state.BeldaRixState
import beldarix.state.BeldaRixUIModel
import coupon.CouponCodeApplyViewModel
import elrozo.repo.GetElroZoLessonsRepoImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import usecase.GetElroZoLessonsUseCase

/**
 * The free lessons page of a goal: loads the goal's title and its promoted lessons, and remembers
 * the goal when the user moves on to explore it.
 */
class BeldaRixViewModel(
    private val getElroZoLessonsUseCase: GetElroZoLessonsUseCase,
    private val couponCodeApplyViewModel: CouponCodeApplyViewModel
) : ViewModel() {

    private val _uiState = MutableStateFlow<BeldaRixState>(BeldaRixState.Empty)
    val uiState: StateFlow<BeldaRixState> = _uiState

    /** The goal's title, or null when the goal page cannot be loaded. */
    suspend fun fetchGoalTitle(goalId: String): String? = try {
        couponCodeApplyViewModel.pageRepo?.getGoalTitle(goalId)?.data?.goal?.goalProperties?.title
    } catch (e: Exception) {
        null
    }

    /** Loads the goal's free lessons; the page shows the loading state until they arrive. */
    fun fetchBeldaRix(goalId: String) {
        _uiState.value = BeldaRixState.Empty
        viewModelScope.launch {
            _uiState.value = try {
                BeldaRixState.Loaded(BeldaRixUIModel(getElroZoLessonsUseCase(goalId) ?: emptyList()))
            } catch (e: Exception) {
                BeldaRixState.Failed(e)
            }
        }
    }

    /** Makes the goal the selected one, so that the dashboard opens on it next time. */
    fun saveGoalId(goalId: String) {
        GetElroZoLessonsRepoImpl().setSharedPrefsDataAfterBeldaRix(goalId)
    }
}
