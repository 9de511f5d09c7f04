package com.dornerio.tbapp.models.payment.orderSummary

import androidx.annotation.Keep
import com.dornerio.tbapp.models.payment.transaction.Bundle

import json.JsonName

@Keep
data class OrderDetails(
        @JsonName("bundles")
        val bundles: List<Bundle>,
        @JsonName("cost")
        val cost: Double,
        @JsonName("coupons")
        val coupons: Coupons?,
        @JsonName("emiCoupons")
        val emiCoupons: Coupons?,
        @JsonName("createdOn")
        val createdOn: String,
        @JsonName("gstData")
        val gstData: GstData,
        @JsonName("_id")
        val id: String,
        @JsonName("sid")
        val sid: String,
        @JsonName("status")
        val status: String?,
        @JsonName("txn_id")
        val txnId: String,
        @JsonName("updatedOn")
        val updatedOn: String?,
        @JsonName("emiInstallments")
        val emiInstallments: List<Int>?,
        val emiId: String?,
        @JsonName("shippingInfo")
        val shippingInfo: ShippingInfoData?,
        var finalCost: Double,
        var type: String = "",
        var isExpanded : Boolean = true,
)
