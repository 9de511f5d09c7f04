/*
 * Gson model of one payment transaction: its items, cost, regular and EMI coupons, identifiers,
 * status, timestamps and optional EMI installments and id.
 */
package com.dornerio.tbapp.models.payment.transaction

import androidx.annotation.Keep
import com.dornerio.tbapp.models.payment.orderSummary.Coupons
import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields by reflection without Kotlin's null checks, so a non-null String such as id or
 * txnId can still be null at runtime if its JSON key is absent.
 */
@Keep
data class Transaction(
        @SerializedName("bundles")
        val bundles: List<Bundle>?,
        @SerializedName("cost")
        val cost: Double,
        @SerializedName("coupons")
        val coupons: Coupons?,
        @SerializedName("emiCoupons")
        val emiCoupons: Coupons?,
        @SerializedName("createdOn")
        val createdOn: String,
        @SerializedName("_id")
        val id: String,
        @SerializedName("sid")
        val sid: String,
        @SerializedName("status")
        val status: String?,
        @SerializedName("txn_id")
        val txnId: String,
        @SerializedName("updatedOn")
        val updatedOn: String,
        @SerializedName("emiInstallments")
        val emiInstallments: List<Int>?,
        @SerializedName("emiId")
        val emiId: String?
)
