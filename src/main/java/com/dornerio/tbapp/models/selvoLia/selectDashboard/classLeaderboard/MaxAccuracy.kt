package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The best accuracy in the batch, as a fraction, and whose it is. */
@Keep
data class MaxAccuracy(
    @SerializedName("sid")
    val sid: String?,
    @SerializedName("value")
    val value: Double?
)
