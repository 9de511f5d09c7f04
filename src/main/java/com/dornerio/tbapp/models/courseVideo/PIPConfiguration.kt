package com.dornerio.tbapp.models.courseVideo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Remote config for picture-in-picture video: whether it is on, and the lowest MIUI version it runs on. */
@Keep
data class PIPConfiguration(
    @SerializedName("enable") val enable: Boolean = false,
    @SerializedName("supportMIUIVersionAbove") val supportMIUIVersionAbove: Int = 0
)
