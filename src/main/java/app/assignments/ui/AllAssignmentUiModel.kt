/*
 * Holds two nullable assignment lists, upcoming and pending, each defaulting to empty.
 */
package app.assignments.ui

import com.dornerio.tbapp.models.selvoLia.selectDashboard.assignments.Assignment

data class AllAssignmentUiModel(
    val allUpcomingAssignment: List<Assignment>? = emptyList(),
    val allPendingAssignment: List<Assignment>? = emptyList()
)
