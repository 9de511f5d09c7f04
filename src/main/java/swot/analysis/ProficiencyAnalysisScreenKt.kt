/*
 * Shows a test-analysis screen that loads data in two stages and renders the result inside a
 * Scaffold with an expandable talk-to-expert button. The first LaunchedEffect asks the shared view
 * model for the test analysis, passing three JSON field strings built by the private helpers at
 * the end. Once that view model reports the analysis as loaded, the second effect requests the
 * page data. The screen then draws whichever SwotDataResult the page-data flow currently holds.
 * The goal id and name from a successful result are kept in local state and forwarded to the
 * caller's callbacks.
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.animation.RequestCallbackViewModel
import app.reviews.showSnackBar
import com.dornerio.tbapp.mivivo.testSeriesAnalysis.uiComponent.GSPTAnalysisPage
import app.welnonex.TestSolutionSharedViewModel
import app.ui.components.ExtendableFAB
import app.ui.components.isDarkMode
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import com.dornerio.tbapp.models.tb_super.goalpage.GoalFeatureDetailsPopupData
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.resource_module.R

/**
 * All navigation and side effects are handed back to the caller through the lambda parameters, so
 * the composable keeps no state beyond the scroll position, the button expansion and the two goal
 * strings.
 */
@Composable
fun ProficiencyAnalysisScreen(
    testId: String,
    selectedLang: String,
    parentId: String,
    parentType: String,
    lessonId: String,
    position: Int,
    isFromLesson: Boolean,
    pdfID: String,
    requestCallbackViewModel: RequestCallbackViewModel,
    testSolutionSharedViewModel: TestSolutionSharedViewModel,
    enrollButtonClicked: (
        goalCode: String,
        goalName: String,
        plan: String,
        type: String
    ) -> Unit,
    knowMoreButtonClicked: (
        goalCode: String,
        goalName: String,
        selectedGoalPlan:String,
        isPopUpNeeded: Boolean,
        type: String
    ) -> Unit,
    onFABClick: (goalCode:String,goalName: String) -> Unit,
    openPopUp: (featureDetailsPopupData:GoalFeatureDetailsPopupData,goalTitileIfAny: String) -> Unit,
    openDeeplink: (deepLink: String) -> Unit,
    downloadBrochure: (
        brochureList: List<CurrPdf>,
        goalTitleIfAny: String,
        type:String
    ) -> Unit,
    onExploreZaltetiaClicked: () -> Unit
) {
    // Holds null until the LiveData first emits, and the second effect below only acts on a value
    // of exactly true.
    val abvTestAnalysisLoaded by testSolutionSharedViewModel.getTestAnalysisLoadedLiveData().observeAsState()
    // Keyed on Unit, so the fetch runs once when the screen enters composition and is not repeated
    // on recomposition.
    LaunchedEffect(Unit) {
        with(testSolutionSharedViewModel) {
            // The three projection strings are built on every call to the helpers, and the
            // remaining arguments are passed through from the screen's own parameters unchanged.
            fetchTestAnalysis(
                testId,
                getTestAnalysisSections(),
                getTestAnalysisTestDetails(),
                getTestAnalysisItems(),
                selectedLang,
                parentId,
                parentType,
                lessonId,
                position,
                isReattempt = false,
                isFromModuleTest = isFromLesson,
                pdfID = pdfID
            )
        }
    }

    // Restarts whenever the loaded flag changes, so a later change from false back to true would
    // issue another page-data request.
    LaunchedEffect(abvTestAnalysisLoaded) {
        if (abvTestAnalysisLoaded == true) {
            // The JSON from getAnalysisType goes in as testsHost, and the language, parent and
            // lesson values are passed under different parameter names than the screen uses;
            // testsVersion is always empty.
            testSolutionSharedViewModel.fetchAnalysisPageData(
                testId = testId,
                testsVersion = "",
                testsHost = getAnalysisType(),
                coursePageVersion = selectedLang,
                testAnalysisHost = parentId,
                testRecommendCourseVersion = parentType,
                testRecommendCourseHost = lessonId,
                attemptNumber = position
            )
        }
    }

    // This state is shared with GSPTAnalysisPage, which owns the scrolling list, so the effect
    // below can watch that list's position from here.
    val scrollMAbilityScreen = rememberLazyListState()
    // Starts true, so the button is extended before any scroll event arrives.
    var swotFABIsExtended by remember { mutableStateOf(true) }
    // The FAB stays extended only while the first item is at the top
    LaunchedEffect(scrollMAbilityScreen) {
        // snapshotFlow emits only when the index actually changes, and collect keeps running until
        // the effect leaves composition.
        snapshotFlow { scrollMAbilityScreen.firstVisibleItemIndex }
            .collect { value ->
                swotFABIsExtended = value == 0
            }
    }
    val context = LocalContext.current
    // Stays the same across recompositions, so snackbars shown for errors all go to one host.
    val scaffoldSwotState = remember { SnackbarHostState() }
    // Holds the goal id rather than a display title; both strings stay empty until a Success
    // result has been composed.
    var title by remember { mutableStateOf("") }
    var subtitle by remember { mutableStateOf("") }

    // Reading .value here makes the screen recompose on every new emission of the page-data flow.
    val resultState = testSolutionSharedViewModel.getAnalysisPageFlow().collectAsState().value

    // The button reads title and subtitle when clicked, so before any successful load it calls
    // onFABClick with two empty strings.
    Scaffold(
        floatingActionButton = {
            ExtendableFAB(
                buttonText = stringResource(R.string.talk_to_expert),
                iconPainter = painterResource(id = R.drawable.ic_headphone),
                expanded = swotFABIsExtended,
                onClick = { onFABClick(title,subtitle) }
            )
        }, content = { paddingValues ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = paddingValues.calculateTopPadding(),
                        bottom = paddingValues.calculateBottomPadding()
                    ),
                contentAlignment = Alignment.TopCenter
            ) {
                // Anything other than Success, Error or Empty falls through to the empty branch
                // and draws nothing.
                when (resultState) {
                    is SwotDataResult.Success -> {
                        // These writes happen during composition, so each recomposition with a
                        // Success result copies the latest goal id and name into state.
                        title = resultState.data.goalId ?: ""
                        subtitle = resultState.data.goalName ?: ""
                       // With no proficiency list, the Success branch renders nothing at all, not
                       // even the spinner.
                       val skillList = resultState.data.detailProficiency
                        if (skillList != null) {
                            // Null marks become 0L and null goal strings become "", so the page
                            // always receives non-null values for these fields.
                            GSPTAnalysisPage(
                                detailData = skillList,
                                maxScore = resultState.data.totalMarks ?: 0L,
                                score = resultState.data.marksObtained ?: 0L,
                                goalName = resultState.data.goalName ?: "",
                                goalId = resultState.data.goalId ?: "",
                                lazyListState = scrollMAbilityScreen,
                                enrollButtonClicked = { goalId, title, description ->
                                    enrollButtonClicked(goalId, title, description, subtitle)
                                },
                                knowMoreButtonClicked = { goalId, title, description, isPopUpNeeded ->
                                    knowMoreButtonClicked(goalId, title, description, isPopUpNeeded, subtitle)
                                },
                                openPopUp = {
                                    openPopUp(it, title)
                                },
                                openDeeplink = {
                                    openDeeplink(it)
                                },
                                onTalkToExpertFabClick = { goalID, goalTitle -> onFABClick(goalID, goalTitle) },
                                downlodBrochure = {
                                    downloadBrochure(it, title, subtitle)
                                },
                                pdfs = resultState.data.currentPdf,
                                requestCallbackViewModel = requestCallbackViewModel,
                                syriLinData = resultState.data.liveCoursesData,
                                newsletter = resultState.data.newsLetterData,
                                imageData = if(isDarkMode()) resultState.data.imageUrlDark ?: "" else resultState.data.imageUrl ?: "",
                                sequence = listOf("Proficiency Score",
                                    "Detail Evaluation",
                                    "Personalized Solution",
                                    "live_courses",
                                    "Request Callback",
                                ),
                                onExploreZaltetiaClicked = { onExploreZaltetiaClicked() }
                                )
                        }
                    }
                    is SwotDataResult.Error -> {
                        // Connectivity is checked at composition time, so a missing connection
                        // gets a fixed message rather than one derived from the error.
                        if (!NetworkUtils.isConnected(context)) {
                            showSnackBar(
                                text = stringResource(R.string.no_internet_connection),
                                actionLabel = stringResource(R.string.retry_caps),
                                scaffoldSwotState
                            )
                        } else {
                            // Otherwise the message comes from NetworkUtils.getErrorMessage for
                            // the error the result carries; both snackbars use the same retry
                            // label.
                            showSnackBar(
                                text = NetworkUtils.getErrorMessage(context, resultState.error),
                                actionLabel = stringResource(R.string.retry_caps),
                                scaffoldSwotState
                            )
                        }
                    }
                    is SwotDataResult.Empty -> {
                        // matchParentSize makes the spinner's box take the outer Box's size after
                        // padding, so the indicator sits centered in the content area.
                        Box(modifier = Modifier.matchParentSize(), contentAlignment = Alignment.Center) {
                            CircularProgressIndicator(color = MaterialTheme.colors.primary)
                        }
                    }
                    else -> {
                    }
                }
            }
        })
}

