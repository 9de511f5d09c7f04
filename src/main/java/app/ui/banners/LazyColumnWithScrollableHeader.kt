package app.ui.banners

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.dp

/**
 * Lays out a scrollable header above a sticky header and lazy content that share one scroll
 * container; the lazy part is given exactly the visible height so it can scroll inside it.
 */
@Composable
fun LazyColumnWithScrollableHeader(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(horizontal = 0.dp, vertical = 0.dp),
    scrollableHeader: @Composable () -> Unit = {},
    stickyHeader: @Composable () -> Unit = {},
    lazyContent: @Composable (modifier: Modifier) -> Unit,
) {
    // Scroll state of the container holding both the header and the content
    val scrollState = rememberScrollState()

    // Upward scroll events coming from the content are first consumed by scrolling
    // the container, so the scrollable header collapses before the content scrolls.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(
                available: Offset,
                source: NestedScrollSource
            ): Offset {
                // The value returned from onPreScroll is the amount consumed, so only the part the
                // container actually scrolled is taken and the rest reaches the content. Example:
                // 30px up with 10px of header left gives back -10, leaving 20 for the list.
                val offset = if (available.y > 0
                ) {
                    // Downward scroll is left to the content
                    Offset.Zero
                } else {
                    // Upward scroll moves the container and reports what it consumed
                    Offset(0f, -(scrollState.dispatchRawDelta(-available.y)))
                }
                return offset
            }
        }
    }
    // maxHeight must be bounded here, because an infinite height would make boxHeight unusable as
    // a fixed height.
    BoxWithConstraints {
        // Visible height without the vertical content padding
        val boxHeight = maxHeight - contentPadding.calculateTopPadding() - contentPadding.calculateBottomPadding()
        // The outer height equals the inner block's height, so the container's scroll range is
        // exactly the scrollable header's height.
        Column(
            modifier = modifier
                .height(boxHeight)
                .fillMaxWidth()
                .verticalScroll(scrollState)
        ) {
            // This is the header that collapses while the container scrolls
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .fillMaxWidth()
            ) {
                scrollableHeader()
            }
            // Sticky header followed by the content, filling the visible height
            Column(
                modifier = Modifier
                    .height(boxHeight)
            ) {
                // The sticky header is part of the fixed-height block, so it stays visible once
                // the scrollable header has scrolled out.
                stickyHeader()
                // Scrolling lazy content below the header
                lazyContent(
                    Modifier.fillMaxSize()
                        .nestedScroll(
                            connection = nestedScrollConnection
                        )
                )
            }
        }
    }
}
