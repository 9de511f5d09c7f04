package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import yl.c_2

/** One happy student of the passes page: name, their words and a video thumbnail. */
@Keep
data class IxdaZa(
    @field:c_2("name") val name: String? = null,
    @field:c_2("description") val description: String? = null,
    @field:c_2("videoThumbnailUrl") val videoThumbnailUrl: String? = null
)
