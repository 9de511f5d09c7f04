/*
 * Stores each purchase-toggle value in the view model, then forwards it to onToggle; switching on
 * first also posts the EMI-plans attributes and calls onPurchaseToggleEnabled.
 */
package app.alnolia

import app.obdaria.AlnoLiaViewModel

internal class PurchaseToggleListener(
    private val viewModel : AlnoLiaViewModel,
    private val onToggle: Function1<Boolean, Unit>
) : Function1<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        viewModel.setPurchaseToggle(p1)
        if (p1) {
            viewModel.postViewEmiPlansClickedAttributes(null, "Purchase Screen Toggle")
            viewModel.onPurchaseToggleEnabled()
        }
        onToggle(p1)
    }
}
