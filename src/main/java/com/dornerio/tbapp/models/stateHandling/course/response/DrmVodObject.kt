package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** Where a DRM-protected recording is played from and where its licence is fetched. */
@Keep
data class DrmVodObject(
    @field:SerializedName("manifestUrl") val manifestUrl: String = "",
    @field:SerializedName("licenseUrl") val licenseUrl: String = ""
)
