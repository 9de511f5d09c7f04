/*
 * The pay-in-3 component of a goal page: goal and offer ids, names and titles, plus four lists of
 * PaymentPartnerInfo, of which two are nullable and two default to empty.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

@Keep
data class PayIn3ComponentUIModel(
    val allowedPaymentPartners: List<PaymentPartnerInfo>? = null,
    val goalId: String = "",
    val goalName: String = "",
    val goalTitle: String = "",
    val offerId: String = "",
    val partners: List<PaymentPartnerInfo>? = null,
    val paymentPartnerDetails: List<PaymentPartnerInfo> = emptyList(),
    val paymentPartners: List<PaymentPartnerInfo> = emptyList()
)
