package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The banners of a page, with the server time they were fetched at. */
@Keep
data class AppBannerData(
    @field:SerializedName("data") val data: List<AppBanner> = emptyList(),
    @field:SerializedName("curTime") val currentTime: String? = null
)
