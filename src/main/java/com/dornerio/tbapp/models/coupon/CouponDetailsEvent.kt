package com.dornerio.tbapp.models.coupon

import com.dornerio.tbapp.models.passes.TBPass

/**
 * Posted after a coupon check: the code, 1 when it applied and 0 when not, and for passes the pass
 * it applied to with the titles, ids and durations of the passes concerned.
 */
class CouponDetailsEvent(
    val couponCode: String?,
    val isSuccess: Int = 0,
    val item: TBPass? = null,
    val passTitleAl: ArrayList<String> = ArrayList(),
    val passIdAL: ArrayList<String> = ArrayList(),
    val passDurationAL: ArrayList<Int> = ArrayList()
)
