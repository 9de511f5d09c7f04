/*
 * Gson model of a response envelope carrying time, message, success flag and a Data payload of tag
 * statistics.
 */
package com.dornerio.tbapp.models.tb_super.tag_stats

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GoalTagStatsResponse(
    @SerializedName("curTime") var curTime: String?,
    @SerializedName("data") var data: Data?,
    @SerializedName("message") var message: String?,
    @SerializedName("success") var success: Boolean?
)
