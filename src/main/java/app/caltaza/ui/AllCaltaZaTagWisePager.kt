/*
 * Shows a swipeable pager with one page per tag in tabDataKeys, listing the view model's items for
 * the current tag. Tab selection flows both ways: a new selectedIndex scrolls the pager, and each
 * page change is reported through onPageChange and starts a load for that tag and goal. After the
 * first page, each change also posts a goal lead and sends two analytics events. Tapping an item
 * tracks it, then either opens the class list or shows a locked dialog, depending on the hosting
 * activity.
 */
package app.caltaza.ui

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.BannerTexts
import app.analytics.events.GkPageViewEvent
import app.testseries.model.TestSeriesLockedDialogUiModel
import caltaza.GoalAllCaltaZaListViewModel
import allcourses.tagwise.LoadingState
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.masterclass.v2.models.MasterclassSeriesAllClassesBundle
import com.dornerio.tbapp.masterclass.v2.ui.seriesAllClasses.MasterclassSeriesAllClassesActivity
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStatsModel
import com.dornerio.tbapp.tb_super.postPurchase.caltaza.AllPostCaltaZaActivity
import com.dornerio.tbapp.tb_super.ui.fragments.caltaZa.allCaltaZa.CaltaZaLockedDialogFragment
import pelnolor.trackCaltaZaExplored
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AllCaltaZaTagWisePager(
    viewModel: GoalAllCaltaZaListViewModel,
    parentFragmentManager: FragmentManager,
    goalData: TestSeriesLockedDialogUiModel,
    tabDataKeys: List<TagStatsModel>,
    selectedIndex: Int,
    isSwipeLocked: Boolean = false,
    onPageChange: (TagStatsModel, Int) -> Unit,
) {

    val context = LocalContext.current

    // The pager starts at page 0; it reaches selectedIndex only through the effect below.
    val pagerState: PagerState = rememberPagerState()

    // This is read on every recomposition, and every page renders from this single state, so all
    // pages show whichever tag was loaded last.
    val state = viewModel.caltaZaByTagStateFlow.collectAsStateWithLifecycle().value
    val coroutineScope = rememberCoroutineScope()

    // This reruns whenever selectedIndex changes and animates to that page. The resulting
    // currentPage change then reaches the collector below like a swipe would.
    LaunchedEffect(selectedIndex) {
        coroutineScope.launch {
            pagerState.animateScrollToPage(selectedIndex)
        }
    }

    LaunchedEffect(pagerState) {
        // the first emission is the initial page and is not tracked as a tab change
        var init = true
        // snapshotFlow emits the current page at once and then after each change to it, so the
        // initial page is also reported and loaded.
        snapshotFlow {
            pagerState.currentPage
        }.onEach {

        }.collect { page ->
            onPageChange(tabDataKeys[page], page)
            // A load is requested on every emission, including the first, and for each page
            // change.
            viewModel.getCaltaZaByTag(tabDataKeys[page].tagId, goalData.goalId)
            if (!init) {
                // The lead and the two tracking calls run only after the first emission, so
                // opening the pager records no tab change.
                viewModel.postGoalLead(goalData.goalId, "mclass_subject_tab_clicked")
                trackZalteTiaSeries(
                    context,
                    goalData.goalTitle,
                    tabDataKeys[page].tagName
                )
                trackCaltaZaExplored(
                    goalData.goalTitle,
                    context,
                    "SubjectChanged",
                    tabDataKeys[page].tagName
                )
            }
            // This is cleared after the first page is handled, so every later emission counts as a
            // tab change.
            init = false
        }
    }

    // largest measured pager height, starting at 500.dp
    var height by remember { mutableStateOf(500.dp) }
    val density = LocalDensity.current

    HorizontalPager(
        pageCount = tabDataKeys.size,
        state = pagerState,
        verticalAlignment = Alignment.Top,
        userScrollEnabled = !isSwipeLocked,
        modifier = Modifier
            .wrapContentHeight()
            .heightIn(max = height)
            .onGloballyPositioned {
                // Converts the measured pixel height to dp using the current density.
                val newHeight = with(density) { it.size.height.toDp() }
                // The cap is only ever raised, never lowered, so a shorter page does not shrink
                // the pager.
                if (height < newHeight) {
                    height = newHeight
                }
            }
    ) {
        // While loading, each page shows only the loading view. Otherwise it lists the items, and
        // a null list gives an empty column.
        if (state.isLoading)
            LoadingState()
        else {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                state.caltaZa?.forEach { model ->
                    GoalCaltaZaItemCard(
                        modifier = Modifier.padding(10.dp),
                        seriesData = model
                    ) {
                        // Tracking is skipped when the title is null, but navigation or the dialog
                        // still follows.
                        model.caltaZaTitle?.let { caltaZaTitle ->
                            trackCaltaZaExplored(
                                goalData.goalTitle,
                                context,
                                "LiveClassClicked",
                                caltaZaTitle
                            )
                        }
                        // Only AllPostCaltaZaActivity opens the class list; every other host
                        // shows the locked dialog instead.
                        if (context is AllPostCaltaZaActivity) {
                            // An empty goalId marks the bundle as not being the super coaching
                            // flow.
                            MasterclassSeriesAllClassesActivity.start(
                                context,
                                MasterclassSeriesAllClassesBundle(
                                    model.caltaZaId,
                                    goalData.goalTitle,
                                    isSuperCoachiingFlow = goalData.goalId.isNotEmpty(),
                                    zalteTiaGoalId = goalData.goalId,
                                    zalteTiaTitle = goalData.goalTitle,
                                    isFromDeeplink = false
                                )
                            )
                        } else {
                            // The dialog receives the item and goal data before it is shown under
                            // a fixed fragment tag.
                            val dialog =
                                CaltaZaLockedDialogFragment.newInstance(model)
                            dialog.setGoalData(goalData)
                            dialog.show(
                                parentFragmentManager,
                                "CaltaZaLockedDialogFragment"
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * This public entry point forwards its nullable arguments unchanged to the private sender.
 */
fun trackZalteTiaSeries(context: Context?, goalTitle: String?, tagName: String?) {
    sendAnalyticsEvent(context, goalTitle, tagName)
}

private fun sendAnalyticsEvent(context: Context?, goalTitle: String?, tagName: String?) {
    val bannerTexts = BannerTexts().apply {
        heading = "ZalteTiaCaltaZa"
        // Caption joins with "~", e.g. tag "Maths" and goal "SSC" give
        // "ZalteTiaCaltaZa~Maths~SSC"; nulls appear as "null".
        caption = "ZalteTiaCaltaZa~${tagName}~${goalTitle}"
    }
    // Context may be null and is passed through to the tracker as given.
    AnalyticsTracker.track(GkPageViewEvent(bannerTexts), context)
}
