/*
 * Pairs a group's id, logo, series count and title with an optional lessons UI state that starts
 * as null.
 */
package com.dornerio.tbapp.masterclass.v2.models

import androidx.annotation.Keep
import masterclass.dashboard.LessonsUiState

@Keep
data class MasterclassDashboardGroupWithLesson(
    val _id: String?,
    val logo: String?,
    val seriesCount: Int?,
    val title: String?,
    var lessonsUiState: LessonsUiState? = null
)
