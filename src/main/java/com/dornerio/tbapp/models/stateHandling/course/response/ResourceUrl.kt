package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import yl.c_2

/** A downloadable resource (notes PDF) of a lesson: its name, link, language and card colour. */
@Keep
data class ResourceUrl(
    @field:c_2("language") var language: String? = null,
    @field:c_2("name") var name: String? = null,
    @field:c_2("url") var url: String? = null,
    @Transient var background: Int = 0
)
