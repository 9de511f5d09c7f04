package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.ImageConfig
import com.google.gson.annotations.SerializedName

/** The content of a posted doubt: its rich and plain text, images, and what the image reader found. */
@Keep
data class PostDoubtDetails(
    @field:SerializedName("html") val html: String = "",
    @field:SerializedName("text") val text: String = "",
    @field:SerializedName("images") val images: List<String> = emptyList(),
    @field:SerializedName("ocrInfo") val ocrInfo: OcrInfo? = null,
    @field:SerializedName("imageConfig") val imageConfig: ImageConfig? = null
)
