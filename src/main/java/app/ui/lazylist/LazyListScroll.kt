package app.ui.lazylist

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState

/**
 * How far (in pixels) the given visible item has scrolled above the start of the list's viewport:
 * 0 while the item's top is still in view.
 */
fun getItemScrollOffset(listState: LazyListState, itemInfo: LazyListItemInfo): Float =
    (listState.layoutInfo.viewportStartOffset - itemInfo.offset).coerceAtLeast(0).toFloat()
