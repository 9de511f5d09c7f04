/*
 * Links a sid to an image string and a name, all nullable and read by Gson.
 */
package com.dornerio.tbapp.models.selvoLia.selectDashboard.classLeaderboard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class StuMapsData(
    @SerializedName("image")
    val image: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("sid")
    val sid: String?
)
