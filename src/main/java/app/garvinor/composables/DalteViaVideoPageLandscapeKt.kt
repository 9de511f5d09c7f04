/*
 * Lays out a landscape lesson screen with a video and a 290 dp side panel that a small edge handle
 * can hide or show. While loading, the video fills the whole screen; after loading, it shares the
 * width with the panel. The panel builds its tab list from the view model's purchase state. One
 * pager state drives both the tab row's selection and the horizontal pager, so tapping a tab
 * scrolls the pager and swiping moves the highlighted tab. The loading flow decides the video's
 * constraints and whether the panel and handle are composed at all.
 */
package app.garvinor.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.launch
import com.dornerio.tbapp.resource_module.R
import garvinor.viewmodels.DalteViaVideoViewModel
import obredex.model.PurchaseState
import theme.AppTypography

/**
 * Side panel made of a tab row above a pager whose pages map one to one onto the tabs. Each page's
 * content is chosen by comparing its tab's text with the two fixed labels, and the tab list is
 * rebuilt from the latest UI state on each recomposition.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun SliderComponent(
    goalTitle: String?,
    parentId: String,
    viewModel: DalteViaVideoViewModel,
) {
    // Holds the current page that both the tab row and the pager read; the page count comes from
    // the tab list handed to the pager.
    val pagerState = rememberPagerState()
    // Scope tied to this composable, needed to run the suspending page animation from a click
    // handler.
    val coroutineScope = rememberCoroutineScope()
    val customTabs = viewModel.uiState.collectAsStateWithLifecycle().value.run {
        buildList {
            // The ZalteTia tab appears only when the purchase state is Success and carries a
            // cheapest subscription for the goal; loading, failure or a null field leaves just one
            // tab.
            if (
                (purchaseState as? PurchaseState.Success)?.garriRexInfo?.cheapestSubscriptionOfGoal != null
            ) {
                add(
                    CustomTab(
                        R.drawable.ic_super_icon_small,
                        "ZalteTia"
                    )
                )
            }
            // More Courses is added last, so it sits at index 1 when both tabs exist and at index
            // 0 when it is alone.
            add(CustomTab(R.drawable.ic_youtube_outlined, "More Courses"))
        }
    }
    Column(
        modifier = Modifier
            .width(290.dp)
            .fillMaxHeight()
            .background(MaterialTheme.colors.surface)
    ) {
        // Clamping keeps the selected index valid when the list shrinks: if page 1 was showing and
        // the ZalteTia tab disappears, lastIndex is 0, so 1 becomes 0 instead of pointing past the
        // one remaining tab.
        TabRow(
            selectedTabIndex = pagerState.currentPage.coerceAtMost(customTabs.lastIndex),
            backgroundColor = MaterialTheme.colors.surface,
            contentColor = MaterialTheme.colors.onSurface,
        ) {
            customTabs.forEachIndexed { index, tab ->
                Tab(
                    selected = index == pagerState.currentPage,
                    onClick = {
                        coroutineScope.launch {
                            // Animates the pager to the tapped tab; the new current page then
                            // moves the tab row's selection.
                            pagerState.animateScrollToPage(index)
                        }
                    },
                    text = {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Image(
                                painter = painterResource(tab.icon),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                colorFilter = if (tab.text == "More Courses") {
                                    ColorFilter.tint(MaterialTheme.colors.onSurface)
                                } else null
                            )
                            Spacer(modifier = Modifier.width(10.dp))
                            Text(
                                text = tab.text,
                                color = MaterialTheme.colors.onSurface,
                                style = AppTypography.titleMedium
                            )
                        }
                    }
                )
            }

        }
        // Pages are looked up by index in the same list the tabs use, so page n shows the content
        // for tab n.
        HorizontalPager(
            pageCount = customTabs.size,
            state = pagerState
        ) { index ->
            val item = customTabs[index]
            // Content is chosen by label, so a tab whose text matched neither branch would give an
            // empty page.
            if (item.text == "ZalteTia") {
                ZalteTiaCoursePitchScreen(viewModel, goalTitle, parentId)
            } else if (item.text == "More Courses") {
                CoursesListUi(viewModel, goalTitle, parentId)
            }
        }
    }
}



/**
 * Full-screen landscape page that passes the route identifiers to the video and the goal data to
 * the side panel.
 */
@Composable
fun DalteViaVideoPageLandscape(
    viewModel: DalteViaVideoViewModel,
    goalTitle: String?,
    parentId: String,
    entityId: String,
    contentName: String?,
    parentType: String,
    isDalteVia: Boolean,
    fragmentManager: FragmentManager,
) {
    val isLoading = viewModel.loadingState.collectAsStateWithLifecycle()
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background)
    ) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // lesson is the video, arrow the side panel and toggle the edge handle that shows or
            // hides it.
            val (lesson, arrow, toggle) = createRefs()
            // The panel starts expanded, and the flag survives recompositions of this layout.
            val isExpanded = remember { mutableStateOf(true) }
            // While loading, the video is pinned to all four parent edges, because the panel it
            // would otherwise end against is not composed.
            val contentModifier = if (isLoading.value) {
                Modifier
                    .fillMaxSize()
                    .background(Color.Black)
                    .constrainAs(ref = lesson) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        end.linkTo(parent.end)
                    }
            } else {
                // Video fills the space left of the slider panel
                Modifier
                    .fillMaxSize()
                    .background(Color.Black)
                    .constrainAs(ref = lesson) {
                        // With fillToConstraints, the width is whatever remains between the
                        // parent's start and the panel's start.
                        end.linkTo(arrow.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        width = Dimension.fillToConstraints
                    }
            }

            // One call site serves both states; only the modifier and the loading flag change when
            // loading ends.
            LessonVideo(
                fragmentManager,
                entityId,
                parentId,
                contentName,
                parentType,
                isLoading.value,
                contentModifier,
                isDalteVia
            )

            // The panel and its handle are composed only once loading has finished.
            if (!isLoading.value) {
                AnimatedVisibility(
                    visible = isExpanded.value,
                    modifier = Modifier.constrainAs(ref = arrow) {
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                ) {
                    SliderComponent(goalTitle, parentId, viewModel)
                }

                Box(
                    modifier = Modifier
                        .clickable {
                            // Flips the panel's visibility; the same flag also moves the handle's
                            // anchor below.
                            isExpanded.value = !isExpanded.value
                        }
                        .size(width = 20.dp, height = 48.dp)
                        .clip(RoundedCornerShape(topStart = 8.dp, bottomStart = 8.dp))
                        .background(MaterialTheme.colors.background)
                        .constrainAs(ref = toggle) {
                            // When expanded, the handle sits against the panel's left edge. When
                            // collapsed, it moves to the screen's right edge so it stays
                            // reachable.
                            end.linkTo(if (isExpanded.value) arrow.start else parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                ) {
                    // The same arrow icon is drawn in both states, with no rotation applied.
                    Icon(
                        painter = painterResource(id = R.drawable.ic_right_arrow_svg),
                        contentDescription = null,
                        modifier = Modifier
                            .size(12.dp)
                            .align(Alignment.Center)
                    )
                }
            }

        }
    }
}
