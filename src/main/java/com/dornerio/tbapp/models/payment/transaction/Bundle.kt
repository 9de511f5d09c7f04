/*
 * Gson model of one item inside a transaction, with its cost, quantity, group-purchase details,
 * tests and type. Every field is nullable, so a key missing from the JSON leaves that field null.
 */
package com.dornerio.tbapp.models.payment.transaction

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Bundle(
        @SerializedName("assignToSelf")
        val assignToSelf: Boolean?,
        @SerializedName("bundles")
        val bundles: Any?,
        @SerializedName("cost")
        val cost: Double?,
        @SerializedName("groupPurchaseDiscount")
        val groupPurchaseDiscount: Double?,
        @SerializedName("isGroupPurchase")
        val isGroupPurchase: Boolean?,
        @SerializedName("name")
        val name: String?,
        @SerializedName("pid")
        val pid: String?,
        @SerializedName("quantity")
        val quantity: Int?,
        @SerializedName("tests")
        val tests: List<Any>?,
        @SerializedName("type")
        val type: String?
)
