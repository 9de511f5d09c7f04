package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import yl.c_2

/** The answer to an image upload: data is the uploaded image's URL. */
@Keep
data class UploadImageResponse(@field:c_2("data") val data: String = "")
