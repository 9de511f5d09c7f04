package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import yl.c_2

/** How a lesson is taught (its learning type), by name and id. */
@Keep
data class LearningType(
    @field:c_2("name") val name: String = "",
    @field:c_2("id") val id: String = ""
)
