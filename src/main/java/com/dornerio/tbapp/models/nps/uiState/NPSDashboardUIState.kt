package com.dornerio.tbapp.models.nps.uiState

import androidx.annotation.StringRes

/** The NPS card of a dashboard: its question (a string resource) and which survey it opens. */
data class NPSDashboardUIState(
    @StringRes val title: Int,
    val forType: String
) {
    val type: String get() = forType
}
