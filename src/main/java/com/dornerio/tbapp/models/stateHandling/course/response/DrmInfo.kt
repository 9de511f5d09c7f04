package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import yl.c_2

/** The DRM details of a lesson's video: where its licence and its manifest are fetched. */
@Keep
data class DrmInfo(
    @field:c_2("licenseUrl") val licenseUrl: String = "",
    @field:c_2("manifestUrl") val manifestUrl: String = ""
)
