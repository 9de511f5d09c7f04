package com.dornerio.tbapp.models.courses

import androidx.annotation.Keep
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/** The course id to URL slug map, kept as raw JSON. */
@Keep
data class ClassUrlsResponse(
    @field:SerializedName("data") val data: JsonElement? = null
)
