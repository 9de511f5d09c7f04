package com.dornerio.tbapp.models.liveVideo

import androidx.annotation.Keep
import yl.c_2

/**
 * Both fields nullable; currentTime arrives as a Double, not a whole number.
 */
@Keep
data class LiveVideoData(
    @c_2("currentTime") val currentTime: Double?,
    @c_2("id") val id: String?
)
