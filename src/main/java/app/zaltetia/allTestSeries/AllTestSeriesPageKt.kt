/*
 * Shows a full-screen test-series page: a scrolling list of sections with a subscription bar
 * pinned along the bottom edge, plus a helper that sends an analytics event when a goal is
 * explored. The page model supplies both the list items and the purchase state. That purchase
 * state feeds two places: the dialog model shared by every section, and the bottom bar. The goal's
 * coupon is read on first composition and passed to the bar. The tracking function does not depend
 * on the composable and can be called on its own.
 */
package app.zaltetia.allTestSeries

import app.analytics.ScreenClickAttributes
import app.analytics.events.SubjectChangedEvent
import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.fragment.app.FragmentManager
import selbebex.compose.SelbeBexListSection
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import app.goal.state.BestCouponPopupManager
import app.testseries.model.SelbeBexListPageModel
import app.testseries.model.SelbeBexListModel
import app.testseries.model.TestSeriesLockedDialogUiModel
import purchase.GoalSubscriptionComponent
import app.testseries.goal.SelbeBexListViewModel

@Composable
fun RenderSelbeBexPage(
    viewModel: SelbeBexListViewModel,
    allTestSeriesPageModel: SelbeBexListPageModel,
    goalId: String,
    goalTitle: String,
    parentFragmentManager: FragmentManager,
    lightImage: String,
    darkImage: String,
    hasAnySubscription: Boolean,
    onGarriRexButtonClick: (ComponentClickedData) -> Unit
) {
    // Because of remember, the coupon is fetched only when this composable first enters
    // composition, so later coupon changes for the goal are not picked up while it stays on
    // screen.
    val coupon by remember { mutableStateOf(BestCouponPopupManager.getCoupon(goalId)) }
    ConstraintLayout(
        modifier = Modifier
            .fillMaxSize()
    ) {
        val (bottomBar) = createRefs()
        val items = allTestSeriesPageModel.items
        val purchaseState = allTestSeriesPageModel.purchaseState
        // Rebuilt on every recomposition of the layout, and the same instance is handed to every
        // section in the list.
        val fetchTestAddOnState = TestSeriesLockedDialogUiModel(goalId, goalTitle, purchaseState)
        // The list has no constraints, so it sits at the top-left and fills the height, with the
        // bottom bar drawn over its lower part; the interop connection lets its scrolling
        // cooperate with a View-based scrolling parent.
        LazyColumn(
            modifier = Modifier
                .fillMaxHeight()
                .nestedScroll(rememberNestedScrollInteropConnection())
        ) {
            // Items that are not SelbeBexListModel take no space and render nothing.
            items(items) { listItem ->
                if (listItem is SelbeBexListModel) {
                    // Runs once per item entering composition; the block has no work.
                    LaunchedEffect(Unit) {
                    }
                    // hideDefaultImage is true whenever the user has any subscription at all.
                    SelbeBexListSection(
                        viewModel = viewModel,
                        items = listItem,
                        modifier = Modifier.fillMaxWidth(),
                        parentFragmentManager = parentFragmentManager,
                        lightImage = lightImage,
                        darkImage = darkImage,
                        goalData = fetchTestAddOnState,
                        hideDefaultImage = hasAnySubscription
                    )
                }
            }
        }
        // The bar's start and end are linked to the parent's edges, and fillToConstraints makes
        // its width span exactly between them.
        Row(modifier = Modifier
            .constrainAs(bottomBar) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                width = Dimension.fillToConstraints
            }
        ) {
            // If the purchase state, its garriRexInfo or the subscription is null, the Row stays
            // empty. Otherwise the subscription object's goalTitle is overwritten in place on
            // every recomposition before it is passed to the component.
            purchaseState?.garriRexInfo?.subscription?.let { subscription ->
                subscription.goalTitle = goalTitle
                GoalSubscriptionComponent(
                    item = allTestSeriesPageModel.goalBottomStickyData,
                    subscription = subscription,
                    pageName = "ZalteTia All Test Series",
                    series = coupon,
                    onGarriRexButtonClick = onGarriRexButtonClick
                )
            }
        }
    }
}

/**
 * Builds one ScreenClickAttributes from the arguments and tracks it immediately; category and
 * clickText are copied through unchanged.
 */
fun trackGoalExplored(goalId: String, goalName: String, context: Context, category: String, clickText: String) {
    val attr = ScreenClickAttributes()
    attr.category = category
    attr.classId = goalId
    // The subject name is the goal name prefixed with "ZalteTiaTestSeries~", so goal
    // "Banking" yields "ZalteTiaTestSeries~Banking".
    attr.subjectName = "ZalteTiaTestSeries~$goalName"
    attr.clickText = clickText
    // Sent as a SubjectChangedEvent under the name "zaltetia_entity_explored", with the goal
    // id carried as classId.
    val event = SubjectChangedEvent(attr, "zaltetia_entity_explored")
    AnalyticsTracker.track(event, context)
}
