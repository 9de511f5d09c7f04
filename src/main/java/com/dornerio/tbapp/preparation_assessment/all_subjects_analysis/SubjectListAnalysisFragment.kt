/*
 * Shows a screen of the user's exam targets and their subject-wise performance analysis, and turns
 * taps into analytics events and navigation. SetupUI hands off to SubjectListAnalysisScreen, which
 * reads the view model's uiState and builds one LazyColumn: an intro header, then a loading, error
 * or data section. In the data section a sticky TargetsRow lets the user pick a target, which is
 * passed to the view model, and subject cards open IndividualSolveLiaActivity. onViewCreated
 * starts the data load and logs the landing event, and every add-exam button or chip goes through
 * onAddExamClicked.
 */
package com.dornerio.tbapp.preparation_assessment.all_subjects_analysis

import android.os.Bundle
import android.view.View

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels

import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.WAILandingPageExploreActivityEventAttributes
import com.dornerio.tbapp.preparation_assessment.R
import com.dornerio.tbapp.preparation_assessment.individual_subject_analysis.IndividualSolveLiaActivity
import com.dornerio.ui_kit.base.BaseComposeFragment

import events.WAILandingPageExploreActivityEvent
import app.preparation.assessment.PreparationAnalysisModule
import app.analysis.ui2.TargetChipUIData
import app.calvevia.AddExamChip
import app.calvevia.PreparationAnalysisEmptyState
import app.calvevia.SolveLiaCard
import app.ui.banners.PreparationAssessmentEntryCardLottie
import app.reviews.BaseCustomTabItem
import app.reviews.showShimmer
import theme.bodyMedium
import theme.bodyTextColor
import theme.cardBackground
import theme.descriptionTextStyle
import theme.headlineLarge
import theme.iconPrimary
import theme.BaseColors.primaryButtonColor
import theme.subText
import theme.BaseColors.textPrimary
import theme.titleLarge
import solvelia.ui.SolveLiaListViewModel

class SubjectListAnalysisFragment : BaseComposeFragment() {

    /**
     * Fragment-scoped view model from viewModels(), so it and its loaded state outlive
     * configuration changes while the fragment stays in the back stack.
     */
    val viewModel: SolveLiaListViewModel by viewModels()

    /**
     * Logs the landing-page event with the action name "LandingPageOpened" and the three other
     * attributes left empty.
     */
    private fun trackLandingPageOpened() {
        val analyticsEvent = WAILandingPageExploreActivityEvent(
            WAILandingPageExploreActivityEventAttributes("LandingPageOpened", "", "", "")
        )
        AnalyticsTracker.track(analyticsEvent, context)
    }

    @Composable
    override fun SetupUI() {
        SubjectListAnalysisScreen()
    }

