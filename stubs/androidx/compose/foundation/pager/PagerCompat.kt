// Adapter: the older Compose pager API the app calls (the page count given to HorizontalPager, and
// rememberPagerState without one), handing on to Compose Foundation's pager.
package androidx.compose.foundation.pager

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A pager state whose page count is set by the pager that shows it. */
class CountedPagerState(initialPage: Int, initialPageOffsetFraction: Float) :
    PagerState(initialPage, initialPageOffsetFraction) {
    var count by mutableIntStateOf(0)
    override val pageCount: Int get() = count
}

@Composable
fun rememberPagerState(initialPage: Int = 0, initialPageOffsetFraction: Float = 0f): PagerState =
    rememberSaveable(
        saver = listSaver<CountedPagerState, Any>(
            save = { listOf(it.currentPage, it.currentPageOffsetFraction) },
            restore = { CountedPagerState(it[0] as Int, it[1] as Float) }
        )
    ) { CountedPagerState(initialPage, initialPageOffsetFraction) }

@Composable
fun HorizontalPager(
    pageCount: Int,
    modifier: Modifier = Modifier,
    state: PagerState = rememberPagerState(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    pageSize: PageSize = PageSize.Fill,
    beyondBoundsPageCount: Int = 0,
    pageSpacing: Dp = 0.dp,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    userScrollEnabled: Boolean = true,
    reverseLayout: Boolean = false,
    key: ((index: Int) -> Any)? = null,
    pageContent: @Composable PagerScope.(page: Int) -> Unit
) {
    if (state is CountedPagerState && state.count != pageCount) state.count = pageCount
    HorizontalPager(
        state = state,
        modifier = modifier,
        contentPadding = contentPadding,
        pageSize = pageSize,
        beyondViewportPageCount = beyondBoundsPageCount,
        pageSpacing = pageSpacing,
        verticalAlignment = verticalAlignment,
        userScrollEnabled = userScrollEnabled,
        reverseLayout = reverseLayout,
        key = key,
        pageContent = pageContent
    )
}
