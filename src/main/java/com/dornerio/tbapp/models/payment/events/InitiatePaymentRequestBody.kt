package com.dornerio.tbapp.models.payment.events

import json.JsonKey

/**
 * Request body for starting a payment; annotated fields go out under their short wire keys, the
 * rest keep their property names.
 */
data class InitiatePaymentRequestBody(
    @JsonKey("pid")
    val productId: String,
    @JsonKey("pType")
    val productType: String,
    @JsonKey("pName")
    val productName: String,
    @JsonKey("code")
    val couponCode: String,
    val cost: Int,
    val goalName: String,
    val goalId: String,
    val pageInfo: PageInfo,
    val bookQuantity: Int,
    val addressId: String,
    val emiPlanId: String?
)
