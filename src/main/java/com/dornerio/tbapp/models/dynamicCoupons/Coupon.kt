package com.dornerio.tbapp.models.dynamicCoupons

import androidx.annotation.Keep

import com.dornerio.tbapp.models.course.Instructor

import com.google.gson.annotations.SerializedName

/**
 * Keep preserves field names for SerializedName mapping. Every field without a default must be
 * present when parsing, while campaignDetails and instructor default to null. isApplied and
 * isApplicableOnEmi carry no SerializedName and are mutable, holding client state set after
 * parsing. expiresOn is also mutable, so it can be changed locally. Dates stay as raw strings
 * here, and discountValue is a Long read according to discountType.
 */
@Keep
data class Coupon(
    @SerializedName("blockReferral")
    val blockReferral: Boolean,
    @SerializedName("client")
    val client: String,
    @SerializedName("code")
    val code: String,
    @SerializedName("createdOn")
    val createdOn: String,
    @SerializedName("discountType")
    val discountType: String,
    @SerializedName("discountValue")
    val discountValue: Long,
    @SerializedName("expiresOn")
    var expiresOn: String,
    @SerializedName("_id")
    val id: String,
    @SerializedName("image")
    val image: String,
    @SerializedName("isActive")
    val isActive: Boolean,
    @SerializedName("isAnd")
    val isAnd: Boolean,
    @SerializedName("longDesc")
    val longDesc: String,
    @SerializedName("medium")
    val medium: Medium,
    @SerializedName("products")
    val products: List<String>,
    @SerializedName("shortDesc")
    val shortDesc: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("usableBy")
    val usableBy: String,
    @SerializedName("useLimitPerAccount")
    val useLimitPerAccount: Int,
    @SerializedName("validFrom")
    val validFrom: String,
    @SerializedName("couponPaymentHeader")
    val couponPaymentHeader: String?,
    @SerializedName("goalId")
    val goalId: String,
    @SerializedName("campaignDetails")
    val campaignDetails: CampaignDetails? = null,
    @SerializedName("instructor")
    val instructor: Instructor? = null,
    @SerializedName("couponPromoted")
    val couponPromoted: String? = null,
    // Client-side state, not part of the server payload
    var isApplied: Boolean = false,
    var isApplicableOnEmi:Boolean = false
)
