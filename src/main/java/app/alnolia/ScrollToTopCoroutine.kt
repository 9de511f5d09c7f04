/*
 * Jumps the list without animation to item 0 at offset 0; callers launch it in a coroutine.
 */
package app.alnolia

import androidx.compose.foundation.lazy.LazyListState

internal class ScrollToTopCoroutine(private val listState : LazyListState) {

    suspend fun run() {
        listState.scrollToItem(0, 0)
    }
}
