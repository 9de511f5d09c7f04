/*
 * Bundles a deal with its details and pitch type; subscription and coupon are the only nullable
 * fields.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import com.dornerio.tbapp.models.dynamicCoupons.Coupon

data class CRMActivityDetailsComponent(
    val crmBdDealModel: CRMBDDealModel,
    val crmBdDetailsModel: GoalCRMBDDetailsModel,
    val crmPitchType: String,
    val subscription: AlnoLia?,
    val coupon: Coupon?,
    val isEmiPaymentLinkSent: Boolean
)
