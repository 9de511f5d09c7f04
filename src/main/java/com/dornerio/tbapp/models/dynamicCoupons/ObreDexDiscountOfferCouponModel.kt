package com.dornerio.tbapp.models.dynamicCoupons

/**
 * The discount card of a goal page: the best coupon with the plan's old and new price and validity,
 * and how the card looks (colour, image, ui type, title and offer texts).
 */
class ObreDexDiscountOfferCouponModel(
    val coupon: Coupon?,
    val oldCost: Int,
    val cost: Int,
    val validity: Long,
    bgColor: String? = null,
    image: String? = null,
    val uiType: String = "daily",
    val title: String? = null,
    val offerText: String? = null,
    val offerSubText: String? = null
) {
    val bottomBgColor: String? = bgColor
    val promotionalBgImage: String? = image
}
