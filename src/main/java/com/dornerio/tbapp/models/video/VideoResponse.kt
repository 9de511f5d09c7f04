package com.dornerio.tbapp.models.video

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import yl.c_2

/** One video entity, as the video details endpoint returns it. */
@Keep
data class VideoResponse(
    @c_2("success") val success: Boolean = false,
    @c_2("data") val data: Entity
)
