package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** How a partly correct multiple-answer question is marked: per correct option (perCO) or by share (percentCO). */
@Keep
data class PartialMarks(
    @field:SerializedName("type") val type: String? = null,
    @field:SerializedName("marks") val marks: Double? = null
)
