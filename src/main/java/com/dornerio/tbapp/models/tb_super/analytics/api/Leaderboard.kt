package com.dornerio.tbapp.models.tb_super.analytics.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One student's row of the weekly leaderboard. */
@Keep
data class Leaderboard(
    @SerializedName("sId") val sId: String? = null,
    @SerializedName("timeSpent") val timeSpent: Long? = null,
    @SerializedName("rank") val rank: Int? = null,
    @SerializedName("maxStreak") val maxStreak: Int? = null
)
