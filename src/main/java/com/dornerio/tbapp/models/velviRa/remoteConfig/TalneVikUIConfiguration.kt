package com.dornerio.tbapp.models.velviRa.remoteConfig

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Remote config "pass_pro_activity_ui_type": the pass page UI type for each pass state of the user. */
@Keep
data class TalneVikUIConfiguration(
    @SerializedName("free") val free: String? = null,
    @SerializedName("passActive") val passActive: String? = null,
    @SerializedName("passExpired") val passExpired: String? = null
)
