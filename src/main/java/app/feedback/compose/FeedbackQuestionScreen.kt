/*
 * Shows one questionnaire question with a top bar and a body chosen from the view model's UI
 * state. On first composition it asks the view model to load the question named by the params. A
 * collected state flow then decides what the body shows: an error snackbar, the question page, or
 * nothing for any other state. Option taps and next and previous presses on the page go back to
 * the view model, which emits new states that recompose the screen. A next press with multiSelect
 * set also sends a questionnaire-submitted analytics event.
 */
package app.feedback.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.dornerio.tbapp.analytics.AnalyticsTracker
import com.dornerio.tbapp.analytics.analytics_events.attributes.QuestionnaireEventAttributes
import com.dornerio.tbapp.feedback.questioniare.models.FeedbackQuestionUIState
import com.dornerio.tbapp.models.params.feedbackQuestion.FeedbackQuestionActivityParams
import com.dornerio.tbapp.network.NetworkUtils
import app.reviews.showSnackBar
import app.analytics.events.QuestionnaireEvent
import theme.toolbarBackgroundColor
import feedbackquestion.FeedBackQuestionViewModel

@Composable
fun FeedbackQuestionScreen(
    params: FeedbackQuestionActivityParams,
    viewModel: FeedBackQuestionViewModel,
    showBackIcon: Boolean = false,
    activityFinish: () -> Unit
) {
    val context = LocalContext.current
    val snackBarHostState = remember { SnackbarHostState() }
    // collectAsState subscribes to the flow, so each new emission recomposes the screen and the
    // when below picks the body again.
    val viewState = viewModel.uiStateFlow.collectAsState().value
    // Last answered question id joined with its value
    var selection: String? = viewModel.selectionLiveData.observeAsState().value

    // The Unit key starts the load once when the screen enters composition rather than on every
    // recomposition; if it leaves composition and comes back, the load runs again.
    LaunchedEffect(Unit) {
        // The third argument is the negation of isEditPreferences, so it is true whenever the
        // screen is not opened to edit preferences.
        viewModel.loadQuestionData(params.formGroupId, params.formNextQuestionId, !params.isEditPreferences)
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = if (showBackIcon) {
                    {
                        // The back button appears only when showBackIcon is true; otherwise
                        // navigationIcon is null and the bar has no icon.
                        IconButton(onClick = { activityFinish() }) {
                            Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                        }
                    }
                } else null,
                backgroundColor = toolbarBackgroundColor,
                elevation = AppBarDefaults.TopAppBarElevation
            )
        },
        bottomBar = {}
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = paddingValues.calculateTopPadding(), bottom = paddingValues.calculateBottomPadding())
        ) {
            // Binding viewState to state lets each branch smart-cast it and read its error or
            // data.
            when (val state = viewState) {
                is FeedbackQuestionUIState.ErrorState -> {
                    // The call sits directly in composition, so it runs again on each
                    // recomposition while the state stays ErrorState, with the error turned into a
                    // message and the retry string as the action label.
                    showSnackBar(
                        NetworkUtils.getErrorMessage(context, state.error),
                        stringResource(com.dornerio.tbapp.resource_module.R.string.retry_caps),
                        snackBarHostState
                    )
                }
                is FeedbackQuestionUIState.SuccessState -> {
                    val data = state.data
                    // The page gets the response plus first and last flags, and reports option
                    // taps and button presses through the three lambdas.
                    FeedbackQuestionPage(data.feedBackResponse, data.isFirstQuestion, data.isLastQuestion,
                        choiceOptionSelected = { questionId, optionId, isMultiSelect ->
                            viewModel.onOptionSelected(isMultiSelect, questionId, optionId)
                            selection = questionId + optionId
                        },
                        nextButtonClicked = { questionId, selectedOptionIds, multiSelect ->
                            viewModel.submitAnswerAndGetNext(questionId, selectedOptionIds, multiSelect)
                            if (multiSelect) {
                                // Tracking happens only after the answer is handed to the view
                                // model and only for multiSelect submits; a null productId or
                                // productType is sent as an empty string.
                                val formGroupId = params.formGroupId
                                AnalyticsTracker.track(
                                    QuestionnaireEvent(
                                        QuestionnaireEventAttributes(formGroupId, params.openedFrom, params.productId ?: "", params.productType ?: ""),
                                        QuestionnaireEvent.Companion.QuestionnaireEventName.QUESTIONNAIRE_SUBMITTED
                                    ),
                                    context
                                )
                            }
                        }, prevButtonClicked = {
                            viewModel.revertToPreviousQuestion()
                        })
                }
                else -> {

                }
            }
        }
    }

}
