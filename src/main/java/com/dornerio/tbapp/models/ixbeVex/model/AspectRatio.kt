package com.dornerio.tbapp.models.ixbeVex.model

import androidx.annotation.Keep
import yl.c_2

/** The size ratio of a video, as height and width. */
@Keep
data class AspectRatio(
    @field:c_2("height") val height: Int = 0,
    @field:c_2("width") val width: Int = 0
)
