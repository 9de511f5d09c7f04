/*
 * Lazy-list item that shows a 12 dp spacer and then CouponListSmartUI, filled with the coupons,
 * the applied coupon code and the item's own list state. Applying a coupon goes through
 * CouponSubmitHandler, which receives that same listState so it can scroll the list back to the
 * top. Removing a coupon calls onRetryClick.
 */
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
import app.faq.CouponListSmartUI

internal class SubscriptionPlansItem(
    private val isDalteVia: Boolean?,
    private val subscriptions: SnapshotStateList<Coupon2>,
    private val viewModel: AlnoLiaViewModel,
    private val onCouponSubmit: Function2<String, Boolean, Unit>,
    private val scope: CoroutineScope
) {

    @Composable
    operator fun invoke(p1: LazyItemScope) {
        Spacer(modifier = Modifier.height(12.dp))
        val listState = rememberLazyListState()
        // Only isDalteVia == true keeps just the coupons with isApplicableOnEmi; false and null
        // show all of them. For example, three coupons with one EMI-applicable show one when true
        // and three otherwise.
        val filteredSubscriptions = when (isDalteVia) {
            true -> subscriptions.filter { it.isApplicableOnEmi }
            else -> subscriptions // Show all subscriptions
        }
        CouponListSmartUI(
            list = filteredSubscriptions,
            couponCode = viewModel.getAppliedCouponCode(),
            state = listState,
            onApplyCouponClick = CouponSubmitHandler(onCouponSubmit, isDalteVia, viewModel, scope, listState),
            onRemoveCoupon = RetryClickListener(viewModel)
        )
    }
}
