package com.dornerio.tbapp.models.liveClassPolling.summary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A student on a live class leaderboard: rank, name and picture, how many poll questions they got
 * right (cc) and their average time per question in seconds (tt).
 */
@Keep
data class Ranker(
    @field:SerializedName("sid") val sid: String? = null,
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("image") val image: String? = null,
    @field:SerializedName("rank") val rank: Int? = null,
    @field:SerializedName("cc") val cc: Int? = null,
    @field:SerializedName("tt") val tt: Float? = null
)
