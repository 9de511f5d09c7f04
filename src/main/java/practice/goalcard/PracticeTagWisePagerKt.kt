/*
 * Shows a horizontal pager of subject tabs, where each page lists practice cards for a goal.
 * PracticeTagWisePager follows an index chosen outside the pager. When scrolling settles on a
 * page, it reports that tag to the caller and asks the view model to load the subject's practices.
 * After the first settle, it also posts a goal lead and sends two analytics events. Every page
 * draws the same practiceListFlow state, so a page shows whichever subject's practices were loaded
 * last.
 */
package practice.goalcard

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import allcourses.tagwise.LoadingState
import com.dornerio.tbapp.analytics.AnalyticsTracker
import app.analytics.BannerTexts
import app.analytics.ScreenClickAttributes
import app.analytics.events.GkPageViewEvent
import app.analytics.events.SubjectChangedEvent
import app.testseries.model.TestSeriesLockedDialogUiModel
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStatsModel
import obnelia.ObneLiaUIModel
import garnoto.ObneLiaListViewModel
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@Composable
fun PracticeList(practices:List<ObneLiaUIModel>,goalData: TestSeriesLockedDialogUiModel,viewModel: ObneLiaListViewModel){
    practices.forEachIndexed { index, practice ->
        ObneLiaCardComposable(practiceQuestionData = practice, goalData = goalData, onClick = {
            viewModel.loadingState.value = true
            viewModel.postGoalLead(goalData.goalId,"join_now_individual_practice_clicked")
        })
        Spacer(modifier = Modifier.height(8.dp) )
    }
}


@Composable
fun PracticeTagWisePager(viewModel: ObneLiaListViewModel,goalData: TestSeriesLockedDialogUiModel, tabDataKeys:List<TagStatsModel>, selectedIndex:Int,disableScroll: Boolean = false,onPageChange:(TagStatsModel, Int) -> Unit){
    val context = LocalContext.current
    val pagerState= rememberPagerState(initialPage = selectedIndex)
    val coroutineScope = rememberCoroutineScope()
    val stateUI by viewModel.practiceListFlow.collectAsStateWithLifecycle()

    // Re-runs each time selectedIndex changes, so a tab picked elsewhere animates the pager to
    // that page. The first page is already set through rememberPagerState.
    LaunchedEffect(key1 = selectedIndex) {
        coroutineScope.launch {
            pagerState.animateScrollToPage(selectedIndex)
        }
    }

    // The page selected on first composition is not reported to analytics
    var isFirstLoad = true
    LaunchedEffect(pagerState) {
        // The flow yields null while a scroll is in progress and filterNotNull drops those values,
        // so only the page where scrolling stops counts. Swiping from page 0 past 1 to 2 emits
        // only 2. distinctUntilChanged keeps a settle on the same page from loading it again.
        snapshotFlow { if (pagerState.isScrollInProgress) null else pagerState.currentPage }
            .filterNotNull()
            .distinctUntilChanged()
            .collect { page ->
            val selectedTag = tabDataKeys[page]
            onPageChange(selectedTag, page)
            // The subject id comes from the tag at the settled page index, so pageCount must stay
            // equal to tabDataKeys.size.
            viewModel.loadPracticesBySubjectId(selectedTag.tagId)
            if (!isFirstLoad) {
                viewModel.postGoalLead(goalData.goalId, "practice_subject_tab_clicked")
                trackSubjectClick(context,goalData.goalTitle, selectedTag.tagName)
                trackZalteTiaExplored(goalData.goalId, goalData.goalTitle, context, "SubjectChanged", selectedTag.tagName)
            }
            isFirstLoad = false
        }
    }


    HorizontalPager(pageCount = tabDataKeys.size, modifier = Modifier
        .padding(bottom = 36.dp)
        .wrapContentHeight(),pagerState, verticalAlignment = Alignment.Top, userScrollEnabled = !disableScroll) { index ->

        Column(
            modifier = Modifier.padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Every page reads the single shared stateUI, so while a load runs all pages show the
            // loading view. If practices is null, the column stays empty.
            if (stateUI.isLoading) {
                LoadingState()
            } else {
                stateUI.practices?.let {
                    PracticeList(it, goalData, viewModel)
                }
            }
        }
    }
}

/**
 * Sends the same page-view event built in sendPracticeAnalytics. Any of the arguments may be null.
 */
fun trackSubjectClick(context: Context?, goalTitle: String?, tagName: String?) {
    sendPracticeAnalytics(context, goalTitle, tagName)
}

private fun sendPracticeAnalytics(context:Context?,goalTitle:String?, tagName:String?) {
    val bannerTexts = BannerTexts().apply {
        setHeading("ZalteTiaPractice")
        // Caption format is "ZalteTiaPractice~tag~goal"; null values appear as the text
        // "null".
        setCaption("ZalteTiaPractice~${tagName}~${goalTitle}")
    }
    // The heading is the fixed text ZalteTiaPractice. The caption built above identifies the tag
    // and the goal.
    AnalyticsTracker.track(GkPageViewEvent(bannerTexts), context)
}


/**
 * Builds click attributes with a fixed screen name, taking the category and click text from the
 * caller. The pager passes SubjectChanged and the tag name. The event goes out as a
 * SubjectChangedEvent named zaltetia_entity_explored.
 */
fun trackZalteTiaExplored(goalId:String, goalName:String, context: Context,category:String, clickText: String) {
    val attributes = ScreenClickAttributes().apply {
        this.category = category
        this.entityId = goalId
        this.screenName = "ZalteTia Practice"
        this.clickText = clickText
    }
    val event = SubjectChangedEvent(
        attributes, "zaltetia_entity_explored")
    AnalyticsTracker.track(event, context)
}
