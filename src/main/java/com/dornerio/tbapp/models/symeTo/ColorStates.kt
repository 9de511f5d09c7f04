package com.dornerio.tbapp.models.symeTo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The colour of a coupon part when the coupon is applied and when it is not. */
@Keep
data class ColorStates(
    @SerializedName("applied") val applied: DarkLightState,
    @SerializedName("unapplied") val unapplied: DarkLightState
)
