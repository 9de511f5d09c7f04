package com.dornerio.tbapp.models.courseVideo.reportVideo

import androidx.annotation.Keep
import yl.c_2

/** A product's title in one language. */
@Keep
data class ProductTitle(
    @field:c_2("lang") val lang: String,
    @field:c_2("value") val value: String
)
