/*
 * EMI details of a deal, mapped from the JSON keys dp, planId and tdAmount.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import com.google.gson.annotations.SerializedName

data class CRMBDDealEMIDetailsModel(
    @SerializedName("dp")
    val dp: Int,
    @SerializedName("planId")
    val planId: String,
    @SerializedName("tdAmount")
    val tdAmount: Int
)
