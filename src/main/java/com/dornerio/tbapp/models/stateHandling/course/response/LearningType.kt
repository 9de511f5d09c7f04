package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** How a lesson is taught (its learning type), by name and id. */
@Keep
data class LearningType(
    @field:SerializedName("name") val name: String = "",
    @field:SerializedName("id") val id: String = ""
)
