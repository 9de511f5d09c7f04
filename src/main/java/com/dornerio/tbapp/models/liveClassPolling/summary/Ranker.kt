package com.dornerio.tbapp.models.liveClassPolling.summary

import androidx.annotation.Keep
import yl.c_2

/**
 * A student on a live class leaderboard: rank, name and picture, how many poll questions they got
 * right (cc) and their average time per question in seconds (tt).
 */
@Keep
data class Ranker(
    @field:c_2("sid") val sid: String? = null,
    @field:c_2("name") val name: String? = null,
    @field:c_2("image") val image: String? = null,
    @field:c_2("rank") val rank: Int? = null,
    @field:c_2("cc") val cc: Int? = null,
    @field:c_2("tt") val tt: Float? = null
)
