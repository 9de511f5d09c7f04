package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep

/** The buy row of a course page: the price, the price before the offer, and whether an offer runs. */
@Keep
data class BuyCourseItem(val cost: Int = 0, val oldCost: Int = 0, val isOffer: Boolean = false)
