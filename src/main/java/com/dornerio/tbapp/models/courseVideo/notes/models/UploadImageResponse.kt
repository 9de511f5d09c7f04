package com.dornerio.tbapp.models.courseVideo.notes.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The server's answer to an uploaded image: where it is kept. */
@Keep
data class UploadImageResponse(
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("data") val imageUrl: ImageUrl? = null
) {
    @Keep
    data class ImageUrl(@field:SerializedName("url") val url: String? = null)
}
