package app.alnolia

import androidx.compose.foundation.lazy.LazyListState
import app.obdaria.AlnoLiaViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles a submitted coupon code: it passes the code on, reorders the plans, then scrolls the
 * list to the top.
 */
internal class CouponSubmitHandler(
    private val onCouponSubmit: Function2<String, Boolean, Unit>,
    private val isDalteVia: Boolean?,
    private val viewModel: AlnoLiaViewModel,
    private val scope: CoroutineScope,
    private val listState: LazyListState
) : Function1<String, Unit> {

    override fun invoke(p1: String) {
        // A null isDalteVia is passed on as false.
        onCouponSubmit(p1, isDalteVia == true)
        // The plans are reordered before scrolling so that the applied coupon's plan is at index 0
        // when the list returns to the top.
        viewModel.moveAppliedCouponFirst(p1)
        // Scroll the plan list back to the first item
        scope.launch {
            ScrollToTopCoroutine(listState).run()
        }
    }
}
