package app.allarex.combinedpass

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

/** Animates the pass-pro coupon list back to its first item. */
@JvmInline
value class ScrollOnCouponSubmitAction(
    private val input: LazyListState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The scroll always goes to index 0. The coroutine receiver is unused and only satisfies
        // launch's block type.
        input.animateScrollToItem(0)
    }
}
