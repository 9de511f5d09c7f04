/*
 * Holds one product purchase: product identity, integer prices, quantity, optional coupon, bundle
 * and sale data, offer window and address id.
 */
package com.dornerio.tbapp.models.payment

import com.dornerio.tbapp.models.bundles.DraveToBundle
import com.dornerio.tbapp.models.coupon.CouponCodeDetails
import com.dornerio.tbapp.models.dynamicCoupons.Coupon

/**
 * Price, coupon and offer fields are var, so they can change after construction; addressId has no
 * default, so each caller must pass it, even as null.
 */
data class SmartBookPurchaseObject (
	val productId: String,
	val productTitle: String,
	var cost: Int,
	var oldCost: Int,
	var preOfferCost: Int,
	var requiredQuantity: Int,
	var appliedCoupon: CouponCodeDetails?=null,
	var draveToBundle: DraveToBundle?=null,
	var bestCoupon: Coupon?=null,
	var saleDetails: SaleDetails?=null,
	val type: String="",
	val isJuspayTrans: Boolean = true,
	var offerEnd: String="",
	var offerStart: String="",
	var addressId: String?
)
