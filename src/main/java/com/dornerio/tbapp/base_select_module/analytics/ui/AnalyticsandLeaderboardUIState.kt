/*
 * Names the three states the analytics screen draws: one shared loading object, a success that
 * carries the UI model, and an error that carries the thrown cause.
 */
package com.dornerio.tbapp.base_select_module.analytics.ui

import androidx.annotation.Keep
import com.dornerio.tbapp.base_select_module.analytics.model.AnalyticsandLeaderboardUIModel

@Keep
sealed class AnalyticsandLeaderboardUIState {

    object AnalyticsandLeaderboardLoadingState : AnalyticsandLeaderboardUIState()
    data class Success(val data: AnalyticsandLeaderboardUIModel) :
        AnalyticsandLeaderboardUIState()

    data class Error(val error: Throwable) :
        AnalyticsandLeaderboardUIState()
}
