package com.dornerio.tbapp.models.liveClassPolling.leaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The live class entity's leaderboard update stamp (ut, epoch millis), as the entity's Realtime
 * Database node holds it; a new value means the leaderboard has new results.
 */
@Keep
data class UT(
    @field:SerializedName("ut") val ut: Long? = null
)
