package app.allarex.combinedpass

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Handles a coupon submitted on the pass-pro tab and scrolls the coupon list to the top. */
@JvmInline
value class CouponSubmitAction(
    private val input: Triple<(String) -> Unit, CombinedPassViewModel, Pair<CoroutineScope, LazyListState>>,
) : (String) -> Unit {

    override fun invoke(couponCode: String) {
        val (onCouponSubmit, viewModel, scopeAndScroll) = input
        // The outer callback runs before the view model is updated, so it sees the code before the
        // pass-pro state changes.
        onCouponSubmit(couponCode)
        viewModel.promoteCouponTalneVik(couponCode)
        val (scope, listState) = scopeAndScroll
        // The scroll runs in a separate coroutine, so this handler returns at once and does not
        // wait for the animation.
        scope.launch(block = ScrollOnCouponSubmitAction(listState))
    }
}
