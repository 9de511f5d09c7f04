package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A link to an outside resource shown on a lesson, with its button text and card colour. */
@Keep
data class ExternalResource(
    @field:SerializedName("link") val link: String? = null,
    @field:SerializedName("linkText") val linkText: String? = null,
    @Transient val background: Int = 0
)
