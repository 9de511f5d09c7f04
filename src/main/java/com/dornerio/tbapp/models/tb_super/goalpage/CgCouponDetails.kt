package com.dornerio.tbapp.models.tb_super.goalpage

/** The coupon a game campaign rewards: its code and a short description. */
data class CgCouponDetails(
    val code: String?,
    val shortDesc: String?
)
