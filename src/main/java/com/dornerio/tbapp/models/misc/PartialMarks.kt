package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import yl.c_2

/** How a partly correct multiple-answer question is marked: per correct option (perCO) or by share (percentCO). */
@Keep
data class PartialMarks(
    @field:c_2("type") val type: String? = null,
    @field:c_2("marks") val marks: Double? = null
)
