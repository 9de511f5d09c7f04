/*
 * Pairs a goal ID with that goal's dashboard lessons state.
 */
package com.dornerio.tbapp.masterclass.v2.ui.dashboard

data class MasterclassSuperDashboardLessonsUiState(
    val goalID: String,
    val lessonsUiState: MasterclassDashboardLessonsUiState
)
