package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

@Keep
data class FeatureImages(
    val images: List<Image>? = null
) {

    @Keep
    data class Image(
        val image: String? = null,
        val title: String? = null
    )
}
