/*
 * One display row of a leaderboard, built from a student's marks and rank. Its flags mark where
 * the row sits in the list: first, last, fourth or last rank.
 */
package com.dornerio.tbapp.models.tests.leaderboard

import androidx.annotation.Keep

@Keep
data class LeaderBoardRankItem(
    val name: String = "",
    val marksSecured: String = "",
    val totalMarks: Float = 0f,
    val dpUrl: String = "",
    val rank: Int = 0,
    val isFirst: Boolean = false,
    val isLast: Boolean = false,
    val isFirstAndLast: Boolean = false,
    val infoTooltipText: String = "",
    val isFirstAfterTop3: Boolean = false,
    val isFourthSingle: Boolean = false,
    val isLastRank: Boolean = false
) {
    /**
     * dp reads the same value as dpUrl.
     */
    val dp: String get() = dpUrl
}
