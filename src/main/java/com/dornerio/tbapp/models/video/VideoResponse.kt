package com.dornerio.tbapp.models.video

import androidx.annotation.Keep
import com.dornerio.tbapp.models.ixbeVex.model.Entity
import com.google.gson.annotations.SerializedName

/** One video entity, as the video details endpoint returns it. */
@Keep
data class VideoResponse(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("data") val data: Entity
)
