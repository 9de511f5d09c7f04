package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One happy student of the passes page: name, their words and a video thumbnail. */
@Keep
data class IxdaZa(
    @field:SerializedName("name") val name: String? = null,
    @field:SerializedName("description") val description: String? = null,
    @field:SerializedName("videoThumbnailUrl") val videoThumbnailUrl: String? = null
)
