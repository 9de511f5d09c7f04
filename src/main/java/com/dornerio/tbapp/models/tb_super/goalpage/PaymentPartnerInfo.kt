/*
 * One payment partner, given by its id, with an optional plan.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep

@Keep
data class PaymentPartnerInfo(
    val paymentPartnerId: String = "",
    val plan: String? = null
)
