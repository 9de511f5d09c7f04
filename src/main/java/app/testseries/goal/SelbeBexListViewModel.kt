/*
 * Drives a goal's test series list screen and sends goal lead events. getSelbeBexListPageData runs
 * the use case in viewModelScope and maps its RequestResult onto a StateFlow of page states. The
 * post methods fire network calls whose outcome the screen never sees.
 */
package app.testseries.goal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.selbebex.usecase.SelbeBexListUseCase
import app.obredex.landing.AlnoLiaPageRepo
import app.obredex.landing.SuperCommonRepo
import com.dornerio.tbapp.network.RequestResult
import goaltitle.GoalTitleUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import obredex.selbebex.SelbeBexPageState

class SelbeBexListViewModel(val getSelbeBexListUseCase: SelbeBexListUseCase) : ViewModel() {

    private val _uiState = MutableStateFlow<SelbeBexPageState>(SelbeBexPageState.Idle)
    val uiState = _uiState

    val loading = MutableLiveData(false)
    val leadHelper = SuperCommonRepo()

    var goalTitle: String = ""

    fun getSelbeBexListPageData(goalId: String) {
        viewModelScope.launch {
            // Loading resets the state to Idle, Success wraps the data and Error carries the
            // throwable. When calls overlap, whichever finishes last sets the state.
            when (val result = getSelbeBexListUseCase.loadTestSeriesList(goalId)) {
                is RequestResult.Loading -> _uiState.value =
                    SelbeBexPageState.Idle
                is RequestResult.Success -> _uiState.value =
                    SelbeBexPageState.Data(result.data)
                is RequestResult.Error -> _uiState.value =
                    SelbeBexPageState.Error(result.throwable)
            }
        }
    }

    suspend fun resolveGoalTitle(goalId: String?): String {
        // Builds a new use case and repository on every call.
        return GoalTitleUseCase(AlnoLiaPageRepo()).resolve(goalId)
    }

    fun postGoalLead(goalId: String, action: String) {
        viewModelScope.launch {
            try {
                // The two middle arguments are sent empty, and any failure is dropped silently.
                leadHelper.postJoinGoalLead(goalId, "", "", action)
            } catch (_: Exception) {
            }
        }
    }

    fun postSelectedGoal(goalId: String) {
        viewModelScope.launch {
            try {
                leadHelper.postSelectedGoal(goalId, "currentActiveGoal")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
