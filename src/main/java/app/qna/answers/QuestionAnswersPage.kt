/*
 * Renders one question's answer screen as a single lazy list, with one row for each entry in the
 * shared sectionNames list. A when block matches each name to a section and draws it only when its
 * data is present; names with no branch draw nothing. The quizzes, free tests and related-MCQ
 * sections each keep a remembered count that their view-all toggle switches between a short and a
 * long limit. On expanding, the toggle calls scrollOnViewAll with the same list state and
 * coroutine scope to bring that section into view. Report, language-filter and explore-goal taps
 * are passed up to the caller through callbacks.
 */
package app.qna.answers

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.models.dynamicCoupons.Coupon
import com.dornerio.tbapp.models.questionAnswersPage.QnaNorveRaTemp
import com.dornerio.tbapp.models.questionAnswersPage.QuestionSpecificDetails
import com.dornerio.tbapp.models.questionAnswersPage.RelatedMcq
import com.dornerio.tbapp.models.tb_super.goalpage.ComponentStateItems
import com.dornerio.tbapp.models.testSeriesSections.models.sections.models.TestSeriesSectionTest
import com.dornerio.tbapp.qna_module.R
import com.dornerio.tbapp.ui.sectionTitle
import com.dornerio.tbapp.ui.sectionTitleWithViewAll
import com.dornerio.ui_kit.extensions.noRippleClickable
import app.goal.state.BestCouponPopupManager
import app.goal.state.ComponentStateCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.symeto.SuperFacultyPitchView
import theme.titleTextColor

/**
 * questionIndex is zero-based and is shown one higher in the header. isFromExamScreen turns the
 * related-MCQ and PDF-banner sections on, and is passed on to the solution and question cards.
 */
