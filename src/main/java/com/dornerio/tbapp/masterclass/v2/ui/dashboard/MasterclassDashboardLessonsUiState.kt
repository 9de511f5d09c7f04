/*
 * Holds the dashboard lessons state, which starts as loading with no lessons and no error.
 */
package com.dornerio.tbapp.masterclass.v2.ui.dashboard

import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem

data class MasterclassDashboardLessonsUiState(
    val lessons: List<MasterclassUILessonItem>? = null,
    val error: String? = null,
    var isLoading: Boolean = true
)
