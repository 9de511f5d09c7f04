/*
 * Bundles the four optional data sections of the analytics and leaderboard screen into one
 * immutable value. Each section is null when its data is absent.
 */
package com.dornerio.tbapp.base_tb_super.analytics.models

import androidx.annotation.Keep
import com.dornerio.tbapp.models.selvoLia.selectDashboard.ClassAnalysisRankAndScoreData
import com.dornerio.tbapp.models.tb_super.analytics.ui.TestsAndNotesAnalyticsUiData
import com.dornerio.tbapp.models.tb_super.analytics.ui.TotalQuestionsAttemptedUiData
import com.dornerio.tbapp.models.tb_super.analytics.ui.WeeklyLeaderboardUiData

@Keep
data class JalvoZaAnalyticsAndLeaderboardUIModel(
    val classAnalysisRankAndScoreData: ClassAnalysisRankAndScoreData?,
    val totalQuestionsAttemptedUiData: TotalQuestionsAttemptedUiData?,
    val testsAndNotesAnalyticsUiData: TestsAndNotesAnalyticsUiData?,
    val weeklyLeaderboardUiData: WeeklyLeaderboardUiData?
)
