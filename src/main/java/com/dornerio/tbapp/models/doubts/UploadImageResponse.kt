package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The answer to an image upload: data is the uploaded image's URL. */
@Keep
data class UploadImageResponse(@field:SerializedName("data") val data: String = "")
