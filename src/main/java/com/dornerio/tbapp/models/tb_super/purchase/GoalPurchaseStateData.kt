package com.dornerio.tbapp.models.tb_super.purchase

import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.tb_super.goalpage.CRMBDDealModel
import com.dornerio.tbapp.models.tb_super.goalpage.GoalCRMBDDetailsModel
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import yl.c_2

/**
 * Only crmBdDealModel, crmBdDetailsModel, crmPitchType and discountedCost are non-null with no
 * default; pitchEMI alone defaults to false. Annotated fields read the named keys, such as
 * pitchTitle for pendingPaymentPitchTitle.
 */
data class GoalPurchaseStateData(
    val coupon: Coupon?,
    val showComponent: Boolean?,
    val subscription: AlnoLia?,

    @c_2("pitchTitle")
    val pendingPaymentPitchTitle: String?,
    val discountedCost: Int,
    val pitchEMI: Boolean? = false,

    @c_2("crmBDDeal")
    val crmBdDealModel: CRMBDDealModel,

    @c_2("crmCallDetails")
    val crmBdDetailsModel: GoalCRMBDDetailsModel,

    @c_2("crmPitch")
    val crmPitchType: String
)
