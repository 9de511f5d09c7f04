package com.dornerio.tbapp.models.misc

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import yl.c_2

/** The size of an uploaded image, used to keep its aspect ratio. */
@Keep
@Parcelize
data class ImageConfig(
    @field:c_2("height") val height: Int? = null,
    @field:c_2("width") val width: Int? = null
) : Parcelable
