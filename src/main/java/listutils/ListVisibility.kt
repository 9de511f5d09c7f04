/*
 * Gives the on-screen share of a lazy list item as a percentage of its size.
 */
package listutils

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState

/** How much of [item] (0..100) lies inside the list's viewport. */
fun visiblePercentage(listState: LazyListState, item: LazyListItemInfo): Float {
    if (item.size <= 0) return 0f
    val layoutInfo = listState.layoutInfo
    val start = maxOf(item.offset, layoutInfo.viewportStartOffset)
    val end = minOf(item.offset + item.size, layoutInfo.viewportEndOffset)
    // An item at offset 900 with size 200, in a viewport ending at 1000, gives (1000 - 900) * 100
    // / 200 = 50; an item wholly off screen is clamped to 0.
    return (end - start).coerceAtLeast(0) * 100f / item.size
}
