/*
 * Pairs an attempt count with the display text for the leaderboard.
 */
package com.dornerio.tbapp.models.tests.analysis2

import androidx.annotation.Keep

@Keep
data class LeaderboardAttemptInfoData(
    val attemptCount: Int = 0,
    val displayText: String = ""
)
