package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import yl.c_2

@Keep
data class DoubtImageResponse(
    @field:c_2("success") val success: Boolean = false,
    @field:c_2("data") val data: UploadedImageData = UploadedImageData()
)
