/*
 * Holds both leaderboards of a class, all-time and current, each list paired with its own length
 * field. It also carries a shimmer row count for loading.
 */
package com.dornerio.tbapp.models.selvoLia.selectDashboard

import androidx.annotation.Keep

@Keep
data class ClassLeaderboardItemList(
    val leaderboard: MutableList<ClassLeaderboardItemDetails> = mutableListOf(),
    val leaderboardLength: Int = 0,
    val currentLeaderboard: MutableList<ClassLeaderboardItemDetails> = mutableListOf(),
    val currentLeaderboardLength: Int = 0,
    val defaultShimmerLoadingItemCount: Int = 0,
    val classId: String = "",
    var settingAdapter: Boolean = false
)
