package app.allarex.combinedpass

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/** Animates the pass coupon list back to its first item. */
@JvmInline
value class ScrollOnCouponApplyAction(
    private val input: LazyListState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // This matches ScrollOnCouponSubmitAction but is kept for the pass-page list.
        input.animateScrollToItem(0)
    }
}
