/*
 * Draws a goal's educators page in Compose from the page data and the subject-educators state of
 * AllEducatorViewModel. The selected tab comes from the tags' isSelected flags. A tab click only
 * calls selectTag, so the new selection shows once the caller passes page data with updated flags.
 * A LaunchedEffect keyed on the selected tag's id loads that subject's educators. An optional
 * purchase bar overlays the bottom of the page.
 */
package com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.educator.profile.MultipleEducators
import app.educators.popular.PopularEducatorsSection
import app.goal.state.BestCouponPopupManager
import app.landing.SyriLinSharedViewModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.models.PopularEducatorsList
import com.dornerio.tbapp.tb_super.ui.fragments.educators.allEducators.models.PopularEducatorsModel
import educatormodels.EducatorsPageData
import educators.viewmodels.AllEducatorViewModel
import purchase.GoalSubscriptionComponent

/**
 * A goal's educators page: the popular educators, one tab per subject with that subject's
 * educators (loaded when the tab is selected), and, when [showPurchaseButton], the goal's purchase
 * bar at the bottom.
 */
@Composable
fun RenderAllEducatorsPage(
    viewModel: AllEducatorViewModel,
    pageData: EducatorsPageData,
    sharedViewModel: SyriLinSharedViewModel,
    goalId: String,
    goalTitle: String,
    showPurchaseButton: Boolean,
    onGarriRexButtonClick: (ComponentClickedData) -> Unit
) {
    val tags = pageData.tags.orEmpty()
    // Takes the first tag marked selected, or index 0 if none is. Flags [false, false, true] give
    // 2. An empty list gives 0, and selectedTag is then null.
    val selectedIndex = tags.indexOfFirst { it.isSelected }.coerceAtLeast(0)
    val selectedTag = tags.getOrNull(selectedIndex)
    // Collected with the lifecycle, so the state stops updating while the screen is below STARTED.
    val subjectState = viewModel.getSubjectEducatorsState().collectAsStateWithLifecycle().value

    // Loads the selected subject's educators whenever another subject is selected.
    LaunchedEffect(selectedTag?.tagId) {
        // Runs again only when the tag id changes, not on every recomposition. With no tags,
        // nothing is loaded.
        selectedTag?.let { viewModel.loadEducatorsBySubject(it.tagId, goalId) }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        // The 80dp bottom padding leaves room for the purchase bar drawn over the Box's bottom
        // edge, so the last items stay reachable.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(bottom = if (showPurchaseButton) 80.dp else 0.dp)
        ) {
            pageData.educatorList?.let {
                PopularEducatorsSection(items = it, modifier = Modifier.fillMaxWidth(), goalId = goalId)
            }
            // The subject tabs and the subject's list are shown only when there is at least one
            // tag.
            if (tags.isNotEmpty()) {
                ScrollableTabRow(
                    selectedTabIndex = selectedIndex,
                    backgroundColor = MaterialTheme.colors.background,
                    edgePadding = 16.dp
                ) {
                    tags.forEachIndexed { index, tag ->
                        Tab(
                            selected = index == selectedIndex,
                            onClick = {
                                if (index != selectedIndex) {
                                    // Tapping the tab that is already selected does nothing: no
                                    // reselect and no lead.
                                    viewModel.selectTag(tag)
                                    // The lead is posted with the tapped tag's id.
                                    viewModel.postEducatorSubjectTabClickedLead(goalId, tag.tagId)
                                }
                            },
                            text = { Text(text = tag.tagName) }
                        )
                    }
                }
                // While the subject is loading, the spinner takes the list's place.
                if (subjectState.isLoading) {
                    Box(modifier = Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator()
                    }
                } else {
                    // The subject's educators in the same cards as the popular ones.
                    val educators = subjectState.educators.orEmpty().map {
                        // Maps each subject educator onto the popular card model, with educatorId
                        // as objectId and bio as pitch. A null list gives an empty one.
                        PopularEducatorsModel(
                            objectId = it.educatorId,
                            name = it.name,
                            designation = it.designation,
                            pitch = it.bio,
                            photo = it.photo,
                            coaching = it.coaching
                        )
                    }
                    MultipleEducators(
                        PopularEducatorsList(educators),
                        goalId,
                        Modifier.padding(top = 16.dp)
                    )
                }
            }
        }
        if (showPurchaseButton) {
            // The bar appears only when the purchase state carries a subscription, whatever
            // showPurchaseButton says. The subscription's goalTitle is overwritten on each
            // composition.
            pageData.purchaseState?.garriRexInfo?.subscription?.let { subscription ->
                subscription.goalTitle = goalTitle
                Box(modifier = Modifier.align(Alignment.BottomCenter)) {
                    GoalSubscriptionComponent(
                        item = pageData.goalBottomSticky,
                        subscription = subscription,
                        pageName = "ZalteTia All Educators",
                        series = BestCouponPopupManager.getCoupon(goalId),
                        onGarriRexButtonClick = onGarriRexButtonClick
                    )
                }
            }
        }
    }
}
