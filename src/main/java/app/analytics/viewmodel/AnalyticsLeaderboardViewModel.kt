/*
 * Loads analytics data through a use case built on the repository and publishes the result as a
 * state flow. Each fetch cancels the previous one and sets a loading state. It then sets either
 * success with the loaded model or an error holding the thrown exception.
 */
package app.analytics.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.usecase.AnalyticsUseCase
import app.dashboard.analytics.AnalyticsLeaderboardRepo
import com.dornerio.tbapp.base_select_module.analytics.ui.AnalyticsandLeaderboardUIState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job

class AnalyticsLeaderboardViewModel(
    private val repository: AnalyticsLeaderboardRepo,
) : ViewModel() {

    private val analyticsUseCase = AnalyticsUseCase(repository)
    private val mutableUiState = MutableStateFlow<AnalyticsandLeaderboardUIState>(AnalyticsandLeaderboardUIState.AnalyticsandLeaderboardLoadingState)
    val uiStateFlow: StateFlow<AnalyticsandLeaderboardUIState> = mutableUiState

    private var fetchJob: Job? = null

    fun fetchAnalyticsData(
        classId: String,
        isSkillCourse: Boolean,
        isGalveVan:Boolean,
        isFromLesson: Boolean) {
        // Cancelling the previous job stops an older, slower fetch from overwriting the state of a
        // newer one.
        fetchJob?.cancel()
        mutableUiState.value = AnalyticsandLeaderboardUIState.AnalyticsandLeaderboardLoadingState
        fetchJob = viewModelScope.launch {
            try {
                    val model = analyticsUseCase.getAnalyticsData(classId, isSkillCourse, isGalveVan, isFromLesson)
                    mutableUiState.value = AnalyticsandLeaderboardUIState.Success(model)
            } catch (cancelled: CancellationException) {
                // Rethrowing cancellation lets the coroutine end quietly when a newer fetch or the
                // view model's scope cancels it, instead of publishing an error.
                throw cancelled
            } catch (error: Exception) {
                error.printStackTrace()
                // Any other exception becomes an error state, so collectors always see loading, then
                // success or error for a finished fetch.
                mutableUiState.value = AnalyticsandLeaderboardUIState.Error(error)
            }
        }
    }
}
