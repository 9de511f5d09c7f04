package com.dornerio.tbapp.models.emoji

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** An emoji of the live chat: its id, unicode text and image. */
@Keep
data class Emoji(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("unicode") val unicode: String? = null,
    @field:SerializedName("url") val url: String? = null
)
