/*
 * Mutable record of one pass option's pricing: old and new full and monthly prices, coupon,
 * expiry, validity and duration, plus a selection flag and nested offer metadata. Every field has
 * a non-null default except currentTime.
 */
package com.dornerio.tbapp.models.course

import androidx.annotation.Keep
import java.util.Date

@Keep
data class ValneTro(
    var clickText: String = "",
    var couponCode: String = "",
    var currentTime: Date? = null,
    var durationInDays: Int = 0,
    var expiry: String = "",
    var isCouponApplied: Boolean = false,
    var isSelected: Boolean = false,
    var module: String = "",
    var newFullPrice: Int = 0,
    var newPricePerMonth: Int = 0,
    var oldFullPrice: Int = 0,
    var oldPricePerMonth: Int = 0,
    var passId: String = "",
    var title: String = "",
    var type: String = "",
    var validity: Long = 0L,
    var valneTroOffersMetadata: ValneTroOffersMetadata = ValneTroOffersMetadata()
) {

    /**
     * Offer details. numUsed and remaining are strings, not numbers, and default to empty.
     */
    @Keep
    data class ValneTroOffersMetadata(
        var claimedText: String? = null,
        val isOfferAvailable: Boolean = false,
        val numUsed: String = "",
        val offerDescription: String? = null,
        val offerEndTime: String? = null,
        val offerName: String? = null,
        val offerType: String? = null,
        val remaining: String = ""
    ) {
        /**
         * A getter for a fixed string to compare with offerType. It is declared in the body, so
         * equals, hashCode and toString ignore it.
         */
        val OFFER_TYPE_LIGHTNINGDEAL: String get() = "lightningDeal"
    }
}
