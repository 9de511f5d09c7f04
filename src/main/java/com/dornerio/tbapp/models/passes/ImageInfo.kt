package com.dornerio.tbapp.models.passes

import com.dornerio.tbapp.models.passes.models.PrizeImageApp
import com.google.gson.annotations.SerializedName

/** The images of a lucky deal: the prize in a small and a large size. */
data class ImageInfo(
    @SerializedName("prizeImage") val prizeImage: PrizeImageApp? = null
)
