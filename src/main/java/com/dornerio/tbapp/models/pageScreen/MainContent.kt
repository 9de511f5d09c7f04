package com.dornerio.tbapp.models.pageScreen

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A main line of a "what will you get" card: an icon and its text. */
@Keep
data class MainContent(
    @field:SerializedName("logo") val logo: String? = null,
    @field:SerializedName("value") val value: String? = null
)
