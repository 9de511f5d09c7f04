package com.dornerio.tbapp.models.courseVideo.notes.models

import androidx.annotation.Keep
import yl.c_2

/** The server's answer to an uploaded image: where it is kept. */
@Keep
data class UploadImageResponse(
    @field:c_2("success") val success: Boolean? = null,
    @field:c_2("data") val imageUrl: ImageUrl? = null
) {
    @Keep
    data class ImageUrl(@field:c_2("url") val url: String? = null)
}
