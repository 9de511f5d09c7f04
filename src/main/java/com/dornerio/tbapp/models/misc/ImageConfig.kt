package com.dornerio.tbapp.models.misc

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/** The size of an uploaded image, used to keep its aspect ratio. */
@Keep
@Parcelize
data class ImageConfig(
    @field:SerializedName("height") val height: Int? = null,
    @field:SerializedName("width") val width: Int? = null
) : Parcelable