    @Composable
    fun AIAnalyticsIntroductionBar() {
        Row(
            modifier = Modifier
                .background(cardBackground())
                .padding(
                    start = 16.dp,
                    top = 8.dp,
                    end = 16.dp,
                    bottom = 16.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text column all the row width left after the fixed 90dp
            // animation, so long titles wrap instead of pushing the animation off screen.
            Column(
                modifier = Modifier.weight(1f)
            ) {
                Text(
                    text = stringResource(R.string.weak_area_improvement),
                    style = headlineLarge,
                    color = textPrimary()
                )
                Text(
                    text = stringResource(R.string.with_ai_generated_performance_analysis),
                    modifier = Modifier.padding(top = 12.dp),
                    style = bodyMedium,
                    color = subText()
                )
            }
            PreparationAssessmentEntryCardLottie(Modifier.size(90.dp))
        }
    }

    @Composable
    fun SolveLiaTopBar(
        onBackClick: () -> Unit
    ) {
        // Both the arrow and the label are made clickable separately, so a tap on either one runs
        // the same onBackClick.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(cardBackground())
                .padding(
                    start = 16.dp,
                    top = 16.dp,
                    end = 16.dp,
                    bottom = 12.dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_back_arrow_white_svg),
                contentDescription = "backArrow",
                modifier = Modifier
                    .padding(end = 8.dp)
                    .size(16.dp)
                    .clickable { onBackClick() },
                colorFilter = ColorFilter.tint(iconPrimary())
            )

            Text(
                text = stringResource(R.string.back),
                modifier = Modifier.clickable { onBackClick() },
                color = iconPrimary(),
                style = titleLarge
            )
        }
    }

    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun SubjectListAnalysisScreen() {
        // collectAsState on the uiState StateFlow makes this composable recompose whenever the
        // view model emits a new state, and .value reads the current snapshot.
        val uiState = viewModel.uiState.collectAsState().value

        Column {
            SolveLiaTopBar(
                onBackClick = { activity?.finish() }
            )

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = rememberLazyListState(),
                contentPadding = PaddingValues(bottom = 10.dp)
            ) {
                // The intro header is always the first item, whatever the loading or error state.
                item(key = "IntroductionHeader") {
                    AIAnalyticsIntroductionBar()
                }

                // Loading takes priority over error, and error over data, so a state with
                // isLoading true shows only the shimmer even if errorOccurred is also set.
                if (uiState.isLoading) {
                    item(key = "LoadingStateUI") {
                        SubjectsListLoadingUI()
                    }
                } else if (uiState.errorOccurred) {
                    item(key = "ErrorStateUI") {
                        // weight comes from the enclosing Column's scope
                        PreparationAnalysisEmptyState(Modifier.weight(1f))
                    }
                } else {
                    val targetsList = uiState.targetsList
                    // A null and an empty targetsList are treated the same. hasEnrolledInAnyTarget
                    // then chooses between the "stay tuned" message, for users who have targets
                    // with no analysis yet, and the plain "add your exams" prompt.
                    if (targetsList.isNullOrEmpty()) {
                        if (uiState.hasEnrolledInAnyTarget) {
                            item(key = "TargetEnrolledWAIUnavailable") {
                                PreparationAnalysisEmptyState(
                                    Modifier.weight(1f),
                                    stringResource(R.string.please_stay_tuned_for_updates)
                                ) {
                                    Text(
                                        text = stringResource(R.string.we_are_constantly_working_on_weak_area_improvements),
                                        modifier = Modifier.padding(start = 24.dp, top = 8.dp, end = 24.dp),
                                        color = MaterialTheme.colors.bodyTextColor,
                                        textAlign = TextAlign.Center,
                                        style = descriptionTextStyle
                                    )
                                    // Both empty-state buttons call onAddExamClicked, so the
                                    // analytics event and the navigation stay the same from every
                                    // entry point.
                                    Button(
                                        onClick = { onAddExamClicked() },
                                        modifier = Modifier
                                            .wrapContentSize()
                                            .padding(top = 16.dp),
                                        shape = RoundedCornerShape(6.dp),
                                        colors = ButtonDefaults.buttonColors(
                                            backgroundColor = primaryButtonColor(MaterialTheme.colors)
                                        ),
                                        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp)
                                    ) {
                                        Text(text = stringResource(R.string.add_exams))
                                    }
                                }
                            }
                        } else {
                            item(key = "NoTargetsUI") {
                                PreparationAnalysisEmptyState(Modifier.weight(1f)) {
                                    Text(
                                        text = stringResource(R.string.add_your_exams_to_get_started),
                                        modifier = Modifier.padding(top = 8.dp),
                                        color = MaterialTheme.colors.bodyTextColor,
                                        style = descriptionTextStyle
                                    )
                                    Button(
                                        onClick = { onAddExamClicked() },
                                        modifier = Modifier
                                            .wrapContentSize()
                                            .padding(top = 16.dp),
                                        shape = RoundedCornerShape(6.dp),
                                        colors = ButtonDefaults.buttonColors(
                                            backgroundColor = primaryButtonColor(MaterialTheme.colors)
                                        ),
                                        contentPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp)
                                    ) {
                                        Text(text = stringResource(R.string.add_exams))
                                    }
                                }
                            }
                        }
                    } else {
                        // stickyHeader, which needs the ExperimentalFoundationApi opt-in above,
                        // keeps the target chips pinned to the top of the list while the subject
                        // cards scroll beneath them.
                        stickyHeader("targetsRow") {
                            TargetsRow(
                                targets = uiState.targetsList,
                                onTargetClick = { target ->
                                    val analyticsEvent = WAILandingPageExploreActivityEvent(
                                        WAILandingPageExploreActivityEventAttributes(
                                            "ExamSelected",
                                            target.targetTitle,
                                            target.targetId,
                                            ""
                                        )
                                    )
                                    AnalyticsTracker.track(analyticsEvent, context)
                                    viewModel.onTargetClick(target)
                                },
                                onAddExamClick = {
                                    onAddExamClicked()
                                }
                            )
                        }
                    }

                    // This section runs after the targets branch in every non-loading, non-error
                    // state. It shows an empty state only when targets exist but the selected one
                    // has no subjects, so with no targets at all the earlier empty state is the
                    // only one shown.
                    val subjectsList = uiState.subjectsList
                    if (subjectsList.isNullOrEmpty()) {
                        if (!targetsList.isNullOrEmpty()) {
                            item(key = "EmptySubjectsForTarget") {
                                PreparationAnalysisEmptyState(Modifier.weight(1f))
                            }
                        }
                    } else {
                        item(key = "SubjectsAnalysisTitle") {
                            Text(
                                text = stringResource(R.string.subject_wise_analysis),
                                modifier = Modifier.padding(horizontal = 16.dp),
                                style = titleLarge
                            )
                        }

                        // Keys join the index and subjectId, so two entries sharing a subjectId
                        // still get distinct keys, for example "0_phy" and "1_phy". A LazyColumn
                        // rejects duplicate keys.
                        subjectsList.forEachIndexed { subjectIndex, subject ->
                            item(key = "${subjectIndex}_${subject.subjectId}") {
                                SolveLiaCard(
                                    subject,
                                    modifier = Modifier
                                        .padding(horizontal = 16.dp)
                                        .padding(top = 16.dp),
                                    onClick = {
                                        val analyticsEvent = WAILandingPageExploreActivityEvent(
                                            WAILandingPageExploreActivityEventAttributes(
                                                "SubjectCardClicked",
                                                targetsList?.firstOrNull { it.isSelected }?.targetTitle ?: "",
                                                viewModel.getSelectedTargetName(),
                                                subject.subjectId
                                            )
                                        )
                                        AnalyticsTracker.track(analyticsEvent, context)
                                        IndividualSolveLiaActivity.start(
                                            context,
                                            subject.subjectId,
                                            viewModel.getSelectedTargetName()
                                        )
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun SubjectsListLoadingUI() {
        Column(modifier = Modifier.padding(16.dp)) {
            repeat(3) {
                showShimmer(
                    modifier = Modifier
                        .fillMaxWidth(0.9f)
                        .height(40.dp),
                    cornerRadius = 6.dp,
                    content = {
                        Spacer(modifier = Modifier.height(20.dp))
                    }
                )
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
    }

    @Composable
    fun TargetsRow(
        targets: List<TargetChipUIData>,
        onTargetClick: (TargetChipUIData) -> Unit,
        onAddExamClick: () -> Unit
    ) {
        // The Box is 64dp tall. Its top 32dp uses the card background and its bottom 32dp the
        // screen background, with a divider at the 32dp centre line, so the chips sit across the
        // seam between header and list.
        Box(
            modifier = Modifier.height(64.dp)
        ) {
            // Two-tone backdrop behind the chips, split by a divider
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp)
                    .background(cardBackground())
            )
            Divider(
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .fillMaxWidth()
            )
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp)
                    .align(Alignment.BottomCenter)
                    .background(MaterialTheme.colors.background)
            )
            // The 12dp vertical content padding centres the chip row inside the 64dp box, over the
            // divider line.
            LazyRow(
                state = rememberLazyListState(),
                contentPadding = PaddingValues(
                    horizontal = 16.dp,
                    vertical = 12.dp
                ),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Uses the same index-plus-id key scheme as the subject cards, so repeated
                // targetIds cannot clash, and the fixed "addExamsChip" key stays unique next to
                // them.
                targets.forEachIndexed { targetIndex, target ->
                    item(key = "${targetIndex}_${target.targetId}") {
                        BaseCustomTabItem(
                            tagName = target.targetTitle,
                            selected = target.isSelected,
                            onClick = {
                                onTargetClick(target)
                            }
                        )
                    }
                }

                item(key = "addExamsChip") {
                    AddExamChip(onAddExamClick)
                }
            }
        }
    }

    /**
     * Shared handler for every add-exam button and chip. It logs "AddExamClicked" first, then asks
     * PreparationAnalysisModule to start the explore-exams activity, with a bare Any() as the
     * third element of the triple.
     */
    fun onAddExamClicked() {

        val analyticsEvent = WAILandingPageExploreActivityEvent(
            WAILandingPageExploreActivityEventAttributes("AddExamClicked", "", "", "")
        )
        AnalyticsTracker.track(analyticsEvent, context)
        // The publish step runs only while the fragment has a context. If the fragment is
        // detached, the event is still tracked but nothing is opened.
        context?.let { onContext ->
            PreparationAnalysisModule.publishTriple(
                Triple(
                    onContext,
                    PreparationAnalysisModule.PreparationAnalysisAction.START_EXPLORE_EXAMS_ACTIVITY,
                    Any()
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called every time the view is created, including when it is recreated from the back
        // stack, so the page data is requested again. The landing event is logged after the load
        // is started.
        viewModel.loadPageData()
        trackLandingPageOpened()
    }

    companion object {
        /**
         * Takes no arguments. The screen gets all of its data from the view model's load rather
         * than from fragment arguments.
         */
        fun newInstance() = SubjectListAnalysisFragment()
    }

}
