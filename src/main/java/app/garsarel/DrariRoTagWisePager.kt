/*
 * Shows a swipeable pager of subject tabs for a goal's study notes, with each page listing note
 * cards taken from the view model's shared state, and reports tab changes to analytics. The pager
 * follows the selectedPage argument, and every settled page change calls onPageChange and asks the
 * view model for that tag's chapters. Except for the first page emission, each change also posts a
 * goal lead and sends two analytics events through the Context helpers below. Card taps set the
 * view model's loading flag and post a separate lead.
 */
package app.garsarel

import allcourses.tagwise.LoadingState
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.BannerTexts
import app.analytics.ScreenClickAttributes
import app.analytics.events.GkPageViewEvent
import app.analytics.events.SubjectChangedEvent
import app.goal.model2.GalriTraUIModel
import app.drariro.viewmodel.GalriTraListViewModel
import app.testseries.model.TestSeriesLockedDialogUiModel
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStatsModel
import kotlinx.coroutines.launch

@Composable
fun DrariRoList(
    drariRo: List<GalriTraUIModel>,
    goalData: TestSeriesLockedDialogUiModel,
    viewModel: GalriTraListViewModel
) {
    val modifier = Modifier
    val verticalArrangement = Arrangement.Top
    val horizontalAlignment = Alignment.CenterHorizontally
    Column(
        modifier = modifier,
        verticalArrangement = verticalArrangement,
        horizontalAlignment = horizontalAlignment
    ) {
        // Draws one card per model in list order; each card's click sets viewModel.loading to true
        // before posting the individual-notes lead for the goal.
        drariRo.forEachIndexed { _, studyNote ->
            GalriTraCardComposable(
                studyNoteData = studyNote,
                goalData = goalData,
                onClick = {
                    viewModel.loading.value = true
                    viewModel.postGoalLead(goalData.goalId, "join_now_individual_notes_clicked")
                }
            )
        }
    }
}

@Composable
fun DrariRoTagWisePager(
    viewModel: GalriTraListViewModel,
    parentFragmentManager: FragmentManager,
    goalData: TestSeriesLockedDialogUiModel,
    tabDataKeys: List<TagStatsModel>,
    selectedPage: Int,
    isScrollDisabled: Boolean = false,
    onPageChange: (TagStatsModel, Int) -> Unit
) {
    val pagerState = rememberPagerState(
        initialPage = selectedPage,
    )
    val scope = rememberCoroutineScope()
    val context = LocalContext.current
    val drariRoUiState = viewModel.drariRoStateFlow.collectAsStateWithLifecycle().value

    // Restarts whenever selectedPage changes and animates the pager to it. The animation runs in
    // the remembered scope, so restarting this effect does not cancel an animation that is already
    // running.
    LaunchedEffect(key1 = selectedPage) {
        scope.launch {
            pagerState.animateScrollToPage(selectedPage)
        }
    }

    // The first page emission is the initial selection, not a user tab change
    var isFirstEmission = true
    // pagerState is remembered, so this collector starts once. snapshotFlow emits only when
    // currentPage changes; for example, a swipe from page 0 to page 2 emits 2, which reads
    // tabDataKeys[2]. Each emitted page must be a valid index into tabDataKeys.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }.collect { page ->
            val tagData = tabDataKeys[page]
            onPageChange(tagData, page)
            viewModel.getChapterBySubject(tagData.tagId)

            // Lead and analytics calls are skipped for the initial page, so only later changes
            // count as tab clicks.
            if (!isFirstEmission) {
                viewModel.postGoalLead(goalData.goalId, "notes_subject_tab_clicked")
                context.trackDrariRoEvent(
                    goalTitle = goalData.goalTitle,
                    tagName = tagData.tagName,
                )
                trackZalteTiaExplored(
                    goalId = goalData.goalId,
                    goalName = goalData.goalTitle,
                    context = context,
                    category = "SubjectChanged",
                    clickText = tagData.tagName,
                )
            }

            isFirstEmission = false
        }
    }


    // User swipes are disabled when isScrollDisabled is true, but the programmatic scroll above
    // still moves the pager.
    HorizontalPager(
        modifier = Modifier.wrapContentSize(),
        state = pagerState,
        pageCount = tabDataKeys.size,
        verticalAlignment = Alignment.CenterVertically,
        userScrollEnabled = !isScrollDisabled,
    ) {
        // The page index is not used, so every page renders the same shared drariRoStateFlow
        // value: a spinner while it is loading, or nothing if its list is null.
        if (drariRoUiState.isLoading)
            LoadingState()
        else {
            drariRoUiState.drariRo?.let { drariRo ->
                DrariRoList(drariRo, goalData, viewModel)
            }
        }
    }
}

fun Context?.trackDrariRoEvent(
    goalTitle: String?,
    tagName: String?,
) {
    postDrariRoEvent(
        goalTitle = goalTitle,
        tagName = tagName,
    )
}

private fun Context?.postDrariRoEvent(
    goalTitle: String?,
    tagName: String?,
) {
    // Both the heading and the caption use the fixed ZalteTiaDrariRo label, and the receiver
    // Context is passed to the tracker as it is, even when it is null.
    val bannerTexts = BannerTexts()
    bannerTexts.setHeading("ZalteTiaDrariRo")
    // Caption joins the tag and goal with "~"; a null value is written as the text "null", e.g.
    // "ZalteTiaDrariRo~null~Banking".
    bannerTexts.setCaption("ZalteTiaDrariRo~${tagName}~${goalTitle}")
    val gkPageViewEvent = GkPageViewEvent(bannerTexts)
    AnalyticsTracker.track(gkPageViewEvent, this)
}

// ZalteTia Entity Explored
fun trackZalteTiaExplored(
    goalId: String,
    goalName: String,
    context: Context,
    category: String,
    clickText: String,
) {
    // Category and clickText come from the caller, while the screen name is fixed for every event
    // sent through this function.
    val attributes = ScreenClickAttributes().apply {
        this.category = category
        this.goalId = goalId
        screenName = "ZalteTia Study Notes"
        this.clickText = clickText
    }
    val evt = SubjectChangedEvent(attributes, "zaltetia_entity_explored")
    AnalyticsTracker.track(evt, context)
}
