/*
 * Shows a test's SWOT report through a two-step load: it first asks the shared test-solution view
 * model for the test analysis, and once that view model reports the analysis as loaded, it
 * requests the SWOT page data. The SWOT page flow then decides what is drawn: a spinner while the
 * result is Empty, the SWOT page on Success, and a snackbar with a retry label on Error. The goal
 * id and name from a successful result are kept in remembered state, so the talk-to-expert button
 * and the enroll and know-more callbacks can pass them on. A snapshot flow over the list's first
 * visible index controls whether the expert button is extended.
 */
package swot.analysis

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.animation.RequestCallbackViewModel
import app.reviews.showSnackBar
import app.testseries.analysis.SWOTAnalysisPage
import app.welnonex.TestSolutionSharedViewModel
import app.ui.components.ExtendableFAB
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.resource_module.R

/**
 * The four click lambdas are only forwarded. This composable does no navigation itself; it adds
 * the stored goal id or name before calling them.
 */
@Composable
fun SwotAnalysisScreen(
    testId: String,
    selectedLang: String,
    parentId: String,
    parentType: String,
    lessonId: String,
    testIndex: Int,
    isDalteViaFlag: Boolean,
    pdfID: String,
    requestCallbackViewModel: RequestCallbackViewModel,
    testSolutionSharedViewModel: TestSolutionSharedViewModel,
    enrollButtonClicked: (goalId: String, goalName: String, message: String, goalLabel: String) -> Unit,
    knowMoreButtonClicked: (goalId: String, goalName: String, goalLabel: String, isBackNavigate: Boolean, message: String) -> Unit,
    onTalkToExpertClicked: (flightId: String, flightName: String) -> Unit,
    onExploreZaltetiaClicked: () -> Unit
) {
    // This is null until the LiveData emits. Only a true value starts the SWOT request below;
    // false or null leave the screen showing whatever the SWOT flow currently holds.
    val testAnalysisFetched = testSolutionSharedViewModel.getTestAnalysisLoadedLiveData().observeAsState().value
    // Keyed on Unit, so the analysis request runs once when the screen enters composition and is
    // not repeated on recomposition, even if the arguments change.
    LaunchedEffect(Unit) {
        // The three JSON templates go in as projections, testIndex is sent as the attempt number,
        // and isReattempt is fixed to false.
        testSolutionSharedViewModel.fetchTestAnalysis(
            testId = testId,
            testsProjection = getSectionsTemplate(),
            testAnalysisProjection = getTestDetailsTemplate(),
            testRecommendCourseProjection = getPremiumClassesTemplate(),
            selectedLang = selectedLang,
            parentId = parentId,
            parentType = parentType,
            lessonId = lessonId,
            attemptNumber = testIndex,
            isReattempt = false,
            isFromModuleTest = isDalteViaFlag,
            pdfID = pdfID
        )
    }

    // Keyed on the loaded flag, so the effect restarts whenever the flag changes; the flag going
    // false and then true again triggers a fresh SWOT request.
    LaunchedEffect(testAnalysisFetched) {
        testAnalysisFetched?.let {
            if (it) {
                // The screen inputs are reused here: the full-test template is passed as
                // testsHost, and selectedLang, parentId, parentType and lessonId fill the version
                // and host parameters exactly as written.
                testSolutionSharedViewModel.fetchSwotPageData(
                    testId = testId,
                    testsVersion = "",
                    testsHost = getFullTestTemplate(),
                    coursePageVersion = selectedLang,
                    testAnalysisHost = parentId,
                    testRecommendCourseVersion = parentType,
                    testRecommendCourseHost = lessonId
                )
            }
        }
    }

    // Handed to SWOTAnalysisPage, so the position watched below is that of the list the page
    // draws.
    val scrollState = rememberLazyListState()
    val context = LocalContext.current

    // The expert FAB stays extended while the list shows its first item.
    val isReportScrolledDown = remember { mutableStateOf(true) }

    // snapshotFlow emits only when the index changes, so the flag is written once per change of
    // first item rather than on every scroll frame. For example, scrolling from item 0 to item 1
    // sets it false, and going back to 0 sets it true.
    LaunchedEffect(scrollState) {
        snapshotFlow { scrollState.firstVisibleItemIndex }.collect { scrollValue ->
            setFlag(isReportScrolledDown, scrollValue == 0)
        }
    }

    // Remembered so the same host survives recomposition; the Error branch passes it to
    // showSnackBar.
    val snackbarHostState = remember { SnackbarHostState() }

    // collectAsState recomposes the screen on each new SwotUiResult, which moves it between the
    // spinner, the page and the error branch.
    val swotReportData = testSolutionSharedViewModel.getSwotPageFlow().collectAsState().value

    // Holds the goal id from the last successful result. It keeps its initial empty value until a
    // Success arrives, so an earlier FAB click passes that value.
    val goalLabel = remember {
        mutableStateOf("")
    }
    // Holds the goal name from the last successful result.
    val goalName = remember {
        mutableStateOf("")
    }

    // The FAB sends the stored goal id and name, while the page's own talk-to-expert button
    // forwards whatever ids the page supplies.
    Scaffold(
        floatingActionButton = {
            ExtendableFAB(
                buttonText = stringResource(id = R.string.talk_to_expert),
                iconPainter = painterResource(id = R.drawable.ic_headphone),
                expanded = isFlagSet(isReportScrolledDown),
                onClick = { onTalkToExpertClicked(getText(goalLabel), getOtherText(goalName)) } )
        }
    ) {
        // Only the Scaffold's top and bottom padding is applied, so the content clears the bars;
        // horizontal insets are not used.
        Box(modifier = Modifier
            .fillMaxWidth()
            .padding(
                top = it.calculateTopPadding(),
                bottom = it.calculateBottomPadding()
            )) {
            when (val swotUiResult = swotReportData) {
                is SwotUiResult.Success -> {
                    // Null goal fields become empty strings, so the stored values are never null.
                    swotUiResult.data.let { swotUiModel ->
                        setText(goalLabel, swotUiModel.goalId ?: "")
                        setOtherText(goalName, swotUiModel.goalName ?: "")
                        // The wrappers append the stored goal name as the final argument before
                        // calling the screen's enroll and know-more callbacks.
                        SWOTAnalysisPage(
                            swotUiModel,
                            scrollState,
                            requestCallbackViewModel,
                            enrollButtonClicked = { goalId, title, description ->
                                enrollButtonClicked(goalId, title, description, getOtherText(goalName))
                            },
                            knowMoreButtonClicked = { goalId, title, description, isBackNavigate ->
                                knowMoreButtonClicked(goalId, title, description, isBackNavigate, getOtherText(goalName))
                            },
                            onTalkToExpertClicked = { goalId, goalName ->
                                onTalkToExpertClicked(goalId,  goalName)
                            },
                            onExploreZaltetiaClicked = { onExploreZaltetiaClicked() }
                        )
                    }
                }

                is SwotUiResult.Error -> {
                    // The connectivity check picks the message. With no connection it shows the
                    // fixed no-internet string; otherwise it shows the text NetworkUtils derives
                    // from the result's error. Both use the retry label.
                    if (!NetworkUtils.isNetworkAvailable(context = context)) {
                        showSnackBar(
                            stringResource(R.string.no_internet_connection),
                            stringResource(R.string.retry_caps),
                            snackbarHostState
                        )
                    } else {
                        showSnackBar(
                            NetworkUtils.getErrorMessage(
                                context,
                                swotUiResult.error
                            ), stringResource(R.string.retry_caps),
                            snackbarHostState
                        )
                    }
                }

                is SwotUiResult.Empty -> {
                   // matchParentSize makes this box as large as the outer Box, so the indicator is
                   // centred in the content area.
                   Box(modifier = Modifier
                       .matchParentSize(), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator(color = MaterialTheme.colors.primary)
                   }
                }

                else -> {

                }
            }
        }
    }
}

