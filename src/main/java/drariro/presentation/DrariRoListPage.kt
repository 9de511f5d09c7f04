/*
 * Draws a goal's study notes page in Compose. It shows a pitch image chosen by theme, a scrollable
 * tab row of the page model's tags above a pager of their notes, and, for students not enrolled,
 * the goal's subscription bar pinned to the bottom. The selected tab index is local state shared
 * by the tab row and the pager. A tab tap sets the index and the pager gets it as selectedPage,
 * and the pager's page changes write it back.
 */
package drariro.presentation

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
import androidx.fragment.app.FragmentManager
import app.drariro.viewmodel.GalriTraListViewModel
import app.garsarel.DrariRoTagWisePager
import app.goal.model2.GalriTraListPageModel
import app.goal.state.BestCouponPopupManager
import app.testseries.model.TestSeriesLockedDialogUiModel
import app.ui.components.isDarkMode
import coil.compose.rememberAsyncImagePainter
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import purchase.GoalSubscriptionComponent

/**
 * A goal's study notes page: the pitch image, one tab per tag with that tag's notes (the tab of
 * [selectedFilterKey] first shown), and, unless the student is enrolled, the goal's purchase bar at
 * the bottom.
 */
@Composable
fun renderDrariRoListPage(
    viewModel: GalriTraListViewModel,
    galriTraListPageModel: GalriTraListPageModel,
    goalId: String,
    goalTitle: String,
    parentFragmentManager: FragmentManager,
    lightImage: String,
    darkImage: String,
    selectedFilterKey: String,
    isEnrolled: Boolean,
    onGarriRexButtonClick: (ComponentClickedData) -> Unit
) {
    // A null tag list counts as empty, which leaves out both the tab row and the pager.
    val tags = galriTraListPageModel.tagsList.orEmpty()
    // Keyed on tags: a new tag list resets the selection to the filter's tab, while taps survive
    // ordinary recomposition.
    var selectedIndex by remember(tags) {
        // Example: tags a, b, c with key "b" give 1. Key "z" matches nothing, so -1 becomes 0 and
        // the first tab opens.
        mutableStateOf(tags.indexOfFirst { it.tagId == selectedFilterKey }.coerceAtLeast(0))
    }
    // Bundles the goal id, title and purchase state for the pager.
    val goalData = TestSeriesLockedDialogUiModel(goalId, goalTitle, galriTraListPageModel.purchaseState)
    val pitchImage = if (isDarkMode()) darkImage else lightImage

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(bottom = if (isEnrolled) 0.dp else 80.dp)
        ) {
            // An empty url for the current theme draws no image and takes no space.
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
                    // Each tab's index is its position in tags, the same index the pager uses for
                    // its pages.
                    tags.forEachIndexed { index, tag ->
                        Tab(
                            selected = index == selectedIndex,
                            onClick = { selectedIndex = index },
                            text = { Text(text = tag.tagName) }
                        )
                    }
                }
                DrariRoTagWisePager(
                    viewModel = viewModel,
                    parentFragmentManager = parentFragmentManager,
                    goalData = goalData,
                    tabDataKeys = tags,
                    selectedPage = selectedIndex,
                    onPageChange = { _, index -> selectedIndex = index }
                )
            }
        }
        // The bar needs both "not enrolled" and a subscription in the purchase state. A null
        // anywhere in that chain hides it.
        if (!isEnrolled) {
            galriTraListPageModel.purchaseState?.garriRexInfo?.subscription?.let { subscription ->
                subscription.goalTitle = goalTitle
                // Sits in the outer Box, not in the scrolling column, so it stays pinned at the
                // bottom while the notes scroll under it.
                Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                    GoalSubscriptionComponent(
                        item = galriTraListPageModel.goalBottomStickyData,
                        subscription = subscription,
                        pageName = "ZalteTia Study Notes",
                        series = BestCouponPopupManager.getCoupon(goalId),
                        onGarriRexButtonClick = onGarriRexButtonClick
                    )
                }
            }
        }
    }
}
