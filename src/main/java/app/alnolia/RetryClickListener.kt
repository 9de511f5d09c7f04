/*
 * Forwards each call to viewModel.onRetryClick; SubscriptionPlansItem uses it to remove a coupon.
 */
package app.alnolia

import app.obdaria.AlnoLiaViewModel

internal class RetryClickListener(private val viewModel: AlnoLiaViewModel) :
    Function0<Unit> {

    override fun invoke() {
        viewModel.onRetryClick()
    }
}
