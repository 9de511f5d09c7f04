package com.dornerio.tbapp.models.dashboard

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.AppBannerData

/**
 * Where a looping banner pager has scrolled to. positionCounter keeps growing as the pager loops;
 * bannerPosition is the banner it lands on, counted within listSize banners.
 */
@Keep
data class LoopingPagerPosition(
    val appBannerData: AppBannerData,
    val positionCounter: Int,
    val listSize: Int
) {
    val bannerPosition: Int
        get() = if (listSize > 0) positionCounter % listSize else 0
}
