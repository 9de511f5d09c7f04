/*
 * Represents the screen's load lifecycle as a closed set of states: loading, success carrying the
 * model, or error carrying the failure.
 */
package com.dornerio.tbapp.base_tb_super.analytics.models

import androidx.annotation.Keep

@Keep
sealed class JalvoZaAnalyticsAndLeaderboardUiState {
    object Loading: JalvoZaAnalyticsAndLeaderboardUiState()
    data class Success(val data: JalvoZaAnalyticsAndLeaderboardUIModel): JalvoZaAnalyticsAndLeaderboardUiState()
    data class Error(val error: Throwable): JalvoZaAnalyticsAndLeaderboardUiState()
}
