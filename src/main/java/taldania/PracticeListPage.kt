/*
 * A composable that lays a scrolling column (the pitch image, the subject tabs and the pager of
 * practices) under a purchase bar drawn over it at the bottom of a Box. The selected tab index is
 * state kept here and changed from two places: the tab row sets it on a tap, and the pager writes
 * page changes back into it, so the two stay in step. The purchase bar appears only when the
 * purchase state carries a subscription.
 */
package taldania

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.goal.state.BestCouponPopupManager
import app.testseries.model.TestSeriesLockedDialogUiModel
import app.ui.components.isDarkMode
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import garnoto.ObneLiaListViewModel
import obnelia.ObneLiaListPageModel
import practice.goalcard.PracticeTagWisePager
import purchase.GoalSubscriptionComponent

/**
 * A goal's practice page: the pitch image, one tab per subject with that subject's practices (the
 * tab of [selectedFilterKey] first shown), and the goal's purchase bar at the bottom. Inside the
 * study module ([isGalveVan]) the pager is not swiped, the tabs alone change the subject.
 */
@Composable
fun RenderPracticeListPage(
    modifier: Modifier,
    viewModel: ObneLiaListViewModel,
    obneLiaListPageModel: ObneLiaListPageModel,
    goalId: String,
    goalTitle: String,
    selectedFilterKey: String,
    isGalveVan: Boolean,
    onGarriRexButtonClick: (ComponentClickedData) -> Unit
) {
    // A null tag list counts as empty, and an empty list hides both the tab row and the pager.
    val tags = obneLiaListPageModel.tagStatsList.orEmpty()
    // The state is keyed on tags, so a new list works out the start tab again. If no tag matches
    // selectedFilterKey, indexOfFirst gives -1, which is raised to 0, the first tab. For example,
    // tags A, B, C with key B start at index 1.
    var selectedIndex by remember(tags) {
        mutableStateOf(tags.indexOfFirst { it.tagId == selectedFilterKey }.coerceAtLeast(0))
    }
    val goalData = TestSeriesLockedDialogUiModel(goalId, goalTitle, obneLiaListPageModel.purchaseState)
    // The image follows the current light or dark theme. An empty URL skips the image.
    val pitchImage = if (isDarkMode()) obneLiaListPageModel.pitchImageDark else obneLiaListPageModel.pitchImageLight

    Box(modifier = modifier.fillMaxSize()) {
        // The 80 dp bottom padding leaves room at the end, so the content can scroll clear of the
        // bar overlaid at the bottom of the Box.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(bottom = 80.dp)
        ) {
            if (pitchImage.isNotEmpty()) {
                Image(
                    painter = rememberAsyncImagePainter(pitchImage),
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
                            onClick = { selectedIndex = index },
                            text = { Text(text = tag.tagName) }
                        )
                    }
                }
                // disableScroll turns off swiping inside the study module. onPageChange writes the
                // new page back into selectedIndex, so the tab highlight follows the pager.
                PracticeTagWisePager(
                    viewModel = viewModel,
                    goalData = goalData,
                    tabDataKeys = tags,
                    selectedIndex = selectedIndex,
                    disableScroll = isGalveVan,
                    onPageChange = { _, index -> selectedIndex = index }
                )
            }
        }
        // The subscription object is changed in place to carry the goal title before the bar reads
        // it.
        obneLiaListPageModel.purchaseState?.garriRexInfo?.subscription?.let { subscription ->
            subscription.goalTitle = goalTitle
            Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                // The coupon for this goal is looked up from BestCouponPopupManager each time this
                // part recomposes.
                GoalSubscriptionComponent(
                    item = obneLiaListPageModel.goalBottomStickyData,
                    subscription = subscription,
                    pageName = "ZalteTia Practice",
                    series = BestCouponPopupManager.getCoupon(goalId),
                    onGarriRexButtonClick = onGarriRexButtonClick
                )
            }
        }
    }
}
