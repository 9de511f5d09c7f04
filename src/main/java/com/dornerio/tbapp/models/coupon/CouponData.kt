package com.dornerio.tbapp.models.coupon

import androidx.annotation.Keep
import com.dornerio.tbapp.models.velviRa.Emi
import com.google.gson.annotations.SerializedName

/** One product's price under a coupon; the coupon's own texts are copied on by the screens. */
@Keep
data class CouponData(
    @field:SerializedName("_id") var id: String = "",
    @field:SerializedName("cost") var cost: Int = 0,
    @field:SerializedName("oldCost") var oldCost: Int = 0,
    @field:SerializedName("originalCost") var originalCost: Int? = null,
    @field:SerializedName("emis") var emis: List<Emi>? = null,
    var couponDesc: String? = null,
    var discountType: String? = null,
    var discountValue: Long? = null,
    var couponPaymentHeader: String? = null
)
