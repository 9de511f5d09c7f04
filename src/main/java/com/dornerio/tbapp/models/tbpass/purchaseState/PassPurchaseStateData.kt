package com.dornerio.tbapp.models.tbpass.purchaseState

import androidx.annotation.Keep

import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.passes.TBPass

import com.google.gson.annotations.SerializedName

/**
 * Keep stops shrinking from renaming these fields; pendingPaymentPitchTitle maps to the serialized
 * key "pitchTitle" via SerializedName.
 */
@Keep
data class PassPurchaseStateData(
    val coupon: Coupon?,
    val showComponent: Boolean = false,
    val passProduct: TBPass?,
    @SerializedName("pitchTitle") val pendingPaymentPitchTitle: String?,
    val discountedCost: Int,
)
