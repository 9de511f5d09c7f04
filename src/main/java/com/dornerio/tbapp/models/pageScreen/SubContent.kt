package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A line of the expandable part of a "what will you get" card: an icon and its text. */
@Keep
data class SubContent(
    @field:SerializedName("logo") val logo: String? = null,
    @field:SerializedName("value") val value: String? = null
)