/**
 * A JSON object in which each wanted field is set to 1 and nested objects list the fields wanted
 * under a key. It is sent as the test analysis projection.
 */
private fun getTestDetailsTemplate() =
    "{\"testDetails\":{\"questionCount\":1,\"marksRange\":1,\"purchaseInfo\": 1, \"reattemptPurchaseInfo\": 1, \"hasPersonalitySection\":1, \"target\":1},\"cutOffs\":1,\"analysis\":{\"maxTscore\": 1, \"avgTscore\": 1, \"sectionalAnalysis\":1,\"rankers\":1,\"maxMarks\":1,\"avgMarks\":1,\"totalStudents\":1,\"rankMarksData\":1,\"testDiscussion\":1},\"ts\":{\"tscore\": 1, \"solveLia\":1,\"strengthAndWeaknesses\":1}}"

/**
 * Passed to fetchSwotPageData as testsHost. Its sections entry nests down to per-question
 * responses, answers and stats.
 */
private fun getFullTestTemplate() =
    "{\"attemptedOn\":1,\"hasSectionalRank\":1,\"noOverallAnalysis\":1,\"target\":1,\"couldHaveAttempted\":1, \"hasPersonalitySection\":1,\"optionalQuesPresent\":1,\"maxAttemptableCount\":1,\"isLive\":1,\"isFree\":1,\"specificExams\":1,\"tscore\":1,\"isAsm\":1, \"pdfUrl\": 1, \"sectionTimeSharedFlag\":1,\"containsPartialMarkingQues\":1,\"savedTestLang\":1,\"languages\":1,\"editorNote\":1,\"totalTimeSpent\":1,\"totalTimeAllotted\":1,\"totalAttemptedQues\":1,\"totalQuestions\":1,\"analysis\":1,\"containsSections\":1,\"title\":1, \"filters\" :1,\"subjectFilters\":1 , \"sections\" : {\"couldHaveAttempted\": 1, \"hasOptionalQuestions\": 1, \"maxAttemptableCount\": 1,\"isPersonality\":1,\"ssNo\":1,\"SSNo\":1, \"tscore\": 1, \"maxTScore\": 1, \"cutoff\": 1, \"totalQuesCount\":1,\"totalAttemptedCount\":1,\"totalMarks\":1 ,\"accuracy\":1 ,\"correct\":1 ,\"score\":1 ,\"timeSpent\":1 ,\"totalTimeAllotted\":1 ,\"title\":1 , \"responses\" :{\"quesNum\":1, \"answer\" : {\"isOvertime\":1,\"range\":1 , \"correctOption\":1 , \"multiCorrectOptions\":1 , \"negMarks\":1 , \"posMarks\":1 , \"sol\":{\"tips\":1} , \"partialM\":1 , \"stats\":{\"totalStudents\":1 ,\"averageTime\":1,\"bestTime\":1, \"attempts\":{\"correct\":1}} , \"marksObtained\":1 , \"studentResStatus\":1 , \"studentResponse\":{\"time\":1}} , \"question\" : {\"isPersonality\":1,\"QSNo\":1,\"_id\":1,\"lang\":1,\"ques\":{\"value\":1}}}}}"

