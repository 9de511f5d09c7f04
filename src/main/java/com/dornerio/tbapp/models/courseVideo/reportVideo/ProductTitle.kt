package com.dornerio.tbapp.models.courseVideo.reportVideo

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** A product's title in one language. */
@Keep
data class ProductTitle(
    @field:SerializedName("lang") val lang: String,
    @field:SerializedName("value") val value: String
)
