/*
 * Loads a study material page for a goal and exposes it as LiveData of BraneVikUiState, which
 * starts in a loading state. loadStudyMaterialPage collects the use case's flow in viewModelScope
 * and maps each Loading, Success or Error result to a new state. It also keeps the page title in a
 * Compose MutableState that UI can read directly.
 */
package branevik.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calveto.state.BraneVikUiState
import app.studymaterial.GetBraneVikPageUseCase as BraneVikUseCase
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class BraneVikViewModel(
    private val useCase: BraneVikUseCase
) : ViewModel() {

    private val studyMaterialPageData =
        MutableLiveData(BraneVikUiState(isLoading = true))
    val studyMaterialPage: LiveData<BraneVikUiState>
        get() = studyMaterialPageData
    /**
     * Only this class can replace the state object; outside code reads titleState.value.
     */
    var titleState: MutableState<String> = mutableStateOf("")
        private set

    val loadingState = MutableLiveData(false)

    fun loadStudyMaterialPage(goalId: String) {
        viewModelScope.launch {
            try {
                // Each call starts its own collection, which runs until the flow ends or the
                // ViewModel is cleared.
                useCase(goalId).collect { result ->
                    when (result) {
                        is RequestResult.Loading -> {
                            studyMaterialPageData.value =
                                BraneVikUiState(isLoading = true)
                        }

                        is RequestResult.Success -> {
                            // A null goalTitle becomes an empty title, and the Success data is
                            // published as the page state as it is.
                            titleState.value = result.data.goalTitle ?: ""
                            studyMaterialPageData.value = result.data
                        }

                        is RequestResult.Error -> {
                            studyMaterialPageData.value =
                                BraneVikUiState(isLoading = false, error = "Some Error Occurred")
                        }
                    }
                }
            } catch (e: Exception) {
                // An exception from the flow ends the collection and sets the same error state
                // that an Error result sets.
                studyMaterialPageData.value =
                    BraneVikUiState(isLoading = false, error = "Some Error Occurred")
                e.printStackTrace()
            }
        }
    }
}
