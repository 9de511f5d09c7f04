package com.dornerio.tbapp.models.dynamicCoupons

import androidx.annotation.Keep

import com.dornerio.tbapp.models.course.Instructor

import serialization.JsonFieldName

/**
 * Keep preserves field names for JsonFieldName mapping. Every field without a default must be
 * present when parsing, while campaignDetails and instructor default to null. isApplied and
 * isApplicableOnEmi carry no JsonFieldName and are mutable, holding client state set after
 * parsing. expiresOn is also mutable, so it can be changed locally. Dates stay as raw strings
 * here, and discountValue is a Long read according to discountType.
 */
@Keep
data class Coupon(
    @JsonFieldName("blockReferral")
    val blockReferral: Boolean,
    @JsonFieldName("client")
    val client: String,
    @JsonFieldName("code")
    val code: String,
    @JsonFieldName("createdOn")
    val createdOn: String,
    @JsonFieldName("discountType")
    val discountType: String,
    @JsonFieldName("discountValue")
    val discountValue: Long,
    @JsonFieldName("expiresOn")
    var expiresOn: String,
    @JsonFieldName("_id")
    val id: String,
    @JsonFieldName("image")
    val image: String,
    @JsonFieldName("isActive")
    val isActive: Boolean,
    @JsonFieldName("isAnd")
    val isAnd: Boolean,
    @JsonFieldName("longDesc")
    val longDesc: String,
    @JsonFieldName("medium")
    val medium: Medium,
    @JsonFieldName("products")
    val products: List<String>,
    @JsonFieldName("shortDesc")
    val shortDesc: String,
    @JsonFieldName("type")
    val type: String,
    @JsonFieldName("usableBy")
    val usableBy: String,
    @JsonFieldName("useLimitPerAccount")
    val useLimitPerAccount: Int,
    @JsonFieldName("validFrom")
    val validFrom: String,
    @JsonFieldName("couponPaymentHeader")
    val couponPaymentHeader: String?,
    @JsonFieldName("goalId")
    val goalId: String,
    @JsonFieldName("campaignDetails")
    val campaignDetails: CampaignDetails? = null,
    @JsonFieldName("instructor")
    val instructor: Instructor? = null,
    @JsonFieldName("couponPromoted")
    val couponPromoted: String? = null,
    // Client-side state, not part of the server payload
    var isApplied: Boolean = false,
    var isApplicableOnEmi:Boolean = false
)
