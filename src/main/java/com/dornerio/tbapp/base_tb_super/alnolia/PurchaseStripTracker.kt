/*
 * Tracks a purchase from the purchase screen strip, but only after the fragment's purchaseStarted
 * flag is set, and otherwise does nothing.
 */
package com.dornerio.tbapp.base_tb_super.alnolia

private class PurchaseStripTracker(
    private val fragment: AlnoLiaFragment,
    private val isPurchased: Boolean?
) : () -> Unit {

    override fun invoke() {
        if (fragment.purchaseStarted)
            fragment.trackPurchase(
                isPurchased = isPurchased,
                source = "Zaltetia Purchase Screen Strip"
            )
    }
}
