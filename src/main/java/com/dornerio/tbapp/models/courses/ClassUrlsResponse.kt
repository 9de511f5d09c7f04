package com.dornerio.tbapp.models.courses

import androidx.annotation.Keep
import com.google.gson.JsonElement
import yl.c_2

/** The course id to URL slug map, kept as raw JSON. */
@Keep
data class ClassUrlsResponse(
    @field:c_2("data") val data: JsonElement? = null
)
