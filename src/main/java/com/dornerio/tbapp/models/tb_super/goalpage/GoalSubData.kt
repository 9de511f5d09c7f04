/*
 * Describes one goal subscription with its id, expiry string, titles and a trial flag.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the trial flag from either the "isTrial" or the "isTrail" key.
 */
data class GoalSubData(
    val goalId: String,
    val expiry: String,
    val goalTitle: List<GoalTitleData> = emptyList(),
    @SerializedName(value = "isTrial", alternate = ["isTrail"])
    val isTrial: Boolean = false,
)
