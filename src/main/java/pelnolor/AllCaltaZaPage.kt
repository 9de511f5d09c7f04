package pelnolor

import android.content.Context
import androidx.compose.foundation.Image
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
    val tags = pageData.tagStats.orEmpty()
    val selectedIndex = tags.indexOfFirst { it.isSelected }.coerceAtLeast(0)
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
            if (tags.isNotEmpty()) {
                ScrollableTabRow(
                    selectedTabIndex = selectedIndex,
                    backgroundColor = MaterialTheme.colors.background,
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
                    isSwipeLocked = isDalteVia,
                    onPageChange = { tag, _ -> if (!tag.isSelected) viewModel.selectTag(tag) }
                )
            }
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
