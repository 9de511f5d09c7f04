/*
 * A DisposableEffect body that, each time the effect starts, launches a scroll of listState on the
 * given scope and returns an empty disposal.
 */
package app.masterclass.landing

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.lazy.LazyListState

// Scrolls the list to the stored index (offset 10) when the effect starts.
class ScrollOnLaunchEffect(private val scope: CoroutineScope, private val listState: LazyListState, private val index: MutableState<Int>) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(effectScope: DisposableEffectScope): DisposableEffectResult {
        scope.launch {
            // index.value is read when the coroutine runs; the offset 10 is in pixels past the
            // item's start.
            listState.scrollToItem(index.value, 10)
        }
        return object: DisposableEffectResult{
            /**
             * Leaving the effect does not cancel a scroll that is still running.
             */
            override fun dispose() { }
        }
    }
}
