/*
 * Loads the EMI status shown after a successful EMI payment and publishes it through emiStatus,
 * which starts as null. fetchStudentEmis picks one use case by which ID is present, runs it in
 * viewModelScope, and writes either the first returned EmiStatus or null to the LiveData.
 */
package app.emi.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.valbeMexEMI.studentEMIs.EmiStatus
import com.dornerio.tbapp.network.RequestResult
import emi.usecase.GetAllEmisForStudentIdUseCase
import emi.usecase.GetAllEmisForUserUseCase
import kotlinx.coroutines.launch

class PostSuccessfulEmiPaymentViewModel(
    private val getEmisByGoalIdUseCase: GetAllEmisForUserUseCase,
    private val getEmisByPIdUseCase: GetAllEmisForStudentIdUseCase
) : ViewModel() {

    private val emiStatusLiveData = MutableLiveData<EmiStatus?>(null)
    val emiStatus: LiveData<EmiStatus?> = emiStatusLiveData

    fun fetchStudentEmis(goalId: String?, pId: String?) {
        // Return early if both IDs are null or blank
        if (goalId.isNullOrBlank() && pId.isNullOrBlank()) return

        viewModelScope.launch {
            try {
                val emis = when {
                    // goalId wins: when both IDs are given, only the goal-ID use case is called
                    // and pId is ignored.
                    !goalId.isNullOrBlank() -> {
                        // Call API based on goalId
                        getEmisByGoalIdUseCase.fetchEmis(goalId)
                    }
                    !pId.isNullOrBlank() -> {
                        // Call API based on pId
                        getEmisByPIdUseCase.fetchEmis(pId)
                    }
                    else -> return@launch // Just in case
                }

                // Proceed only if API call succeeded
                if (emis is RequestResult.Success) {
                    // A null or empty list gives null, the same value a failed request gives, so
                    // observers can't tell "no EMIs" apart from an error.
                    emiStatusLiveData.value = emis.data?.takeIf { it.isNotEmpty() }?.get(0)
                } else {
                    emiStatusLiveData.value = null
                }

            } catch (e: Exception) {
                e.printStackTrace()
                // Any exception thrown by either use case also clears the status instead of
                // leaving an older one visible.
                emiStatusLiveData.value = null
            }
        }
    }


}
