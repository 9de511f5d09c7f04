/*
 * Shows a 230 dp tall swipeable carousel of banner images loaded from URLs. Video-type banners get
 * a play icon on top, and a tap on any page passes that page's banner to onBannerClick. With more
 * than one banner, a page indicator is overlaid and a timed effect scrolls the pager forward. One
 * pager state drives the pager, the indicator's selected dot and the timing of the auto-advance.
 */
package app.crm

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import mivero.HorizontalIndicator
import app.extensions.withHttpScheme
import app.theme.indicatorBackgroundColor
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.tb_super.goalpage.PitchCarousel
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GoalPromoPitchCarousel(
    modifier: Modifier = Modifier,
    bannerList: List<PitchCarousel>,
    onBannerClick: (PitchCarousel?) -> Unit
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(230.dp)
    ) {
        // This state is shared by the pager, the indicator and the auto-advance effect, so
        // changing the current page moves all three together.
        val pagerState = rememberPagerState()
        HorizontalPager(
            pageCount = bannerList.size,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight(),
            state = pagerState
        ) { page ->
            val isVideo =
                "TBVideo".equals(bannerList[page].type, ignoreCase = true) ||
                        "YTVideo".equals(bannerList[page].type, ignoreCase = true)
            // Video pages get a 20% black background and other pages a transparent one; a type
            // counts as video when it matches either name, ignoring case.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = if (isVideo) 0.2f else 0f))
            ) {
                // A null url skips withHttpScheme and passes null to the painter.
                val painter = rememberAsyncImagePainter(
                    bannerList[page].url?.withHttpScheme()
                )
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable {
                            // The click handler reads the banner at this page's own index, not the
                            // pager's current page.
                            onBannerClick(bannerList[page])
                        },
                    contentScale = ContentScale.Crop
                )
                if (isVideo) {
                    // The play icon is drawn after the banner image, so it sits on top, centred at
                    // 64 dp.
                    Image(
                        painter = painterResource(R.drawable.ic_play_carousel_button),
                        contentDescription = "play icon",
                        modifier = Modifier
                            .size(64.dp)
                            .align(Alignment.Center),
                        contentScale = ContentScale.Fit
                    )
                }
            }
        }
        // With zero or one banner, neither the indicator nor the auto-advance runs.
        if (bannerList.size > 1) {
            HorizontalIndicator(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(6.dp),
                count = bannerList.size,
                selectedIndex = pagerState.currentPage,
                activeColor = MaterialTheme.colors.primary,
                inactiveColor = MaterialTheme.colors.primary.copy(alpha = 0.4f),
                backgroundColor = indicatorBackgroundColor.copy(alpha = 0.7f),
            )
            // Auto-advance to the next banner (wrapping to the first) every 3 seconds
            LaunchedEffect(pagerState.currentPage) {
                // The effect is keyed on currentPage, so any page change, by swipe or by this
                // scroll, cancels the pending wait and starts a fresh 3 second timer.
                launch {
                    delay(3000)
                    // With 3 banners, page 0 goes to 1 and page 1 goes to 2, while page 2 fails
                    // the check 2 < 2 and wraps to 0.
                    val nextPage =
                        if (pagerState.currentPage < bannerList.size - 1) pagerState.currentPage + 1 else 0
                    // The move is animated over 500 ms with FastOutSlowInEasing instead of
                    // jumping.
                    pagerState.animateScrollToPage(
                        nextPage,
                        animationSpec = tween<Float>(durationMillis = 500, easing = FastOutSlowInEasing)
                    )
                }
            }
        }
    }
}
