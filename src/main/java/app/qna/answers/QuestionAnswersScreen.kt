/*
 * Renders a question-and-answers screen from the view model's LiveData, which is observed as
 * Compose state, and chains the loading through keyed effects. A question id change resets the
 * view model and fetches the UI state. A related content id then brings in free tests and quizzes,
 * plus related MCQs in the exam flow. Loaded details bring in a pitch, and five seconds after the
 * pitch arrives a popup slides in. The scaffold shows a loading view, an error snackbar or the
 * current question, with a numbered banner and footers for moving between questions. The language
 * sheet and the fallback language both write localLanguage, which an effect passes to the view
 * model.
 */
package app.qna.answers

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.models.questionAnswersPage.QAUIState
import com.dornerio.tbapp.models.questionAnswersPage.NorveRaPopupData
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.qna_module.R
import app.analytics.events.SuperPopupEvent
import app.analytics.SuperPopupEventAttributes
import app.course.ui2.NorveRaPopup
import qna.mcq.viewmodel.QuestionAnswersViewModel
import app.reviews.showSnackBar
import app.ui.components.TbAppTopAppBar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun QuestionAnswersScreen(
    questionId: String,
    localLanguage: String,
    isFromExamScreen: Boolean,
    viewModel: QuestionAnswersViewModel,
    onBackPress: () -> Unit
) {
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    // Each parameter is shadowed by remembered state seeded from it, and remember has no key, so
    // later values of these parameters are ignored after the first composition; the screen then
    // changes questionId and localLanguage itself.
    var questionId by remember { mutableStateOf(questionId) }
    var localLanguage by remember { mutableStateOf(localLanguage) }
    // Starts from the remembered language and is updated only by the localLanguage effect, so the
    // page sees a new language one effect run after localLanguage changes.
    var selectedLanguage by remember { mutableStateOf(localLanguage) }

    // Each stream is read as Compose state with the given initial value until its LiveData first
    // emits.
    val questionIndex = viewModel.questionIndex.observeAsState(0)
    val uiStateResponse = viewModel.uiState.observeAsState(QAUIState.Loading)
    val isSaved = viewModel.saveFlag.observeAsState(false)
    val relatedContentId = viewModel.targetId.observeAsState(null)
    val freeTestSeries = viewModel.freeTests.observeAsState(null)
    val latestQuizzes = viewModel.latestQuizzes.observeAsState(null)
    val norveRa = viewModel.norveRa.observeAsState(null)
    val questionTitle = viewModel.questionTitle.observeAsState("Question")
    val relatedMcqs = viewModel.moreRelatedMcq.observeAsState(emptyList())
    val detailsLoaded = viewModel.detailsLoaded.observeAsState(false)

    var showIcsAutoSelectedPopup by remember { mutableStateOf(false) }
    var showSheet by remember { mutableStateOf(false) }

    // Reduces the UI state to the Success model, or null for Loading and Error, so the top and
    // bottom bars outside the when can read question data safely.
    val gcpResponse = uiStateResponse.value.takeIf { it is QAUIState.Success }
        ?.let { it as? QAUIState.Success }
        ?.uiModel
    // Stays 0 until data arrives, which hides both the number banner and the MCQ footer.
    val totalQuestionSize = gcpResponse?.questionData?.size ?: 0
    // getOrNull yields null for an index past the end, e.g. index 3 with 2 questions, and then the
    // language sheet has nothing to show.
    val languages = gcpResponse?.questionData?.getOrNull(questionIndex.value)?.languages
    val relatedQuestions = gcpResponse?.questionData?.getOrNull(questionIndex.value)?.relatedQuestions

    // Keyed on questionId, so it runs on first composition and again whenever a footer sets a new
    // id; it passes the localLanguage value current at launch.
    LaunchedEffect(Unit, questionId) {
        viewModel.resetState()
        viewModel.fetchUiState(questionId, isFromExamScreen, localLanguage)
    }
    // Also runs on first composition, sending the starting language to the view model before any
    // change.
    LaunchedEffect(localLanguage) {
        viewModel.changeLanguage(localLanguage)
        selectedLanguage = localLanguage
    }
    // Re-runs whenever the related content id changes, including its initial null. Related MCQs load
    // only for the exam-screen flow, and free test series and quizzes load only once an id is known.
    // Each call runs in its own child coroutine so they go on in parallel.
    LaunchedEffect(relatedContentId.value) {
        if (isFromExamScreen) {
            launch { viewModel.fetchMoreRelatedMcq() }
        }
        relatedContentId.value?.let { id ->
            launch { viewModel.fetchFreeTests(id) }
            launch { viewModel.fetchLatestQuizzes(id) }
        }
    }
    // Fires when detailsLoaded turns true; the related id is read at that moment and may still be
    // null.
    LaunchedEffect(detailsLoaded.value) {
        if (detailsLoaded.value) {
            launch { viewModel.fetchNorveRa(relatedContentId.value) }
        }
    }
    // A new pitch value cancels the pending delay and restarts the 5000 ms timer; a null value
    // does not hide a popup that is already showing.
    LaunchedEffect(norveRa.value) {
        if (norveRa.value != null) {
            delay(5000L)
            showIcsAutoSelectedPopup = true
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                Column {
                    TbAppTopAppBar(
                        title = questionTitle.value,
                        onBackClick = { onBackPress() }
                    )
                    // The banner appears only with two or more questions, and a tap sets the index
                    // in the view model.
                    if (totalQuestionSize > 1) {
                        QuestionNumberBanner(
                            selectedIndex = questionIndex.value,
                            totalQuestions = totalQuestionSize,
                            onClick = {
                                viewModel.setQuestionIndex(it)
                            }
                        )
                    }
                }
            },
            bottomBar = {
                if (isFromExamScreen && totalQuestionSize > 1) {
                    // In the exam flow with several questions this footer takes priority over the
                    // related-question footer.
                    showMcqNavigationFooter(
                        index = questionIndex.value,
                        count = totalQuestionSize,
                        onClick = {
                            viewModel.setQuestionIndex(it)
                        }
                    )
                } else if (!relatedQuestions.isNullOrEmpty()) {
                    // Passes the second related question, or an empty string when there is only
                    // one, and then the first; e.g. ["a"] gives "" and "a". Both callbacks replace
                    // questionId, which re-runs the fetch effect.
                    showQnaNavigationFooter(
                        relatedQuestions.getOrElse(1) { "" },
                        relatedQuestions[0],
                        { newQuesId -> questionId = newQuesId },
                        { newQuesId -> questionId = newQuesId }
                    )
                } else {
                    // With no footer, the bottom bar is a zero-height spacer, so the scaffold's
                    // bottom padding stays zero.
                    Spacer(modifier = Modifier.height(0.dp))
                }
            }
        ) { paddingValues ->
            when (uiStateResponse.value) {
                is QAUIState.Error -> {
                    // The message comes from NetworkUtils for the error's throwable, with a retry
                    // label taken from resources.
                    showSnackBar(
                        text = NetworkUtils.getErrorMessage(
                            context,
                            (uiStateResponse.value as QAUIState.Error).throwable
                        ),
                        actionLabel = stringResource(R.string.retry_caps),
                        snackbarHostState = snackbarHostState
                    )
                }

                is QAUIState.Success -> {
                    val uiModel = (uiStateResponse.value as QAUIState.Success).uiModel
                    // A null or empty question list leaves the content area blank.
                    if (!uiModel.questionData.isNullOrEmpty()) {
                        Box(modifier = Modifier.fillMaxSize()) {
                            // Both values come from the entry at the view model's current question
                            // index.
                            val questionLanguages = uiModel.questionData!![questionIndex.value].languages
                            val currentQuestionData = uiModel.questionData!![questionIndex.value]

                            // Keeps selectedLanguage if the question offers it, else takes the
                            // question's first language, or "English" when it lists none; e.g.
                            // ["Hindi","English"] with "Tamil" selected gives "Hindi". The
                            // fallback is written into localLanguage during composition, which
                            // triggers the language effect.
                            val languageToUse =
                                questionLanguages?.takeIf { it.contains(selectedLanguage) }
                                    ?.let { selectedLanguage } ?: run {
                                    val fallbackLanguage =
                                        questionLanguages?.firstOrNull() ?: "English"
                                    localLanguage = fallbackLanguage
                                    localLanguage
                                }

                            // Only bottom padding is applied. The language filter shows when the
                            // question has more than one language. A report click hands its id to
                            // setQuestionId and leaves the local questionId alone.
                            QuestionAnswersPage(
                                uiModel = currentQuestionData,
                                modifier = Modifier.padding(bottom = paddingValues.calculateBottomPadding()),
                                questionIndex = questionIndex.value,
                                selectedLang = languageToUse,
                                isDownloading = false,
                                totalQuestions = totalQuestionSize,
                                freeTests = freeTestSeries.value,
                                latestQuizzes = latestQuizzes.value,
                                moreRelatedMcq = relatedMcqs.value,
                                norveRa = norveRa.value,
                                isFromExamScreen = isFromExamScreen,
                                toolbarTitle = questionTitle.value.orEmpty(),
                                showLanguageFilter = (questionLanguages?.size ?: 0) > 1,
                                onExploreGoalClicked = { goalId, goalTitle ->
                                    viewModel.setGoal(goalId, goalTitle)
                                },
                                onReportQuesClicked = { newQuestionId ->
                                    viewModel.setQuestionId(newQuestionId)
                                },
                                onSaveQuesClicked = { id ->
                                    viewModel.saveQuestion(id)
                                },
                                onLanguageFilterClicked = {
                                    showSheet = true
                                }
                            )
                        }
                    }
                }

                else -> {
                    // Covers Loading and any state other than Error and Success.
                    QnaLoadingUI()
                }
            }
        }

        // Slides in from 500 px below over 250 ms while fading in over 500 ms; the exit offset of
        // 0 means it leaves by fading only.
        AnimatedVisibility(
            visible = showSheet,
            enter = slideInVertically(tween(250, easing = LinearEasing)) { 500 } + fadeIn(tween(500)),
            exit = slideOutVertically(tween(500, easing = LinearEasing)) { 0 } + fadeOut(tween(500))
        ) {
            // The languages belong to the current question, and when they are null the sheet stays
            // empty even while visible. Picking a language closes the sheet and flows through
            // localLanguage to the view model.
            if (languages != null) {
                ChooseLanguageBottomSheet(
                    selectedLanguage = localLanguage,
                    listOfLanguages = languages,
                    onLanguageClicked = { newLang ->
                        localLanguage = newLang
                        showSheet = false
                    },
                    closeBottomSheet = { showSheet = false }
                )
            }
        }

        // Show NorveRa popup
        AnimatedVisibility(
            visible = showIcsAutoSelectedPopup,
            enter = slideInVertically(tween(250, easing = LinearEasing)) { 500 } + fadeIn(tween(500)),
            exit = slideOutVertically(tween(500, easing = LinearEasing)) { 0 } + fadeOut(tween(500))
        ) {
            // POPUP_VIEWED is tracked once each time the popup is shown or its pitch changes.
            norveRa.value?.let { pitchData ->
                LaunchedEffect(pitchData) {
                    trackPopupEvent(context,pitchData.goalId,pitchData.goalProperties?.title,pitchData.subscribed,isFromExamScreen,SuperPopupEvent.Companion.EventType.POPUP_VIEWED)
                }
                // Dismissing and clicking a goal both hide the popup and log their own event; a
                // goal click also passes the goal to the view model.
                NorveRaPopup(
                    value = NorveRaPopupData(
                        goalID = pitchData.goalId,
                        goalProperties = pitchData.goalProperties,
                        isPaid = pitchData.subscribed,
                        costToDisplay = pitchData.label
                    ),
                    onDismiss = {
                        showIcsAutoSelectedPopup = false
                        trackPopupEvent(context,pitchData.goalId,pitchData.goalProperties?.title,pitchData.subscribed,isFromExamScreen,SuperPopupEvent.Companion.EventType.POPUP_CLOSED)
                    },
                    onGoalClick = { goalId, goalTitle ->
                        showIcsAutoSelectedPopup = false
                        trackPopupEvent(context,pitchData.goalId,pitchData.goalProperties?.title,pitchData.subscribed,isFromExamScreen,SuperPopupEvent.Companion.EventType.POPUP_CLICKED)
                        viewModel.setGoal(goalId, goalTitle)
                    }
                )
            }
        }
    }
}


/**
 * Builds popup analytics attributes: a null goal title is sent as an empty string, and the page
 * name depends on whether the screen was opened from the exam flow.
 */
private fun trackPopupEvent(context: Context, goalId: String, goalTitle: String?, isPaid: Boolean,isFromExamScreen:Boolean, eventType: SuperPopupEvent.Companion.EventType) {
    val attribute = SuperPopupEventAttributes()
    attribute.isPaid = isPaid
    attribute.goalId(goalId)
    attribute.goalTitle(goalTitle?:"")
    attribute.pageName(if (isFromExamScreen) "MCQ Page" else "Question Answers page")
    AnalyticsTracker.track(SuperPopupEvent(attribute, eventType), context)
}
