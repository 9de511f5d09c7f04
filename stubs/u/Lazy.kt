// Adapter: the app's shortened name for Compose's LazyListState and the short name it scrolls by; hands on to the library.
package u

import androidx.compose.foundation.lazy.LazyListState

typealias h0_2 = LazyListState

/** scrollToItem */
suspend fun LazyListState.B(index: Int, scrollOffset: Int) = scrollToItem(index, scrollOffset)
