package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The text and images of a doubt or an answer. */
@Keep
data class Details(
    @field:SerializedName("text") var text: String? = null,
    @field:SerializedName("images") var images: List<String>? = null,
    @field:SerializedName("imageConfig") var imageConfig: ImageConfig? = null
)
