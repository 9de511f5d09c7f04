/*
 * Request body for starting a payment. Gson writes the product and coupon fields under the short
 * keys pid, pType, pName and code, and every other field under its property name.
 */
package com.dornerio.tbapp.models.payment.events

import com.google.gson.annotations.SerializedName

data class InitiatePaymentRequestBody(
    @SerializedName("pid")
    val productId: String,
    @SerializedName("pType")
    val productType: String,
    @SerializedName("pName")
    val productName: String,
    @SerializedName("code")
    val couponCode: String,
    val cost: Int,
    val goalName: String,
    val goalId: String,
    val pageInfo: PageInfo,
    val bookQuantity: Int,
    val addressId: String,
    val emiPlanId: String?
)