/**
 * Returns one JSON object in which every selected key maps to 1, with nested objects under
 * sections, responses, answer and question choosing their sub-keys. Editing it means keeping
 * braces balanced and a comma between entries, because the pieces are joined as plain text. The
 * stray spaces are harmless in JSON.
 */
private fun getAnalysisType(): String {
    // The outer object closes only after the sections object, so its closing brace sits on the
    // final line.
    return "{" +
        "\"attemptedOn\":1," +
        "\"hasSectionalRank\":1," +
        "\"noOverallAnalysis\":1," +
        "\"target\":1," +
        "\"couldHaveAttempted\":1," +
        " \"hasPersonalitySection\":1," +
        "\"optionalQuesPresent\":1," +
        "\"maxAttemptableCount\":1," +
        "\"isLive\":1," +
        "\"isFree\":1," +
        "\"specificExams\":1," +
        "\"tscore\":1," +
        "\"isAsm\":1," +
        " \"pdfUrl\": 1," +
        " \"sectionTimeSharedFlag\":1," +
        "\"containsPartialMarkingQues\":1," +
        "\"savedTestLang\":1," +
        "\"languages\":1," +
        "\"editorNote\":1," +
        "\"totalTimeSpent\":1," +
        "\"totalTimeAllotted\":1," +
        "\"totalAttemptedQues\":1," +
        "\"totalQuestions\":1," +
        "\"analysis\":1," +
        "\"containsSections\":1," +
        "\"title\":1," +
        " \"filters\" :1," +
        "\"subjectFilters\":1 , " +
        "\"sections\" : {" +
            "\"couldHaveAttempted\": 1," +
            " \"hasOptionalQuestions\": 1," +
            " \"maxAttemptableCount\": 1," +
            "\"isPersonality\":1," +
            "\"ssNo\":1," +
            "\"SSNo\":1," +
            " \"tscore\": 1," +
            " \"maxTScore\": 1," +
            " \"cutoff\": 1," +
            " \"totalQuesCount\":1," +
            "\"totalAttemptedCount\":1," +
            "\"totalMarks\":1 ," +
            "\"accuracy\":1 ," +
            "\"correct\":1 ," +
            "\"score\":1 ," +
            "\"timeSpent\":1 ," +
            "\"totalTimeAllotted\":1 ," +
            "\"title\":1 , " +
            "\"responses\" :" +
            "{\"quesNum\":1, " +

            "\"answer\" : {" +
                "\"isOvertime\":1," +
                "\"range\":1 , " +
                "\"correctOption\":1 , " +
                "\"multiCorrectOptions\":1 , " +
                "\"negMarks\":1 , " +
                "\"posMarks\":1 , " +
                "\"sol\":{\"tips\":1} , " +
                "\"partialM\":1 , " +
                "\"stats\":{\"totalStudents\":1 ,\"averageTime\":1,\"bestTime\":1, \"attempts\":{\"correct\":1}} , " +
                "\"marksObtained\":1 , " +
                "\"studentResStatus\":1 , " +
                "\"studentResponse\":{\"time\":1}} , " +

                "\"question\" : {" +
                 "\"isPersonality\":1," +
                    "\"QSNo\":1," +
                    "\"_id\":1," +
                    "\"lang\":1," +
                    "\"ques\":" +
                         "{\"value\":1}" +
                    "}" +
                "}" +
        "}" +

    "}"
}

