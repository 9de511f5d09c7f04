package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One counted feature of a course overview, such as its live classes or tests. */
@Keep
data class Feature(
    @field:SerializedName("title") var title: String? = null,
    @field:SerializedName("type") var type: String? = null,
    @field:SerializedName("count") var count: Int? = null
)
