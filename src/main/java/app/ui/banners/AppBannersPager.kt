/*
 * Shows a horizontally paged carousel of banner images, each page able to carry a countdown
 * overlay, and a dot indicator beneath it when there is more than one banner. A single PagerState
 * drives the whole thing. It feeds the auto-advance effect, the drag report, the page-change
 * callback and the indicator's selected dot. Each page loads its image through Coil and, when its
 * banner has an end time, runs its own once-a-second loop that rebuilds the countdown text.
 * Clicks, page changes and drags are passed out through the caller's lambdas.
 */
package app.ui.banners

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.collectIsDraggedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.Coil
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.size.Size
import com.dornerio.tbapp.libs.AppUtils
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.misc.AppBannerData
import app.ui.components.HorizontalDotsIndicator
import app.ui.components.isDarkMode
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import theme.activeDot
import theme.darkCardBackground
import theme.lightCardBackground
import theme.shimmerSurface
import theme.titleMedium
import app.extensions.resolveImageUrl

/**
 * Only onPageClick and bannersData are required. The page count and the list that pages read from
 * both come from bannersData.data.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AppBannersPagerUI(
    modifier: Modifier = Modifier,
    bannersData: AppBannerData,
    autoAdvance: Boolean = false,
    autoAdvanceIntervalMs: Long = 2000,
    activeDotColor: Color = MaterialTheme.colors.activeDot(),
    inactiveDotColor: Color = MaterialTheme.colors.shimmerSurface(),
    itemModifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    cornerShape: Shape = RoundedCornerShape(16.dp),
    onPageClick: (index: Int) -> Unit,
    onPageChanged: ((Int) -> Unit)? = null,
    onScrollSettled: ((PagerState) -> Unit)? = null
) {
    // Created without arguments, so the pager starts on page 0.
    val pagerState = rememberPagerState()
    // The banner list is remembered per bannersData, so pages read the copy for the current data.
    val bannersList = remember(bannersData) { mutableStateOf(bannersData.data.toMutableList()) }

    // True only while the user's finger is dragging the pager, which limits the drag report below
    // to user gestures.
    val isDragged by pagerState.interactionSource.collectIsDraggedAsState()

    // Auto advance handling
    if (autoAdvance && bannersList.value.size > 1) {
        // Keyed on currentPage, so every page change, manual or automatic, cancels the pending
        // wait and starts a fresh full interval.
        LaunchedEffect(pagerState.currentPage) {
            try {
                // The next page is chosen before waiting and wraps at the end. With 3 banners,
                // page 0 goes to 1, page 1 goes to 2, and page 2 goes back to 0.
                val next = if (pagerState.currentPage < bannersList.value.size - 1)
                    pagerState.currentPage + 1
                else 0
                // If the user swipes during this delay, the key change cancels the effect and the
                // catch below swallows that cancellation.
                delay(autoAdvanceIntervalMs)
                pagerState.animateScrollToPage(next)
            } catch (_: Exception) {
                // exceptions, including cancellation, are ignored
            }
        }
    }

    // Reports the pager state while the user drags it to another page
    LaunchedEffect(isDragged, pagerState.currentPage, pagerState.targetPage) {
        // Because targetPage is a key, this can fire several times during one drag, once each time
        // the target page shifts away from the current page.
        if (isDragged && pagerState.currentPage != pagerState.targetPage) {
            onScrollSettled?.invoke(pagerState)
        }
    }

    // Page changed callback
    LaunchedEffect(pagerState.currentPage) {
        // Also runs on first composition, so the caller hears about page 0 before any scroll
        // happens.
        onPageChanged?.invoke(pagerState.currentPage)
    }

    Column(
        modifier = modifier
            .padding(top = 14.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The page count is taken from bannersData.data directly.
        HorizontalPager(
            pageCount = bannersData.data.size,
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            state = pagerState,
            contentPadding = PaddingValues(horizontal = 14.dp),
            pageSpacing = 10.dp,
        ) { index ->
    val banner = bannersList.value[index]
            // Reuses the app-wide Coil loader for the current context rather than building one per
            // page.
            val imageLoader = Coil.imageLoader(LocalContext.current)
            // Parsed once, when the page is first composed. A null or empty end time leaves this
            // null, so the countdown loop never runs.
            val timerEnd by remember {
                mutableStateOf(
                    if (banner.timer_endtime.isNullOrEmpty()) null
                    else AppUtils.parseServerTime(banner.timer_endtime)
                )
            }
            // Stays empty until the first loop pass, so the overlay shows only the label on the
            // first frame.
            var timerText by remember { mutableStateOf("") }

            // Refreshes the countdown text once a second
            LaunchedEffect(true) {
                // timerEnd never changes, so the loop runs until the page leaves composition and
                // its effect is cancelled.
                while (timerEnd != null) {
                    val millis = timerEnd!!.time - System.currentTimeMillis()
                    // Each field is the remainder after the larger unit. For example, 3,725,000 ms
                    // gives 1 hour, 62 − 60 = 2 minutes and 3725 − 3720 = 5 seconds, shown as
                    // "01:02:05". Once the end time passes, the text becomes empty.
                    timerText = if (millis > 0) {
                        String.format(
                            "%02d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(millis),
                            TimeUnit.MILLISECONDS.toMinutes(millis) - TimeUnit.HOURS.toMinutes(
                                TimeUnit.MILLISECONDS.toHours(millis)
                            ),
                            TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(
                                TimeUnit.MILLISECONDS.toMinutes(millis)
                            )
                        )
                    } else {
                        ""
                    }
                    delay(1000)
                }
            }
            // The whole card is the click target and reports its page index.
            Box(
                modifier = itemModifier
                    .clip(cornerShape)
                    .background(
                        color = if (isDarkMode()) darkCardBackground() else lightCardBackground(),
                        shape = cornerShape
                    )
                    .clickable { onPageClick(index) }
            ) {
                // Size.ORIGINAL asks Coil for the full-resolution image. A null image_url passes
                // null as the request data.
                val painter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(banner.image_url?.let { resolveImageUrl(it) })
                        .size(Size.ORIGINAL)
                        .build(),
                    imageLoader = imageLoader
                )
                Image(
                    painter = painter,
                    contentDescription = "Banner image",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = contentScale
                )

                // A missing or unparsable start time counts as already started
                if (banner.enable_timer == true && !banner.timer_starttime.isNullOrEmpty() &&
                    (AppUtils.parseServerTime(banner.timer_starttime)?.before(Date()) != false)) {
                    // Joins the optional label and the countdown with a bullet. With no label, the
                    // string starts with the separator.
                    val timerString = "${banner.timer_text ?: ""}  \u2022  $timerText"
                    Text(
                        text = timerString,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color.Transparent)
                            .padding(horizontal = 8.dp, vertical = 4.dp)
                            .align(Alignment.BottomCenter),
                        color = Color.White,
                        textAlign = TextAlign.Center,
                        style = titleMedium
                    )
                }
            }
        }

        // No indicator is shown for one banner or none. The selected dot follows settledPage, so
        // it moves only after a scroll finishes, not while it is under way.
        if (bannersData.data.size > 1) {
            HorizontalDotsIndicator(
                modifier = Modifier.padding(top = 12.dp, bottom = 12.dp),
                count = bannersData.data.size,
                selectedColor = activeDotColor,
                unselectedColor = inactiveDotColor,
                selectedIndex = pagerState.settledPage
            )
        }
    }
}
