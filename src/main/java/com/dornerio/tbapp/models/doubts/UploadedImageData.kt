package com.dornerio.tbapp.models.doubts

import android.os.Parcelable
import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.ImageConfig
import kotlinx.parcelize.Parcelize
import yl.c_2

/** An image uploaded for a doubt: its stored paths and what OCR read from it. */
@Keep
@Parcelize
data class UploadedImageData(
    @field:c_2("images") val images: List<String>? = null,
    @field:c_2("ocrInfo") val ocrInfo: OcrInfo? = null,
    @field:c_2("imageConfig") val imageConfig: ImageConfig? = null
) : Parcelable
