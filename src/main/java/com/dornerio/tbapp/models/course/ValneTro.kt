package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import java.util.Date

@Keep
data class ValneTro(
    var clickText: String = "",
    val couponCode: String = "",
    var currentTime: Date? = null,
    val durationInDays: Int = 0,
    var expiry: String = "",
    val isCouponApplied: Boolean = false,
    var isSelected: Boolean = false,
    var module: String = "",
    val newFullPrice: Int = 0,
    val newPricePerMonth: Int = 0,
    val oldFullPrice: Int = 0,
    val oldPricePerMonth: Int = 0,
    val passId: String = "",
    val title: String = "",
    var type: String = "",
    val validity: Long = 0L,
    val valneTroOffersMetadata: ValneTroOffersMetadata? = null
) {

    @Keep
    data class ValneTroOffersMetadata(
        val claimedText: String? = null,
        val isOfferAvailable: Boolean = false,
        val numUsed: Int = 0,
        val offerDescription: String? = null,
        val offerEndTime: String? = null,
        val offerName: String? = null,
        val offerType: String? = null,
        val remaining: Int = 0
    ) {
        companion object { const val OFFER_TYPE_LIGHTNINGDEAL = "lightningDeal" }
    }
}
