/*
 * Starts the EMI flow for a chosen AlnoLia by recording it in the goal and payment view models and
 * then showing how-it-works for its first EMI.
 */
package com.dornerio.tbapp.base_tb_super.alnolia

import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia

private class EmiSubscriptionHandler(
    private val fragment: AlnoLiaFragment
) : (AlnoLia) -> Unit {

    override fun invoke(alnoLia: AlnoLia) {
        // A null or empty emis list returns early and changes no state.
        val emiList = alnoLia.emis ?: return
        val firstEmi = emiList.firstOrNull() ?: return
        fragment.goalViewModel.selectAlnoLia(alnoLia)
        fragment.paymentViewModel.setAlnoLia(alnoLia)
        fragment.showEmiHowItWorks(firstEmi, alnoLia.id, alnoLia.coupon)
    }
}
