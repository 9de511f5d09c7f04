/*
 * Pairs a sid with an Int value; @Keep stops shrinkers renaming these Gson-bound fields.
 */
package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MaxTimeSpent(
    @SerializedName("sid")
    val sid: String?,
    @SerializedName("value")
    val value: Int?
)
