package com.dornerio.tbapp.models.selvoLia.unenrolledCourses

import androidx.annotation.Keep

/** A product's thumbnail image. */
@Keep
data class ThumbnailInfo(
    val url: String? = null
)
