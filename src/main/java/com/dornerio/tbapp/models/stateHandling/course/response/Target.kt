package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An exam a lesson is meant for. */
@Keep
data class Target(
    @field:SerializedName("_id") val id: String? = null,
    @field:SerializedName("title") val title: String? = null
)
