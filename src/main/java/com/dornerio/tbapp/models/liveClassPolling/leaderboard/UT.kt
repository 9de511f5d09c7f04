package com.dornerio.tbapp.models.liveClassPolling.leaderboard

import androidx.annotation.Keep
import yl.c_2

/**
 * The live class entity's leaderboard update stamp (ut, epoch millis), as the entity's Realtime
 * Database node holds it; a new value means the leaderboard has new results.
 */
@Keep
data class UT(
    @field:c_2("ut") val ut: Long? = null
)
