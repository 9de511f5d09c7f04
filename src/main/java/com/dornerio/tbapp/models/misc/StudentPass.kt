package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The student's pass state: whether a global pass is active and when the passes expire. */
@Keep
data class StudentPass(
    @field:SerializedName("hasActiveGlobalPass") var hasActiveGlobalPass: Boolean? = null,
    @field:SerializedName("passExpiry") var passExpiry: String? = null,
    @field:SerializedName("globalPassExpiry") val globalPassExpiry: String? = null,
    @field:SerializedName("talneVikExpiry") val talneVikExpiry: String? = null
)
