package app.allarex.combinedpass

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Handles a coupon applied on the pass tab and scrolls the coupon list to the top. */
@JvmInline
value class CouponApplyAction(
    private val input: Triple<(String) -> Unit, CombinedPassViewModel, Pair<CoroutineScope, LazyListState>>,
) : (String) -> Unit {

    override fun invoke(couponCode: String) {
        val (onCouponApply, viewModel, scopeAndScroll) = input
        onCouponApply(couponCode)
        // This updates the pass-page coupon, not pass-pro. The outer callback has already run.
        viewModel.promoteCouponPassPage(couponCode)
        val (scope, listState) = scopeAndScroll
        // The launch returns at once, so the scroll animation finishes after this handler has
        // returned.
        scope.launch(block = ScrollOnCouponApplyAction(listState))
    }
}
