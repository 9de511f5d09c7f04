/*
 * Represents AlteMexUiModel loading as Loading, Success with the model, or Error with its
 * Throwable.
 */
package com.dornerio.tbapp.base_select_module.upcomingLiveClass

import androidx.annotation.Keep
import upcominglive.AlteMexUiModel

@Keep
sealed class AlteMexUiState {
    object  Loading : AlteMexUiState()
    data class Success(val data: AlteMexUiModel): AlteMexUiState()
    data class Error(val error: Throwable): AlteMexUiState()
}
