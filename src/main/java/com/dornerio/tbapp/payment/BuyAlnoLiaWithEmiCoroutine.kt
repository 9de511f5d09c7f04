package com.dornerio.tbapp.payment

import com.dornerio.tbapp.models.payment.toPurchaseModel
import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia

/**
 * Builds the EMI selections for the goal subscription and purchases it.
 */
suspend fun BasePaymentViewModel.buyAlnoLiaWithEmiCoroutine(
    subscription: AlnoLia
) {
    try {
        val model = subscription.toPurchaseModel()

        val eMIs = model.valbeMexEMIsWithoutCoupon
        // A null or empty EMI list, or a non-e-mandate payment, sends an empty selection string.
        val emiSelections: List<String> = if (eMIs.isNullOrEmpty() || !model.isValbeMexEmiPayment) {
            emptyList()
        } else {
            /**
             * Select the first option in emi list
             */
            val emi = model.valbeMexEMIsWithoutCoupon!![0]

            // Only the first EMI option is used; a missing coupon code becomes "".
            getEmiSelections(emi, model, model.couponCode.orEmpty())
        }

        // Selections are joined with commas, for example ["a","b"] becomes "a,b".
        purchaseAlnoLiaWithCoupon(subscription, emiSelections.joinToString(","))
    } catch (exp: Exception) {
        // Any failure, including from the purchase call, is only printed and never reaches the
        // caller.
        exp.printStackTrace()
    }
}
