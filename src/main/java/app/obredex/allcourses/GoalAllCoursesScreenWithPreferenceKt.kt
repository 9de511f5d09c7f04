/*
 * Shows every course for one goal, grouped into tagged tabs, with a purchase card pinned at the
 * bottom. On entry, and again whenever the preference-submitted flag changes, it asks the view
 * model to load the tags and the buy-now strip. It then redraws from three view model flows: the
 * course list state, the sticky strip state and the loading-more flag. In the success state a
 * horizontal tab row and a pager share one selected index. Swiping the pager moves the highlighted
 * tab, and tapping a tab scrolls the pager. Paging requests from a page reach the view model only
 * while no earlier load is still running.
 */
package app.obredex.allcourses

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.TbAppTopAppBar
import com.dornerio.tbapp.models.common.UIState
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.resource_module.R
import app.ui.components.ShimmerBox as LoadingStrip
import components.snackBarUI
import app.goal.state.BestCouponPopupManager
import courses.ui.GoalAllCoursesViewModel
import goalpage.BuyGoalSuperCoachingCard
import app.ui.viewall.ViewAllPagesLoadingUI as viewAllPagesLoadingUI
import kotlinx.coroutines.launch
import app.ui.banners.LazyColumnWithScrollableHeader
import listutils.visiblePercentage
import courses.model.AllCoursesWithPreferencesUiModel
import tabs.CustomTabItem
import theme.topAppBarStyle

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GoalAllCoursesScreenWithPreference(
    viewModel: GoalAllCoursesViewModel,
    goalId: String,
    goalTitle: String,
    showAppBar: Boolean = true,
    isLiveClass: Boolean = false,
    finishActivity: () -> Unit,
    onGarriRexButtonClick: (ComponentClickedData) -> Unit
) {

    val context = LocalContext.current
    val snackbarHost = remember { SnackbarHostState() }

    // Observe Preferences
    val preferenceSubmitted = viewModel.preferenceSubmitted.value
    // The keys include preferenceSubmitted, so the effect runs once on entry and again each time
    // that value changes. The live-class flag is set before the loads run each time.
    LaunchedEffect(Unit, preferenceSubmitted) {
        viewModel.setLiveClass(isLiveClass)
        // A null flag counts as false here, because only an exact true passes true.
        viewModel.loadCustomTagsWithPreferences(goalId, preferenceSubmitted == true)
        viewModel.loadBuyNowStripData(goalId)
    }

    // Coupon
    val coupon = remember { mutableStateOf(BestCouponPopupManager.getCoupon(goalId)) }

    // UI States
    val allCoursesUiState = viewModel.allCoursesWithPreferenceUiState.collectAsState().value
    // The subscription in this state decides whether the bottom purchase card is shown.
    val stickyStripUiStateView = viewModel.allCoursesStickyStripState.collectAsState().value
    // This flag drives two things: the shimmer strip in the bottom bar, and the guard that blocks
    // overlapping load-more calls.
    val loadingTabCourses = viewModel.getLoadingMoreFlow().collectAsState().value


    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            if (showAppBar) {
                TbAppTopAppBar(
                    title = "All Courses",
                    titleStyle = topAppBarStyle,
                    elevation = 0.dp,
                    onBackClick = finishActivity
                )
            }
        },
        bottomBar = {
            Column {
                if (loadingTabCourses) {
                    // A thin 10dp shimmer sits above the purchase card while more courses are
                    // loading.
                    LoadingStrip(Modifier.fillMaxWidth().height(10.dp), 2.dp) {}
                }
                val subscription = stickyStripUiStateView.subscription
                if (subscription != null) {
                    // The screen's goalTitle is written onto the subscription object before it is
                    // handed to the card.
                    subscription.goalTitle = goalTitle
                    // The card's source label depends on isLiveClass, so live-class screens report
                    // a different label from the general list.
                    BuyGoalSuperCoachingCard(
                        stickyStripUiStateView.data,
                        subscription,
                        if (isLiveClass) "ZalteTia All Live Courses" else "ZalteTia All Courses",
                        coupon = coupon.value,
                        onPurchaseClick = onGarriRexButtonClick
                    )
                }
            }
        }
    ) { innerPadding ->
        val pagerState = rememberPagerState(initialPage = 0)
        // This state belongs to the tab row, not the course list, so it can be read and scrolled
        // to keep the selected tab visible.
        val listState = rememberLazyListState()

        val scope = rememberCoroutineScope()

        // Tab selection
        val selectedTabIndex = remember { mutableStateOf(0) }

        // Scrolls the tab row to the selected tab unless it is already mostly visible
        fun keepSelectedTabInView() {
            // A tab counts as visible only if it is currently laid out and more than 75 percent of
            // it shows. For example, a tab at 60 percent, or a tab that is off screen and so
            // missing from visibleItemsInfo, gives false and triggers a scroll.
            val isVisible = listState.layoutInfo.visibleItemsInfo
                .firstOrNull { it.index == selectedTabIndex.value }
                ?.let { item ->
                    visiblePercentage(listState, item) > 75f
                } ?: false
            // The scroll runs in a coroutine because animateScrollToItem suspends, and this helper
            // is called from ordinary click and effect code.
            if (!isVisible) scope.launch { listState.animateScrollToItem(selectedTabIndex.value) }
        }

        // Keep the selected tab in sync with the pager
        LaunchedEffect(pagerState.currentPage) {
            // This runs on first composition for page 0 and after every page change. That covers
            // swipes as well as the animateScrollToPage started by a tab click, which sets the
            // same index again.
            selectedTabIndex.value = pagerState.currentPage
            keepSelectedTabInView()
        }

        when (allCoursesUiState) {
            is UIState.Error -> {
                // The snackbar appears only when a throwable is present; an error without one
                // leaves the body empty.
                val throwable = allCoursesUiState.throwable
                if (throwable != null) {
                    snackBarUI(
                        message = NetworkUtils.getErrorMessage(
                            context,
                            throwable
                        ),
                        actionLabel = stringResource(R.string.retry_caps),
                        snackbarHostState = snackbarHost
                    )
                }
            }

            is UIState.Success<*> -> {

                // The tags list supplies both the tab row items and the number of pager pages, so
                // tab index and page index always refer to the same tag.
                val allCourses = (allCoursesUiState as UIState.Success<AllCoursesWithPreferencesUiModel>).data

                LazyColumnWithScrollableHeader(
                    contentPadding = innerPadding,
                    stickyHeader = {
                        LazyRow(
                            state = listState,
                            modifier = Modifier
                                .padding(vertical = 16.dp),
                            contentPadding = PaddingValues(horizontal = 12.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            // The key joins id and index, so it stays unique even if two tags
                            // share an id.
                            itemsIndexed(
                                items = allCourses.tags,
                                key = { index, item -> "${item.id}_$index" }) { index, item ->
                                val count = item.count
                                // A null count or a count of -1 gives an empty subtitle. A count
                                // of 1 drops the last letter and gives "Course". Any other count,
                                // such as 0 or 5, keeps "Courses".
                                val subtitle = when {
                                    count == null -> ""
                                    count == -1 -> ""
                                    count == 1 -> "Courses".dropLast(1)

                                    else -> "Courses".dropLast(0)
                                }
                                CustomTabItem(
                                    modifier = Modifier.width(100.dp),
                                    title = item.title,
                                    count = count?.toString() ?: "",
                                    subtitle,
                                    selected = index == selectedTabIndex.value,
                                    true
                                ) {
                                    // The index is set right away so the highlight moves at once,
                                    // while the pager animates in the background. The tab row is
                                    // then checked and, if needed, scrolled so this tab is
                                    // visible.
                                    selectedTabIndex.value = index
                                    scope.launch {
                                        pagerState.animateScrollToPage(index)
                                    }
                                    keepSelectedTabInView()
                                }
                            }
                        }
                    },
                    lazyContent = { modifierForParent ->
                        GoalAllCoursesPageWithPreference(
                            modifierForParent,
                            pagerState,
                            allCourses.tags.size,
                            allCourses,
                            goalId,
                            goalTitle
                        ) { tagIndex ->
                            if (!loadingTabCourses) {
                                // While a load is in progress, requests from pages are dropped, so
                                // one tag cannot start duplicate loads. Requests can be made again
                                // once the flag turns false.
                                viewModel.loadMoreAllCourses(goalId, tagIndex)
                            }
                        }
                    }
                )
            }

            else -> viewAllPagesLoadingUI()
        }
    }
}
