/*
 * Describes a goal's purchase state: coupon, subscription, discounted cost, and the CRM
 * sales-pitch details used around payment.
 */
package com.dornerio.tbapp.models.tb_super.purchase

import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.tb_super.goalpage.CRMBDDealModel
import com.dornerio.tbapp.models.tb_super.goalpage.GoalCRMBDDetailsModel
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia
import com.google.gson.annotations.SerializedName

/**
 * Four fields read JSON keys that differ from their Kotlin names: pitchTitle, crmBDDeal,
 * crmCallDetails and crmPitch. Only pitchEMI has a default value, which is false.
 */
data class GoalPurchaseStateData(
    val coupon: Coupon?,
    val showComponent: Boolean?,
    val subscription: AlnoLia?,

    @SerializedName("pitchTitle")
    val pendingPaymentPitchTitle: String?,
    val discountedCost: Int,
    val pitchEMI: Boolean? = false,

    @SerializedName("crmBDDeal")
    val crmBdDealModel: CRMBDDealModel,

    @SerializedName("crmCallDetails")
    val crmBdDetailsModel: GoalCRMBDDetailsModel,

    @SerializedName("crmPitch")
    val crmPitchType: String
)
