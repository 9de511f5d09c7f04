/*
 * Holds one leaderboard row: sid, name, picture, rank and score as text, and whether the row is
 * the student's own.
 */
package com.dornerio.tbapp.models.selvoLia.selectDashboard

import androidx.annotation.Keep

@Keep
data class ClassLeaderboardItemDetails(
    var imageUrl: String = "",
    var myStats: Boolean = false,
    var name: String = "",
    var rank: String = "",
    var score: String = "",
    var sid: String = ""
)
