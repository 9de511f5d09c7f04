package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One question of a course FAQ: its title, a short description and the answer text. */
@Keep
data class Faq(
    @SerializedName("title") val title: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("content") val content: String? = null
)
