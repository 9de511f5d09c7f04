/*
 * Drives a screen that shows a setup guide and then fetches a mandate link for a goal. Both public
 * methods run in viewModelScope and only post results to LiveData. The guide call sets isLoading
 * and replaces the screen state with the fetched guide. The link call toggles processingClick on
 * that same state object and posts its outcome to mandateLink. Because both calls copy the current
 * state value, a link click made while the guide is loading can carry isLoading = true into later
 * copies.
 */
package emi.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.valbeMexHowToEnable.EmiHowItWorksScreenUiState
import com.dornerio.tbapp.network.RequestResult
import emi.usecase.GetValbeMexDigioSetupInstructionGuideUseCase
import emi.usecase.GetValbeMexLinkUseCase
import kotlinx.coroutines.launch

class EmiHowToEnableAutoValbeMexViewModel(
    private val getEmiDigioSetupInstructionGuideUseCase: GetValbeMexDigioSetupInstructionGuideUseCase,
    private val getValbeMexLinkUseCase: GetValbeMexLinkUseCase
) : ViewModel() {

    /**
     * Starts with isLoading = true, so observers show a loading state even before
     * getValbeMexDigioSetupGuide is called.
     */
    private val _emiHowItWorksScreenState =
        MutableLiveData(EmiHowItWorksScreenUiState(isLoading = true))
    val emiHowItWorksScreenState: LiveData<EmiHowItWorksScreenUiState> get() = _emiHowItWorksScreenState

    /**
     * Null here means either that no link has been requested yet or that the last request failed.
     */
    private val _mandateLink = MutableLiveData<String?>(null)
    val mandateLink: LiveData<String?> get() = _mandateLink

    fun getValbeMexDigioSetupGuide() {
        viewModelScope.launch {
            _emiHowItWorksScreenState.value =
                (_emiHowItWorksScreenState.value)?.copy(isLoading = true)
            try {
                val setupGuide = getEmiDigioSetupInstructionGuideUseCase()
                if (setupGuide is RequestResult.Success) {
                    // The fetched object becomes the whole new state, so fields such as
                    // processingClick come from it rather than from the previous state.
                    _emiHowItWorksScreenState.value =
                        setupGuide.data?.copy(isLoading = false)
                } else {
                    // On a non-success result the current state is kept and only the error and
                    // loading flag change.
                    _emiHowItWorksScreenState.value =
                        (_emiHowItWorksScreenState.value)?.copy(
                            isLoading = false,
                            error = "Something went wrong"
                        )
                }
            } catch (e: Exception) {
                e.printStackTrace()
                _emiHowItWorksScreenState.value = (_emiHowItWorksScreenState.value)?.copy(
                    isLoading = false,
                    error = "Something went wrong"
                )
            }
        }
    }

    fun getValbeMexLinkByGoalID(goalId: String) {
        viewModelScope.launch {
            _emiHowItWorksScreenState.value =
                _emiHowItWorksScreenState.value?.copy(processingClick = true)
            try {
                val response = getValbeMexLinkUseCase(goalId)
                if (response is RequestResult.Success) {
                    // A link without the customer's details is reported as an empty link
                    if (response.data?.mandateLink.isNullOrBlank()
                        || response.data?.customerFullName.isNullOrBlank()
                        || response.data?.customerMobile.isNullOrBlank()
                    ) {
                        // Posting "" rather than null lets observers tell a successful response
                        // with incomplete details apart from a failed request.
                        _mandateLink.value = ""
                    } else
                        _mandateLink.value = response.data?.mandateLink
                } else {
                    _mandateLink.value = null
                }
                // Clearing processingClick here covers both the success and the non-success
                // branch; the catch block below clears it for thrown exceptions.
                _emiHowItWorksScreenState.value =
                    _emiHowItWorksScreenState.value?.copy(processingClick = false)
            } catch (e: Exception) {
                _mandateLink.value = null
                _emiHowItWorksScreenState.value =
                    _emiHowItWorksScreenState.value?.copy(processingClick = false)
            }
        }
    }
}
