package com.dornerio.tbapp.models.ixbeVex.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The size ratio of a video, as height and width. */
@Keep
data class AspectRatio(
    @field:SerializedName("height") val height: Int = 0,
    @field:SerializedName("width") val width: Int = 0
)
