package com.dornerio.tbapp.models.liveClassPolling.leaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The class leaderboard of a live class entity (api/v2/entities/{entityId}/summary). */
@Keep
class ClassLeaderBoardResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val data: ClassLeaderBoardData? = null
)
