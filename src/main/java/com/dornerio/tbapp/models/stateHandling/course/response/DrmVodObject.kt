package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import yl.c_2

/** Where a DRM-protected recording is played from and where its licence is fetched. */
@Keep
data class DrmVodObject(
    @field:c_2("manifestUrl") val manifestUrl: String = "",
    @field:c_2("licenseUrl") val licenseUrl: String = ""
)
