/*
 * Loads proficiency test data from the repository in viewModelScope and publishes each outcome
 * through a state flow that starts as Loading. Each getProficiencyTests call resets the state to
 * Loading before launching the request, and the request then ends in Success or Error.
 */
package proficiency.tests

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.proficiency.ProficiencyTestRepo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ProficiencyTestDetailViewModel : ViewModel() {
    /**
     * Built on first access, which happens inside the launched coroutine.
     */
    private val repository: ProficiencyTestRepo by lazy {
        ProficiencyTestRepo()
    }
    private val mutableState = MutableStateFlow<ProficiencyTestState>(ProficiencyTestState.Loading)
    val state: StateFlow<ProficiencyTestState> = mutableState
    var testAttempted = false

    fun getProficiencyTests() {
        mutableState.value = ProficiencyTestState.Loading
        viewModelScope.launch {
            try {
                val response = repository.getProficiencyTests()
                // A null response becomes an Error rather than an empty Success.
                if (response != null) {
                    mutableState.value = ProficiencyTestState.Success(response)
                } else {
                    mutableState.value = ProficiencyTestState.Error(Exception("No data found"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                mutableState.value = ProficiencyTestState.Error(e)
            }
        }
    }
}
