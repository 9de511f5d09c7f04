package com.dornerio.tbapp.models.passes

import androidx.annotation.Keep

/** A centred heading row of the passes and promotion pages. */
@Keep
data class PassTitleCenterHeading(
    val center_heading: String = ""
)
