/*
 * Holds the NPS screen state in a StateFlow and runs the fetch, dismiss and submit requests in
 * viewModelScope. On success, getGlobalNPSData replaces the whole state. On failure, it keeps the
 * state and sets an error message. The rating, comment and option methods each edit a copy of the
 * current state. Dismiss results go to a separate LiveData. submitNPS sets isSubmitted only when
 * it is called with isSubmitted true, whichever way the request ends.
 */
package nps

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import feedback.nps.NpsUiState
import usecase.GetGlobalNPSUseCase
import usecase.PostNPSUseCase

class NPSViewModel(
    private val getGlobalNPSUseCase: GetGlobalNPSUseCase,
    private val postNPSUseCase: PostNPSUseCase
) : ViewModel() {

    private val _uiState = MutableStateFlow(NpsUiState())
    val uiState: StateFlow<NpsUiState> = _uiState

    fun getGlobalNPSData(rating: Int, type: String) {
        viewModelScope.launch {
            // On success the returned data is cast to NpsUiState and replaces the state wholesale,
            // so any local rating, comment or option edits are replaced too. A null throwable
            // message becomes an empty string.
            when (val result = getGlobalNPSUseCase.execute(rating, type)) {
                is RequestResult.Success -> _uiState.value = result.data as NpsUiState
                is RequestResult.Error -> {
                    _uiState.value = _uiState.value.copy(
                        isLoading = false,
                        errorMessage = result.throwable.message ?: ""
                    )
                }
                is RequestResult.Loading -> Unit
            }
        }
    }

    /**
     * Resets the flag that markSubmitted sets, so a later submission can signal completion again.
     */
    fun clearSubmitted() {
        _uiState.update {
            _uiState.value.copy(isSubmitted = false)
        }
    }

    fun updateComment(comment: String) {
        _uiState.update {
            _uiState.value.copy(
                isLoading = false,
                postRatingData = _uiState.value.postRatingData.copy(comment = comment)
            )
        }
    }

    fun toggleOption(id: String) {
        // Example: toggling id "b" in chips [a, b selected] gives [a, b unselected]. An unknown id
        // leaves the list unchanged, but the state is still rewritten with isLoading false.
        val options = _uiState.value.postRatingData.chips.toMutableList()
        val index = options.indexOfFirst { it.id == id }
        if (index >= 0) {
            val current = options[index]
            options[index] = current.copy(isSelected = !current.isSelected)
        }
        _uiState.update {
            _uiState.value.copy(
                isLoading = false,
                postRatingData = _uiState.value.postRatingData.copy(chips = options)
            )
        }
    }
    /**
     * Becomes true once the dismiss request finishes, whether it succeeded or failed, so observers
     * see completion either way.
     */
    val dismissState = MutableLiveData<Boolean>(false)

    fun postDismiss(type: String) {
        viewModelScope.launch {
            val result = postNPSUseCase.dismiss(type)
            when (result) {
                is RequestResult.Success -> {
                    dismissState.value = true
                }

                is RequestResult.Error -> {
                    dismissState.value = true
                }
                is RequestResult.Loading -> Unit
            }
        }
    }

    fun updateRating(newRating: Int) {
        _uiState.update { _uiState.value.copy(rating = newRating) }
    }

    private fun markSubmitted() {
        _uiState.update { _uiState.value.copy(isSubmitted = true) }
    }

    /**
     * isSubmitted is passed to the use case and also decides whether local state is marked
     * submitted. With false, the request is sent and the state is left untouched.
     */
    fun submitNPS(uiState: NpsUiState, isSubmitted: Boolean = false, goalId: String = "") {
        viewModelScope.launch {
            val result = postNPSUseCase.submit(uiState, isSubmitted, goalId)
            when (result) {
                is RequestResult.Success -> {
                    if (isSubmitted) {
                        markSubmitted()
                    }
                }

                is RequestResult.Error -> {
                    if (isSubmitted) {
                        markSubmitted()
                    }
                }
                is RequestResult.Loading -> Unit
            }
        }
    }
}
