/*
 * Represents assignment loading as Loading, Success holding an AllAssignmentUiModel, or Error
 * holding the Throwable that caused it.
 */
package com.dornerio.tbapp.base_select_module.upcomingAssignments

import androidx.annotation.Keep
import app.assignments.ui.AllAssignmentUiModel

@Keep
sealed class AllAssignmentUiState {
    object  Loading : AllAssignmentUiState()
    data class Success(val data: AllAssignmentUiModel): AllAssignmentUiState()
    data class Error(val error: Throwable): AllAssignmentUiState()
}
