// Adapter: the app's shortened names for Compose's LazyListState and LazyItemScope, and the short name the list state scrolls by; hands on to the library.
package u

import androidx.compose.foundation.lazy.LazyListState

typealias h0_2 = LazyListState

/** scrollToItem */
suspend fun LazyListState.B(index: Int, scrollOffset: Int) = scrollToItem(index, scrollOffset)

/** LazyItemScope: the receiver of a lazy list item's content */
typealias h_2 = androidx.compose.foundation.lazy.LazyItemScope
