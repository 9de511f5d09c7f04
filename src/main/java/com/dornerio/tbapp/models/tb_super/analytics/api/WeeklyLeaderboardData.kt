/*
 * Holds one Gson-parsed weekly leaderboard response: the caller's own entry, the ranked entries,
 * student details keyed by string, availability, and the week's start and end dates.
 */
package com.dornerio.tbapp.models.tb_super.analytics.api

import com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard.StuMapsData
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so absent JSON keys can reach callers as null and need checking before
 * use.
 */
data class WeeklyLeaderboardData(

    @SerializedName("_id")
    val id: String?,

    @SerializedName("goalId")
    val goalId: String?,

    @SerializedName("available")
    val available: Boolean? = false,

    @SerializedName("availableFrom")
    val availableFrom: String? = "",

    @SerializedName("me")
    val me: Leaderboard?,

    @SerializedName("leaderboard")
    val leaderboard: List<Leaderboard>?,

    @SerializedName("stuMap")
    val stuMap: HashMap<String, StuMapsData>?,

    @SerializedName("startDate")
    val startDate: String? = "",

    @SerializedName("endDate")
    val endDate: String? = ""
)