/**
 * Sent as the recommended course projection; it asks only for premiumClasses under items.
 */
private fun getPremiumClassesTemplate() = "{\"items\":{\"premiumClasses\":1}}"

/**
 * Sent as the tests projection for the first request.
 */
private fun getSectionsTemplate() =
    "{\"sections\":{\"qCount\" :1,\"title\":1,\"time\":1,\"isQualifyingSection\":1},\"examCutOffs\":1,\"editorNote\":1}"

/**
 * The value passed in is true while the list's first visible index is 0, and the FAB reads it as
 * its expanded state.
 */
private fun setFlag(state: MutableState<Boolean>, isReportScrolledDown: Boolean) {
    state.value = isReportScrolledDown
}

/**
 * Read while the FAB is composed, so a change to the state recomposes that button.
 */
private fun isFlagSet(state: MutableState<Boolean>) = state.value

/**
 * setText and getText, like setOtherText and getOtherText, are plain writes and reads of the given
 * state; the pairs differ only in which field the screen passes to them.
 */
private fun setText(state: MutableState<String>, goalLabel: String) {
    state.value = goalLabel
}

private fun getText(state: MutableState<String>) = state.value

private fun setOtherText(state: MutableState<String>, goalName: String) {
    state.value = goalName
}

/**
 * Called inside click lambdas, so each click reads the latest stored name rather than the value at
 * composition time.
 */
private fun getOtherText(state: MutableState<String>) = state.value