/**
 * Selects the single key premiumClasses inside items, which yields {"items":{"premiumClasses":1}}.
 */
private fun getTestAnalysisItems(): String {
    return "{\"items\":{" +
        "\"premiumClasses\":1" +
        "}}"
}

/**
 * Selects four keys inside sections, plus examCutOffs and editorNote at the top level.
 */
private fun getTestAnalysisSections(): String {
    return "{\"sections\":{" +
        "\"qCount\" :1," +
        "\"title\":1," +
        "\"time\":1," +
        "\"isQualifyingSection\":1" +
        "},\"examCutOffs\":1,\"editorNote\":1" + "}"
}

/**
 * Selects sub-keys under testDetails, analysis and ts, and takes cutOffs as a top-level key.
 */
private fun getTestAnalysisTestDetails(): String {
    return "{" +
        "\"testDetails\":" +
            "{\"questionCount\":1,\"marksRange\":1,\"purchaseInfo\": 1, \"reattemptPurchaseInfo\": 1, \"hasPersonalitySection\":1, \"target\":1}," +
        "\"cutOffs\":1," +
        "\"analysis\":" +
            "{\"maxTscore\": 1," +
            " \"avgTscore\": 1," +
            " \"sectionalAnalysis\":1," +
            "\"rankers\":1," +
            "\"maxMarks\":1," +
            "\"avgMarks\":1," +
            "\"totalStudents\":1," +
            "\"rankMarksData\":1," +
            "\"testDiscussion\":1}," +
        "\"ts\":" +
            "{\"tscore\": 1," +
            " \"solveLia\":1," +
            "\"strengthAndWeaknesses\":1}" +
    "}"
}
