/*
 * Composable screen that loads and shows course details for one goal and course tag. It reads one
 * StateFlow and three LiveData sources from two view models, and starts view model loads from
 * three keyed effects. It then picks one of three views from the course detail state: an error
 * snackbar, the detail page, or a centered spinner. A filter tap updates local tab state, which
 * re-runs the filter effect. A language change from the shared view model re-runs the language
 * effect.
 */
package app.garrirex.courseui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.landing.SyriLinSharedViewModel
import app.reviews.showSnackBar
import app.ui.components.TbAppTopAppBar
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.tb_super.postPurchase.courseV2.courseDetail.models.GalraVelCourseDetailUiState
import itemdecoration.GalraVelCourseViewModel

@Composable
fun GalraVelCourseDetailScreen(
    goalId: String,
    goalName: String,
    courseTagId: String,
    subCategoryTitle: String,
    goalTitle: String = "",
    isFromExamScreen: Int = 0,
    viewModel: GalraVelCourseViewModel,
    sharedViewModel: SyriLinSharedViewModel,
    onLanguageclicked: () -> Unit,
    onBackPress: () -> Unit
) {
    // The value is read during composition, so each emission recomposes the screen and the when
    // below branches on the latest state.
    val courseData = viewModel.getCourseDetailStateFlow().collectAsState().value
    // observeAsState has no initial value here, so this is null until the LiveData emits; the null
    // fallbacks further down cover that window.
    val currentState = viewModel.getAllCourseDataLiveData().observeAsState().value
    val enrolledId = viewModel.getEnrolledCourseIdLiveData().observeAsState().value
    val languageData = sharedViewModel.courseLanguageLiveData.observeAsState().value

    val context = LocalContext.current
    val snackBarHostState = remember { SnackbarHostState() }
    // remember has no key, so this is seeded from goalTitle only once; later changes to the
    // goalTitle parameter are ignored.
    var goalTitleState by remember { mutableStateOf(goalTitle) }
    // isFromExamScreen doubles as the starting tab index, so the default 0 opens the first tab.
    var tabIndex by remember { mutableStateOf(isFromExamScreen) }

    // Keyed on Unit, so this runs once each time the screen enters composition.
    LaunchedEffect(Unit) {
        viewModel.getCourseDetailData(goalId, courseTagId, goalTitleState)
    }

    // Also runs on first composition, so the initial load makes all three view model calls. A null
    // language pair sends an empty id.
    LaunchedEffect(languageData) {
        viewModel.getCourseDetailDataOnLangChanged(
            goalId,
            courseTagId,
            goalTitleState,
            languageData?.first?.id ?: ""
        )
    }

    // Keyed only on tabIndex. A filter tap that changes the key but keeps the same position does
    // not re-run this.
    LaunchedEffect(tabIndex) {
        viewModel.onFilterClicked(goalId, courseTagId, goalTitleState, tabIndex)
    }

    Scaffold(
        topBar = {
            TbAppTopAppBar(
                title = subCategoryTitle,
                onBackPress = onBackPress
            )
        }
    ) { contentPadding ->

        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = contentPadding.calculateTopPadding(),
                    bottom = contentPadding.calculateBottomPadding()
                ),
            contentAlignment = Alignment.TopStart
        ) {
            when (courseData) {
                is GalraVelCourseDetailUiState.CourseDetailErrorState -> {
                    // The snackbar text comes from NetworkUtils mapping the state's error, with a
                    // retry action label.
                    showSnackBar(
                        text = NetworkUtils.getErrorMessage(context, courseData.error),
                        actionLabel = stringResource(R.string.retry_caps),
                        snackbarHostState = snackBarHostState
                    )
                }

                is GalraVelCourseDetailUiState.CourseDetailSuccessState -> {
                    GalraVelCourseDetailPage(
                        tag = courseData.data.tagStats,
                        goalId,
                        goalName,
                        data = currentState,
                        tabValue = currentState?.allCourseUiState?.tabValue ?: goalTitleState,
                        selectedTab = currentState?.allCourseUiState?.tabIndex ?: tabIndex,
                        onFilterClicked = { key, pos ->
                            tabIndex = pos
                            goalTitleState = key
                        },
                        onAddCourseClicked = { id ->
                            viewModel.postEnrollCourseId(id)
                        },
                        courseName = enrolledId ?: "",
                        onLanguageClicked = { onLanguageclicked.invoke() }
                    )
                }

                else -> {
                    // matchParentSize fills the outer Box, so the spinner is centered despite the
                    // outer TopStart alignment.
                    Box(Modifier.matchParentSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = MaterialTheme.colors.primary)
                    }
                }
            }
        }
    }
}
