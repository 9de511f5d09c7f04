package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import yl.c_2

/** The banners of a page, with the server time they were fetched at. */
@Keep
data class AppBannerData(
    @field:c_2("data") val data: List<AppBanner> = emptyList(),
    @field:c_2("curTime") val currentTime: String? = null
)
