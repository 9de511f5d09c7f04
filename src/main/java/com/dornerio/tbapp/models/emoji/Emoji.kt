package com.dornerio.tbapp.models.emoji

import androidx.annotation.Keep
import yl.c_2

/** An emoji of the live chat: its id, unicode text and image. */
@Keep
data class Emoji(
    @field:c_2("id") val id: String? = null,
    @field:c_2("unicode") val unicode: String? = null,
    @field:c_2("url") val url: String? = null
)
