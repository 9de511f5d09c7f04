package com.dornerio.tbapp.models.coupon

import androidx.annotation.Keep
import com.dornerio.tbapp.models.velviRa.Emi
import yl.c_2

/** One product's price under a coupon; the coupon's own texts are copied on by the screens. */
@Keep
data class CouponData(
    @field:c_2("_id") var id: String = "",
    @field:c_2("cost") var cost: Int = 0,
    @field:c_2("oldCost") var oldCost: Int = 0,
    @field:c_2("originalCost") var originalCost: Int? = null,
    @field:c_2("emis") var emis: List<Emi>? = null,
    var couponDesc: String? = null,
    var discountType: String? = null,
    var discountValue: Long? = null,
    var couponPaymentHeader: String? = null
)
