package app.allarex.combinedpass

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import app.faq.CouponListSmartUI
import contract.Coupon2
import kotlinx.coroutines.CoroutineScope

/**
 * Renders the pass-pro coupon list.
 */
@JvmInline
value class CouponSectionRenderer(
    private val input: Triple<Pair<CombinedPassViewModel, List<Coupon2>>, (String) -> Unit, CoroutineScope>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val (viewModelAndCoupons, onCouponApply, scope) = input
        val (viewModel, coupons) = viewModelAndCoupons
        // The list state is remembered here so CouponSubmitAction scrolls the same list that
        // CouponListSmartUI shows.
        val couponListState = rememberLazyListState()
        // The shown code is read from viewModel.talneVikCouponCode at each recomposition, so submit
        // and dismiss show up once the view model updates.
        CouponListSmartUI(
            list = coupons,
            couponCode = viewModel.getTalneVikCouponCode(),
            state = couponListState,
            onApplyCouponClick = CouponSubmitAction(
                Triple(onCouponApply, viewModel, scope to couponListState),
            ),
            onRemoveCoupon = CouponDismissAction(viewModel),
        )
    }
}
