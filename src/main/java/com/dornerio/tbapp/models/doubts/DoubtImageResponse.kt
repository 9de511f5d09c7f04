/*
 * A doubt image reply; absent keys keep success false and an empty UploadedImageData.
 */
package com.dornerio.tbapp.models.doubts

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DoubtImageResponse(
    @field:SerializedName("success") val success: Boolean = false,
    @field:SerializedName("data") val data: UploadedImageData = UploadedImageData()
)
