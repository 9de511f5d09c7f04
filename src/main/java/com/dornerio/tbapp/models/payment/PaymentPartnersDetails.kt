package com.dornerio.tbapp.models.payment

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The payment page: each group of payment options (cards, UPI, net banking, wallets, pay later,
 * pay in EMI, ...), the order the groups are shown in, and the partners' details by ppid.
 */
@Keep
data class PaymentPartnersDetails(
    @field:SerializedName("sequence") val sequence: List<String>? = null,
    @field:SerializedName("preferred") val preferred: PaymentMedium? = null,
    @field:SerializedName("cards") val cards: PaymentMedium? = null,
    @field:SerializedName("upi") val upi: PaymentMedium? = null,
    @field:SerializedName("netbanking") val netbanking: PaymentMedium? = null,
    @field:SerializedName("wallet") val wallet: PaymentMedium? = null,
    @field:SerializedName("bnpl") val bnpl: PaymentMedium? = null,
    @field:SerializedName("payInEMI") val payInEMI: PaymentMedium? = null,
    @field:SerializedName("sharePayment") val sharePayment: PaymentMedium? = null,
    @field:SerializedName("paymentPartner") val paymentPartner: PaymentPartner = PaymentPartner()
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
