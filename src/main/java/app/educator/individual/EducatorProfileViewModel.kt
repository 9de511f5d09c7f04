/*
 * Keeps the educator profile screen's state in a StateFlow and changes it from coroutines launched
 * in viewModelScope. getEducatorProfile resets the state to a loading one, then collects the use
 * case's flow on the IO dispatcher, replacing the state on success or adding the error message on
 * failure. followEducator sends the follow change first and mirrors it into facultyBio only if
 * that call did not throw. Goal posting and the renewal nudge go through repositories, print
 * failures and leave the state unchanged.
 */
package app.educator.individual

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.course.landing.EducatorProfileUseCase
import app.educator.state.EducatorProfileUiState
import app.obredex.landing.AlnoLiaPageRepo
import app.obredex.landing.SuperCommonRepo
import com.dornerio.tbapp.network.RequestResult
import educator.usecases.EducatorFollowStatusUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class EducatorProfileViewModel(val educatorProfileBottomSheetUseCase: EducatorProfileUseCase, val educatorFollowUseCase : EducatorFollowStatusUseCase) : ViewModel() {
    private val mutableUiState = MutableStateFlow(EducatorProfileUiState())
    val uiState: StateFlow<EducatorProfileUiState> = mutableUiState
    val goalStorage: SuperCommonRepo = SuperCommonRepo()

    fun followEducator(isFollowed: Boolean, educatorId: String) {
        viewModelScope.launch {
            try {
                educatorFollowUseCase.isEducatorFollowed(isFollowed, educatorId)
            } catch (e: Exception) {
                // A throwing follow call ends the coroutine before the update below, so the UI
                // keeps its earlier follow status.
                return@launch
            }
            try {
                // When facultyBio is null it stays null, so no follow flag is stored.
                mutableUiState.update { it.copy(facultyBio = mutableUiState.value.facultyBio?.copy(isFollowing = isFollowed)) }
            } catch (e: Exception) {

            }
        }
    }

    fun getEducatorProfile(educatorId: String, goalId: String?) {
        // Replacing the whole state drops any earlier profile, error or renewal header while the
        // new profile loads.
        mutableUiState.value = EducatorProfileUiState(showLoading = true)
        viewModelScope.launch {
            val profileBottomSheetFlow = educatorProfileBottomSheetUseCase.fetchProfileBottomSheet(educatorId, goalId)
            profileBottomSheetFlow.flowOn(Dispatchers.IO).collect {
                when (it) {
                    is RequestResult.Success -> mutableUiState.value = it.data as EducatorProfileUiState
                    is RequestResult.Error -> {
                        // Only error changes here; the rest of the last state, showLoading
                        // included, is kept.
                        mutableUiState.value = uiState.value.copy(error = it.throwable.message)
                    }
                    else -> {}
                }
            }
        }
    }

    fun postSelectedGoal(goalId: String) {
        viewModelScope.launch {
            try {
                goalStorage.postSelectedGoal(goalId, "currentActiveGoal")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Loads the renewal nudge of [goalId]: the goal's renewal header (a trial or an expired
     * subscription), kept in the UI state as goalRenewalHeader. Failures leave the state as it is.
     */
    fun fetchGoalRenewalNudge(goalId: String) {
        viewModelScope.launch {
            try {
                val header = AlnoLiaPageRepo().getGoalRenewalDetails(goalId)
                mutableUiState.update { it.copy(goalRenewalHeader = header) }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
