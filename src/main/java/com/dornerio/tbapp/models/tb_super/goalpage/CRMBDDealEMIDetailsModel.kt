package com.dornerio.tbapp.models.tb_super.goalpage

import yl.c_2

/**
 * Each property is bound to the JSON key named in its annotation.
 */
data class CRMBDDealEMIDetailsModel(
    @c_2("dp")
    val dp: Int,
    @c_2("planId")
    val planId: String,
    @c_2("tdAmount")
    val tdAmount: Int
)
