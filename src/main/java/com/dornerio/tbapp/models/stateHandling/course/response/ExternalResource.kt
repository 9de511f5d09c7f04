package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import yl.c_2

/** A link to an outside resource shown on a lesson, with its button text and card colour. */
@Keep
data class ExternalResource(
    @field:c_2("link") val link: String? = null,
    @field:c_2("linkText") val linkText: String? = null,
    @Transient val background: Int = 0
)
