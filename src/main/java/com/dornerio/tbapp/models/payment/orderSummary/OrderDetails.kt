/*
 * Order record built by Gson from JSON, each annotated property filled from the named key. It
 * nests bundles, optional coupon sets, GST data and optional shipping info. Only finalCost, type
 * and isExpanded are var, so only they can change after parsing.
 */
package com.dornerio.tbapp.models.payment.orderSummary

import androidx.annotation.Keep
import com.dornerio.tbapp.models.payment.transaction.Bundle

import com.google.gson.annotations.SerializedName

@Keep
data class OrderDetails(
        @SerializedName("bundles")
        val bundles: List<Bundle>,
        @SerializedName("cost")
        val cost: Double,
        @SerializedName("coupons")
        val coupons: Coupons?,
        @SerializedName("emiCoupons")
        val emiCoupons: Coupons?,
        @SerializedName("createdOn")
        val createdOn: String,
        @SerializedName("gstData")
        val gstData: GstData,
        @SerializedName("_id")
        val id: String,
        @SerializedName("sid")
        val sid: String,
        @SerializedName("status")
        val status: String?,
        @SerializedName("txn_id")
        val txnId: String,
        @SerializedName("updatedOn")
        val updatedOn: String?,
        @SerializedName("emiInstallments")
        val emiInstallments: List<Int>?,
        val emiId: String?,
        @SerializedName("shippingInfo")
        val shippingInfo: ShippingInfoData?,
        var finalCost: Double,
        var type: String = "",
        var isExpanded : Boolean = true,
)
