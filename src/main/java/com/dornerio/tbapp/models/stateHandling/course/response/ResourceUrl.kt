package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A downloadable resource (notes PDF) of a lesson: its name, link, language and card colour. */
@Keep
data class ResourceUrl(
    @field:SerializedName("language") var language: String? = null,
    @field:SerializedName("name") var name: String? = null,
    @field:SerializedName("url") var url: String? = null,
    @Transient var background: Int = 0
)
