/*
 * Forwards a plan choice to the fragment's proceedWithSubscription, always as a non-self
 * subscription, and passes isPlanClicked through unchanged.
 */
package com.dornerio.tbapp.base_tb_super.alnolia

import com.dornerio.tbapp.models.tb_super.goalpage.AlnoLia

private class SubscriptionUpdater(
    private val fragment: AlnoLiaFragment
) : (AlnoLia, Boolean) -> Unit {

    override fun invoke(goal: AlnoLia, isPlanClicked: Boolean) =
        fragment.proceedWithSubscription(
            alnoLia = goal,
            fromSelfSubscription = false,
            isPlanClicked = isPlanClicked
        )
}
