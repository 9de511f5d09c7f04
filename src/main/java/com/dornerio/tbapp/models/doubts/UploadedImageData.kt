package com.dornerio.tbapp.models.doubts

import android.os.Parcelable
import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.ImageConfig
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/** An image uploaded for a doubt: its stored paths and what OCR read from it. */
@Keep
@Parcelize
data class UploadedImageData(
    @field:SerializedName("images") val images: List<String>? = null,
    @field:SerializedName("ocrInfo") val ocrInfo: OcrInfo? = null,
    @field:SerializedName("imageConfig") val imageConfig: ImageConfig? = null
) : Parcelable
