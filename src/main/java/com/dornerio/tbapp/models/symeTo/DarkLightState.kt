package com.dornerio.tbapp.models.symeTo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One colour for the light and for the dark theme; a gradient is written "start,end". */
@Keep
data class DarkLightState(
    @SerializedName("light") val light: String,
    @SerializedName("dark") val dark: String
)
