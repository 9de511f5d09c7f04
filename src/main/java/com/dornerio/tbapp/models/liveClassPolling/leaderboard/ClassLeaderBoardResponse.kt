package com.dornerio.tbapp.models.liveClassPolling.leaderboard

import androidx.annotation.Keep
import yl.c_2

/** The class leaderboard of a live class entity (api/v2/entities/{entityId}/summary). */
@Keep
class ClassLeaderBoardResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val data: ClassLeaderBoardData? = null
)
