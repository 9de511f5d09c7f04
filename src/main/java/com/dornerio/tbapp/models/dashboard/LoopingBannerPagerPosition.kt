package com.dornerio.tbapp.models.dashboard

import androidx.annotation.Keep
import com.dornerio.tbapp.models.supergroup.bannerDetails.TargetSuperGroup

/**
 * Where a super group's looping banner pager has scrolled to. positionCounter keeps growing as
 * the pager loops; bannerPosition is the banner it lands on.
 */
@Keep
data class LoopingBannerPagerPosition(
    val supergroup: TargetSuperGroup,
    val positionCounter: Int,
    val bannerPosition: Int
)
