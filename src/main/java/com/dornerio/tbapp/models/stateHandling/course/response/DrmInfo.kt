package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The DRM details of a lesson's video: where its licence and its manifest are fetched. */
@Keep
data class DrmInfo(
    @field:SerializedName("licenseUrl") val licenseUrl: String = "",
    @field:SerializedName("manifestUrl") val manifestUrl: String = ""
)
