package app.alnolia

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import contract.Coupon2
import app.obdaria.AlnoLiaViewModel
import kotlinx.coroutines.CoroutineScope
import plans.subscriptionPlans

/**
 * Lazy list item content for the subscription plan list and its coupon and retry callbacks.
 */
internal class SubscriptionPlansItem(
    private val isDalteVia: Boolean?,
    private val subscriptions: SnapshotStateList<Coupon2>,
    private val viewModel: AlnoLiaViewModel,
    private val onCouponSubmit: Function2<String, Boolean, Unit>,
    private val scope: CoroutineScope
) : Function3<LazyItemScope, Composer?, Int, Unit> {

    @Composable
    override fun invoke(p1: LazyItemScope, p2: Composer?, p3: Int) {
        Spacer(modifier = Modifier.height(12.dp))
        // The list state is remembered here and also given to CouponSubmitHandler, so a submitted
        // coupon can scroll this same list.
        val listState = rememberLazyListState()
        // Only an explicit true filters to applicable plans; false and null both show every
        // subscription.
        val filteredSubscriptions = when (isDalteVia) {
            true -> subscriptions.filter { it.isApplicable() }
            else -> subscriptions // Show all subscriptions
        }
        subscriptionPlans(
            subscriptions = filteredSubscriptions,
            selectedSubscription = viewModel.getSelectedSubscription(),
            listState = listState,
            onCouponSubmit = CouponSubmitHandler(onCouponSubmit, isDalteVia, viewModel, scope, listState),
            onRetryClick = RetryClickListener(viewModel)
        )
    }
}