@Composable
fun QuestionAnswersPage(
    uiModel: QuestionSpecificDetails,
    modifier: Modifier = Modifier,
    questionIndex: Int,
    selectedLang: String,
    isDownloading: Boolean,
    totalQuestions: Int,
    freeTests: List<TestSeriesSectionTest>?,
    latestQuizzes: List<TestSeriesSectionTest>?,
    moreRelatedMcq: List<RelatedMcq>,
    norveRa: QnaNorveRaTemp?,
    isFromExamScreen: Boolean,
    toolbarTitle: String,
    showLanguageFilter: Boolean,
    onExploreGoalClicked: (String, String) -> Unit,
    onReportQuesClicked: (String) -> Unit,
    onSaveQuesClicked: (String) -> Unit,
    onLanguageFilterClicked: () -> Unit,
) {
    // The LazyColumn and scrollOnViewAll share this state, so an expand tap can scroll the list
    // that drew the section.
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Captured on first composition. Each row's position in it is used as the item key and as the
    // scroll target.
    val sections = remember { sectionNames }

    // The collapsed limit is 2 and the expanded limit is 5 (related MCQs use 4 and 10). These
    // counts have no remember key, so an expanded section stays expanded when uiModel or
    // questionIndex changes while this composable stays in composition.
    var freeTestsCount by remember { mutableStateOf(2) }
    var latestQuizzesCount by remember { mutableStateOf(2) }
    var moreRelatedCount by remember { mutableStateOf(4) }
    // Read from the cache once and never read again. A null result later reads as not visible
    // through the == true check.
    val componentState by remember {
        mutableStateOf<ComponentStateItems?>(ComponentStateCache.findComponentState("goalPageUrgencyStrip"))
    }
    // Keyed on the goal id, so the coupon is looked up again when norveRa arrives after the first
    // composition or changes to another goal.
    val coupon by remember(norveRa?.goalId) {
        mutableStateOf<Coupon?>(norveRa?.let { BestCouponPopupManager.getCoupon(it.goalId) })
    }


    LazyColumn(modifier = modifier.fillMaxSize(), state = listState) {
        // Each key joins question index, row position and language, for example "3.1.en". Rows
        // stay unique within the list, and a change of question or language gives every row a new
        // key, so per-item state is not carried over.
        itemsIndexed(sections, key = { index, _ ->
            "$questionIndex.$index.$selectedLang"
        }) { index, item ->
            when (item) {
                "DetailedSolution" -> {
                    // The whole section, title included, is skipped when detailedAnswer is null or
                    // empty. The !! passed below relies on that check.
                    val answers = uiModel.answers
                    if (!uiModel.detailedAnswer.isNullOrEmpty()) {
                        sectionTitle(
                            text = stringResource(R.string.detailed_solution),
                            padding = 10.dp,
                            color = MaterialTheme.colors.titleTextColor,
                            bottomPadding = 0.dp
                        )
                        // Builds the correct option's label as prompt, ". ", value; a prompt "B"
                        // with value "42" gives "B. 42". When answers is null or empty, null is
                        // passed. Otherwise correctAnswerIndex must be a valid index into answers.
                        DetailedSolutionCard(
                            if (answers.isNullOrEmpty()) null
                            else (answers[uiModel.correctAnswerIndex]
                                .prompt + ". " + answers[
                                uiModel.correctAnswerIndex
                            ].value),
                            uiModel.questionPdfDownload,
                            toolbarTitle,
                            uiModel.detailedAnswer!!,
                            uiModel.questionId,
                            isFromExamScreen
                        )
                    }
                }
                "LatestQuizzes" -> {
                    if (!latestQuizzes.isNullOrEmpty()) {
                        // View all is offered only when there are more quizzes than the collapsed
                        // limit of 2.
                        sectionTitleWithViewAll(
                            text = stringResource(R.string.latest_quizess),
                            showViewAll = latestQuizzes.size > 2,
                            modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 0.dp),
                            color = MaterialTheme.colors.titleTextColor,
                            onViewAllClick = {
                                if (latestQuizzesCount == 2) {
                                    // Expanding also scrolls to this section. The index is the
                                    // row's position in sections, which is also its LazyColumn
                                    // item index because the list holds only these rows.
                                    latestQuizzesCount = 5
                                    scrollOnViewAll(listState, scope, index)
                                } else {
                                    // Collapsing goes back to 2 without scrolling.
                                    latestQuizzesCount = 2
                                }
                            }
                        )
                        Column(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                            // take returns at most the count, so with 4 quizzes the expanded list
                            // shows all 4 rather than 5.
                            latestQuizzes.take(latestQuizzesCount).forEach {
                                TestsAndQuizzesHolder(
                                    data = it,
                                    isQuiz = true
                                )
                            }
                        }
                    }
                }
                "MoreRelatedMcq" -> {
                    // Shown only on the exam screen, and only when there is at least one related
                    // MCQ.
                    if (isFromExamScreen && moreRelatedMcq.isNotEmpty()) {
                        sectionTitleWithViewAll(
                            text = stringResource(R.string.more_related_mcqs),
                            showViewAll = moreRelatedMcq.size > 4,
                            modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 0.dp),
                            color = MaterialTheme.colors.titleTextColor,
                            onViewAllClick = {
                                if (moreRelatedCount == 4) {
                                    // Same toggle as the quizzes section, with limits 4 and 10.
                                    moreRelatedCount = 10
                                    scrollOnViewAll(listState, scope, index)
                                } else {
                                    moreRelatedCount = 4
                                }
                            }
                        )
                        // The full list and the current count are passed on; the limit is applied
                        // inside MoreRelatedMcq, not here.
                        MoreRelatedMcq(moreRelatedMcq, moreRelatedCount, Modifier.padding(top = 16.dp))
                    }
                }
                "NorveRa" -> {
                    // The fade runs once norveRa becomes non-null. Content is still skipped
                    // when facultyData is null or empty, leaving the animated block with nothing
                    // inside.
                    AnimatedVisibility(
                        visible = norveRa != null,
                        enter = fadeIn(animationSpec = tween(500)),
                    ) {
                        val facultyData = norveRa?.facultyData
                        // The second null check on norveRa lets the compiler treat it as
                        // non-null inside the lambdas below.
                        if (norveRa != null && !facultyData.isNullOrEmpty()) {
                            Spacer(modifier = Modifier.height(16.dp))
                            // The title falls back to empty text when goalProperties or its title
                            // is null. The coupon may be null when no coupon was found for the
                            // goal.
                            SuperFacultyPitchView(
                                norveRa.goalProperties?.title ?: "",
                                true,
                                facultyData,
                                true,
                                true,
                                componentState?.isVisible == true,
                                coupon,
                                onExploreGoalClick = {
                                    onExploreGoalClicked(
                                        norveRa.goalId,
                                        norveRa.goalProperties?.title ?: ""
                                    )
                                },
                                viewAllEducatorClick = {},
                                onFacultyClick = {}
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                    }
                }
                "DownloadQuestionsBanner" -> {
                    // The banner needs both a PDF link and the exam screen. The !! below relies on
                    // the first check.
                    if (!uiModel.questionPdfDownload.isNullOrEmpty() && isFromExamScreen) {
                        DownloadQuestionsPdfBanner(
                            uiModel.questionPdfDownload!!,
                            toolbarTitle,
                        )
                    }
                }
                "FreeTests" -> {
                    // The same collapsed/expanded toggle as the quizzes section, with limits 2 and
                    // 5.
                    if (!freeTests.isNullOrEmpty()) {
                        sectionTitleWithViewAll(
                            text = stringResource(R.string.free_tests),
                            showViewAll = freeTests.size > 2,
                            modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 0.dp),
                            color = MaterialTheme.colors.titleTextColor,
                            onViewAllClick = {
                                if (freeTestsCount == 2) {
                                    freeTestsCount = 5
                                    scrollOnViewAll(listState, scope, index)
                                } else {
                                    freeTestsCount = 2
                                }
                            }
                        )
                        Column(modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
                            freeTests.take(freeTestsCount).forEach {
                                TestsAndQuizzesHolder(
                                    data = it
                                )
                            }
                        }
                    }
                }
                "Question" -> {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(top = 20.dp, end = 16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // With several questions the title shows the position, so index 2 reads
                        // "Question: 3"; a lone question reads just "Question". weight with fill =
                        // false lets a long title shrink instead of pushing the icons off the row.
                        sectionTitle(
                            text = if (totalQuestions > 1) "Question: " + (questionIndex + 1) else "Question",
                            modifier = Modifier.wrapContentWidth().weight(1f, fill = false),
                            padding = 0.dp,
                            color = MaterialTheme.colors.titleTextColor,
                            bottomPadding = 0.dp
                        )
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Icon(
                                painter = painterResource(R.drawable.ic_report_blue_grey),
                                contentDescription = stringResource(R.string.report),
                                modifier = Modifier.noRippleClickable {
                                    // Reports by questionId, so the caller needs no other state
                                    // from this page.
                                    onReportQuesClicked(uiModel.questionId)
                                }
                            )
                            // The spacer sits inside the check, so when the filter is hidden the
                            // report icon has no gap after it.
                            if (showLanguageFilter) {
                                Spacer(modifier = Modifier.width(16.dp))
                                QuestionAnswerLanguageFilter(selectedLang) {
                                    onLanguageFilterClicked()
                                }
                            }
                        }
                    }
                    // Drawn in the same lazy item as the header row, so both scroll and key
                    // together.
                    QuestionsAnswersCard(
                        uiModel,
                        isFromExamScreen
                    )
                }
                else -> {}
            }
        }
    }
}

// Scrolls the list so that the section at the given index is shown.
private fun scrollOnViewAll(listState: LazyListState, scope: CoroutineScope, index: Int) {
    // animateScrollToItem suspends, so it needs a coroutine. The scope comes from
    // rememberCoroutineScope, which cancels the animation if the page leaves composition.
    scope.launch {
        listState.animateScrollToItem(index)
    }
}
