package com.dornerio.tbapp.models.payment

import androidx.annotation.Keep
import yl.c_2

/**
 * The payment page: each group of payment options (cards, UPI, net banking, wallets, pay later,
 * pay in EMI, ...), the order the groups are shown in, and the partners' details by ppid.
 */
@Keep
data class PaymentPartnersDetails(
    @field:c_2("sequence") val sequence: List<String>? = null,
    @field:c_2("preferred") val preferred: PaymentMedium? = null,
    @field:c_2("cards") val cards: PaymentMedium? = null,
    @field:c_2("upi") val upi: PaymentMedium? = null,
    @field:c_2("netbanking") val netbanking: PaymentMedium? = null,
    @field:c_2("wallet") val wallet: PaymentMedium? = null,
    @field:c_2("bnpl") val bnpl: PaymentMedium? = null,
    @field:c_2("payInEMI") val payInEMI: PaymentMedium? = null,
    @field:c_2("sharePayment") val sharePayment: PaymentMedium? = null,
    @field:c_2("paymentPartner") val paymentPartner: PaymentPartner = PaymentPartner()
) {
    /** The groups in [sequence] order; a type with no group is left out. */
    val list: List<PaymentMedium>
        get() = sequence.orEmpty().mapNotNull { mediumOf(it) }

    private fun mediumOf(paymentUiType: String): PaymentMedium? = when (paymentUiType) {
        "preferred" -> preferred
        "cards", "card" -> cards
        "upi" -> upi
        "netbanking" -> netbanking
        "wallet" -> wallet
        "bnpl" -> bnpl
        "payInEMI" -> payInEMI
        "sharePayment" -> sharePayment
        else -> null
    }
}
