package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import yl.c_2

/** An exam a lesson is meant for. */
@Keep
data class Target(
    @field:c_2("_id") val id: String? = null,
    @field:c_2("title") val title: String? = null
)
