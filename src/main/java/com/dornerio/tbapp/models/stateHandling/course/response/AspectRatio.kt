package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import yl.c_2

/** The size ratio of a lesson's video, as height and width. */
@Keep
data class AspectRatio(
    @field:c_2("height") val height: Int = 0,
    @field:c_2("width") val width: Int = 0
)
