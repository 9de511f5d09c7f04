/*
 * Holds one purchasable item parsed from JSON by Gson, with its price, coupon, discount, EMI and
 * payment-partner details; vars such as coupon, emis and draveToBundle can be changed after
 * parsing.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

import com.dornerio.tbapp.models.bundles.DraveToBundle
import com.dornerio.tbapp.models.velviRa.Emi
import com.dornerio.tbapp.models.passes.Offers

import com.google.gson.annotations.SerializedName

@Keep
data class AlnoLia(
    @field:SerializedName("_id")
    val id: String,
    val title: String,
    val description: String,
    val type: String,
    val goalId: String,
    val isJuspayTrans: Boolean,
    val oldCost: Int,
    val cost: Int,
    val releaseDate: String,
    val offers: Offers?,
    var coupon: String? = "",
    val priceWithoutCoupon: Int?,
    val validity: Long,
    val couponApplied: Boolean = false,
    val isRecommended: Boolean = false,
    @field:SerializedName("properties")
    val goalProperties: GoalProperties?,
    var draveToBundle: DraveToBundle? = null,
    val discountType: String? = "",
    val discountValue: Long? = 0L,
    val couponAppliedText: String? = "",
    val discountedMoney: Int? = 0,
    val priceDrop: Int? = 0,
    val allowedPaymentPartners: List<PaymentPartnerInfo>? = null,
    var emis: List<Emi>?,
    val isEmiAvailable: Boolean?,
    var upiAutoPayEnabled: Boolean? = false,
    var isValbeMexEmiPayment: Boolean = false,
    var goalTitle: String = "",
    var alnoLiaType: String = "",
    var paymodePartnersDeeplinkBundle: PaymodePartnersDeeplinkBundle? = null,
    var discount: Int = 0,
    var couponDesc: String? = null,
    var couponDiscount: Int? = null,

    ) {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy.
     */
    var emisWithoutCoupon: List<Emi>? = null
    /**
     * Also outside the constructor, so copy() does not carry it over.
     */
    var couponPaymentHeader: String? = null
}
