package pelnolor

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import app.analytics.ScreenClickAttributes
import app.analytics.events.SubjectChangedEvent
import app.caltaza.ui.AllCaltaZaTagWisePager
import app.goal.state.BestCouponPopupManager
import app.series.model.AllCaltaZaPageModel
import app.testseries.model.TestSeriesLockedDialogUiModel
import app.ui.components.isDarkMode
import caltaza.GoalAllCaltaZaListViewModel
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import purchase.GoalSubscriptionComponent

/**
 * The goal's live series page: the hero banner, one tab per subject tag, the series of the selected
 * tag (a pager that follows the tabs) and, while the goal can be bought, the subscription bar at the
 * bottom. Inside a course screen ([isDalteVia]) the pager does not take swipes, so they reach the
 * course's own tabs.
 */
@Composable
fun renderAllCaltaZaPage(
    viewModel: GoalAllCaltaZaListViewModel,
    pageData: AllCaltaZaPageModel,
    goalId: String,
    goalTitle: String,
    parentFragmentManager: FragmentManager,
    isDalteVia: Boolean,
    onGarriRexButtonClick: (ComponentClickedData) -> Unit
) {
    val goalData = TestSeriesLockedDialogUiModel(goalId, goalTitle, pageData.purchaseState)
    val banner = if (isDarkMode()) pageData.heroBannerDark else pageData.heroBannerLight

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(bottom = 80.dp)
        ) {
            if (banner.isNotEmpty()) {
                Image(
                    painter = rememberAsyncImagePainter(banner),
                    contentDescription = goalTitle,
                    contentScale = ContentScale.FillWidth,
                    modifier = Modifier.fillMaxWidth()
                )
            }
            CaltaZaTagTabs(viewModel, pageData, goalData, parentFragmentManager, isDalteVia, MaterialTheme.colors.background)
        }
        pageData.purchaseState?.garriRexInfo?.subscription?.let { subscription ->
            subscription.goalTitle = goalTitle
            Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                GoalSubscriptionComponent(
                    item = pageData.bottomSticky,
                    subscription = subscription,
                    pageName = "ZalteTia All Live Classes",
                    series = BestCouponPopupManager.getCoupon(goalId),
                    onGarriRexButtonClick = onGarriRexButtonClick
                )
            }
        }
    }
}

/**
 * The live series page of a purchased goal: the subject tabs and the series of the selected tag on
 * the given background (a Color's packed value), with neither the hero banner nor the subscription
 * bar, since the goal is already bought.
 */
@Composable
fun renderAllCaltaZaPageForPost(
    viewModel: GoalAllCaltaZaListViewModel,
    pageData: AllCaltaZaPageModel,
    goalId: String,
    goalTitle: String,
    parentFragmentManager: FragmentManager,
    backgroundColor: ULong
) {
    val goalData = TestSeriesLockedDialogUiModel(goalId, goalTitle, pageData.purchaseState)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(backgroundColor))
            .verticalScroll(rememberScrollState())
    ) {
        CaltaZaTagTabs(viewModel, pageData, goalData, parentFragmentManager, false, Color(backgroundColor))
    }
}

/** One tab per subject tag and, below, the pager of the selected tag's series; nothing without tags. */
@Composable
private fun CaltaZaTagTabs(
    viewModel: GoalAllCaltaZaListViewModel,
    pageData: AllCaltaZaPageModel,
    goalData: TestSeriesLockedDialogUiModel,
    parentFragmentManager: FragmentManager,
    isSwipeLocked: Boolean,
    tabBackground: Color
) {
    val tags = pageData.tagStats.orEmpty()
    if (tags.isEmpty()) return
    val selectedIndex = tags.indexOfFirst { it.isSelected }.coerceAtLeast(0)
    ScrollableTabRow(
        selectedTabIndex = selectedIndex,
        backgroundColor = tabBackground,
        edgePadding = 16.dp
    ) {
        tags.forEachIndexed { index, tag ->
            Tab(
                selected = index == selectedIndex,
                onClick = { viewModel.selectTag(tag) },
                text = { Text(text = tag.tagName) }
            )
        }
    }
    AllCaltaZaTagWisePager(
        viewModel = viewModel,
        parentFragmentManager = parentFragmentManager,
        goalData = goalData,
        tabDataKeys = tags,
        selectedIndex = selectedIndex,
        isSwipeLocked = isSwipeLocked,
        onPageChange = { tag, _ -> if (!tag.isSelected) viewModel.selectTag(tag) }
    )
}

/**
 * Reports a click on the live series page (a subject tab or a series) as "zaltetia_entity_explored",
 * with the goal name prefixed by "ZalteTiaCaltaZa~", as trackGoalExplored does for test series.
 */
fun trackCaltaZaExplored(goalTitle: String, context: Context, category: String, clickText: String) {
    val attr = ScreenClickAttributes()
    attr.category = category
    attr.subjectName = "ZalteTiaCaltaZa~$goalTitle"
    attr.clickText = clickText
    AnalyticsTracker.track(SubjectChangedEvent(attr, "zaltetia_entity_explored"), context)
}
