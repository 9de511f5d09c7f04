/*
 * Models one screen state as Loading, Success carrying a JalreRioUIModel, or Error carrying its
 * Throwable.
 */
package com.dornerio.tbapp.base_select_module.jalreRio

import androidx.annotation.Keep
import jalrerio.JalreRioUIModel

@Keep
sealed class JalreRioUIState {
    object  Loading : JalreRioUIState()
    data class Success(val data: JalreRioUIModel): JalreRioUIState()
    data class Error(val error: Throwable): JalreRioUIState()
}
