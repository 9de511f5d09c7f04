/*
 * Compose helpers on LazyListState that report list edges and item visibility. isAtBottom and
 * isAtTop each remember the first visible index and scroll offset seen at their last evaluation,
 * and compare them with the current values to tell the scroll direction. Each then combines that
 * direction with layout info inside derivedStateOf, so callers recompose only when the Boolean
 * changes. visibilityPercent is a plain function that measures one item's offset and size against
 * the viewport bounds.
 */
package xv0

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlin.math.max

@Composable
fun LazyListState.isAtBottom(): Boolean {
    var bottomFirstIndex by remember { mutableStateOf(this.firstVisibleItemIndex) }
    var bottomLastIndex by remember(this) { mutableStateOf(this.firstVisibleItemScrollOffset) }

    return remember(this) {
        derivedStateOf {
            val isScrolled = run {
                // Direction is judged by index first and by the pixel offset only when the index
                // is unchanged, so a larger index or offset means the list moved toward its end.
                if (bottomFirstIndex != this.firstVisibleItemIndex) {
                    bottomFirstIndex < this.firstVisibleItemIndex
                } else {
                    bottomLastIndex < this.firstVisibleItemScrollOffset
                }
            }
            // True only when the last visible item is the final item, the latest movement was
            // toward the end, and that item's end lies within the compared viewport bound; an
            // empty list is never at the bottom.
            val atBottom = if (this.layoutInfo.totalItemsCount == 0) {
                false
            } else
                this.layoutInfo.visibleItemsInfo.last().let {
                    (it.index + 1) == this.layoutInfo.totalItemsCount && isScrolled && (it.offset + it.size) <= (this.layoutInfo.viewportStartOffset + this.layoutInfo.viewportEndOffset)
                }
            // The current position is stored as the baseline for the next evaluation's direction
            // check.
            bottomFirstIndex = this.firstVisibleItemIndex
            bottomLastIndex = this.firstVisibleItemScrollOffset
            atBottom

        }
    }.value
}

@Composable
fun LazyListState.isAtTop(): Boolean {
    var topFirstIndex by remember(this) { mutableStateOf(this.firstVisibleItemIndex) }
    var topLastIndex by remember(this) { mutableStateOf(this.firstVisibleItemScrollOffset) }

    return remember(this) {
        val state = derivedStateOf {
            val isScrolled = run {
                if (topFirstIndex != this.firstVisibleItemIndex) {
                    topFirstIndex > this.firstVisibleItemIndex
                } else {
                    topLastIndex > this.firstVisibleItemScrollOffset
                }
            }
            val atTop =
                if (this.layoutInfo.totalItemsCount == 0) true else ((this.firstVisibleItemIndex == 0) && isScrolled)
            topFirstIndex = this.firstVisibleItemIndex
            topLastIndex = this.firstVisibleItemScrollOffset
            atTop
        }
        state
    }.value
}

/**
 * Returns the visible share of an item as 0 to 100. Example: viewport 0 to 500, item offset -30
 * and size 100 gives 30 hidden before and 0 after, so 100 - 30 = 70.
 */
fun LazyListState.visibilityPercent(itemInfo: LazyListItemInfo): Float =
// Calculate hidden parts: one before visible area, one after
    max(
        0f,
        100f - (max(
            0, layoutInfo.viewportStartOffset - itemInfo.offset
        ) + max(
            0, itemInfo.offset + itemInfo.size - layoutInfo.viewportEndOffset
        )) * 100f / itemInfo.size
    )
