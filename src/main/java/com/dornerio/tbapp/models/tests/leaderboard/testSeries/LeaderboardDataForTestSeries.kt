package com.dornerio.tbapp.models.tests.leaderboard.testSeries

import com.dornerio.tbapp.models.tests.leaderboard.LeaderboardItem

/**
 * The leaderboard of one exam stage of a test series: how many full tests of the stage the
 * student has attempted, the student's own row and the ranked students, best rank first.
 */
data class LeaderboardDataForTestSeries(
    val noOfFullTestAttempted: Int = 0,
    val myRankData: LeaderboardItem? = null,
    val rankersData: List<LeaderboardItem> = emptyList()
)
