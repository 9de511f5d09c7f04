package com.dornerio.tbapp.models.tb_super.analytics.api

import androidx.annotation.Keep
import yl.JsonField

/** One student's row of the weekly leaderboard. */
@Keep
data class Leaderboard(
    @JsonField("sId") val sId: String? = null,
    @JsonField("timeSpent") val timeSpent: Long? = null,
    @JsonField("rank") val rank: Int? = null,
    @JsonField("maxStreak") val maxStreak: Int? = null
)
