package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.ImageConfig
import yl.c_2

/** The content of a posted doubt: its rich and plain text, images, and what the image reader found. */
@Keep
data class PostDoubtDetails(
    @field:c_2("html") val html: String = "",
    @field:c_2("text") val text: String = "",
    @field:c_2("images") val images: List<String> = emptyList(),
    @field:c_2("ocrInfo") val ocrInfo: OcrInfo? = null,
    @field:c_2("imageConfig") val imageConfig: ImageConfig? = null
)
