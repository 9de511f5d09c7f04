/*
 * Holds a mutable list of Coupon objects, empty unless one is given.
 */
package com.dornerio.tbapp.models.velviRa

import androidx.annotation.Keep
import com.dornerio.tbapp.models.dynamicCoupons.Coupon

@Keep
data class DraveToList(
    val couponList: ArrayList<Coupon> = arrayListOf()
)
