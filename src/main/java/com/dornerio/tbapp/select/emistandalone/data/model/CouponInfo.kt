package com.dornerio.tbapp.select.emistandalone.data.model

/**
 * The cost row of the EMI options page: the amount to pay, whether it is an EMI price with a
 * coupon, and what the coupon saves (0 without one).
 */
class CouponInfo(
    private val cost: Int,
    private val isEmi: Boolean,
    private val savings: Int = 0
) {
    fun getCost(): Int = cost

    fun isEmi(): Boolean = isEmi

    fun getSavings(): Int = savings
}
