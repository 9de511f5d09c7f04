package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import yl.c_2

/** The text and images of a doubt or an answer. */
@Keep
data class Details(
    @field:c_2("text") var text: String? = null,
    @field:c_2("images") var images: List<String>? = null,
    @field:c_2("imageConfig") var imageConfig: ImageConfig? = null
)
