package com.dornerio.tbapp.models.tb_super.analytics.api

import com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard.StuMapsData
import json.JsonField

data class WeeklyLeaderboardData(

    @JsonField("_id")
    val id: String?,

    @JsonField("goalId")
    val goalId: String?,

    @JsonField("available")
    val available: Boolean? = false,

    @JsonField("availableFrom")
    val availableFrom: String? = "",

    @JsonField("me")
    val me: Leaderboard?,

    @JsonField("leaderboard")
    val leaderboard: List<Leaderboard>?,

    @JsonField("stuMap")
    val stuMap: HashMap<String, StuMapsData>?,

    @JsonField("startDate")
    val startDate: String? = "",

    @JsonField("endDate")
    val endDate: String? = ""
)
