/*
 * Immutable snapshot of the assignment screen: the chosen attachment, the loading flags, an error
 * message, and the assignment details, summary and progress, each null until set. It can only be
 * changed by copying it with new values.
 */
package ui.assignment

import com.dornerio.tbapp.select.assignmentModule.data.model.AssignmentDetailsNecessary
import com.dornerio.tbapp.select.assignmentModule.data.model.AssignmentProgress
import com.dornerio.tbapp.select.assignmentModule.data.model.UploadFile
import com.dornerio.tbapp.select.assignmentModule.data.model.summary.AssignmentSummary

data class AssignmentUiState(
    val attachment: UploadFile? = null,
    val normalState: Boolean = true,
    val selectFileLoadingState: Boolean = false,
    val error: String? = null,
    val data: AssignmentDetailsNecessary? = null,
    val loadingState: Boolean = false,
    val assignmentSummary:AssignmentSummary? = null,
    val assignmentProgress:AssignmentProgress? = null
)
