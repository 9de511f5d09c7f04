/*
 * Renders the course screen for a goal by turning view-model flows and live data into Compose
 * state, then choosing what to show from the collected UI state. One launched effect asks the view
 * model for course tags whenever the search query changes. A second effect recomputes the language
 * label each time the UI state changes. An error state raises a snackbar with a retry label, a
 * success state hands its data to GalraVelCourseV2Page, and any other state shows a centred
 * progress spinner.
 */
package app.postpurchase.course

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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.reviews.showSnackBar
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.tb_super.postPurchase.courseV2.models.GalraVelCourseV2UiState
import itemdecoration.GalraVelCourseViewModel
import galravel.GalraVelSharedViewModel

@Composable
fun GalraVelCourseV2Screen(
    goalId:String,
    goalName: String,
    viewModel: GalraVelCourseViewModel,
    sharedViewModel: GalraVelSharedViewModel,
    isDownloading :Boolean = false,
    onLanguageClick: () -> Unit
) {
    // Collecting the state flow recomposes the screen on every new UI state, and the when block
    // and the second effect both read this value.
    val uiState by viewModel.getCourseV2StateFlow().collectAsState()
    // This is null until the live data emits, and the page then receives an empty string instead.
    val enrolledCourseId by viewModel.getEnrolledCourseIdLiveData().observeAsState()
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }

    // The selected cell index starts at 0, and remember keeps it across recompositions; only
    // onCellClick changes it.
    var selectedIndex by remember { mutableStateOf(0) }
    // While this is true, page-change requests are ignored, so a second load of all courses is not
    // started during one already running.
    val loadingState by viewModel.getLoadingStateFlow().collectAsState()
    val hasMoreCourses by viewModel.getHasMoreCourses().collectAsState()
    val constText = viewModel.getSearchQuery().collectAsState().value
    // This label shows until a success state arrives, and it is also the fallback when no language
    // matches the query.
    var selectedLanguage by remember { mutableStateOf("All Languages") }

    // Fetch course tags for the current search query
    LaunchedEffect(Unit,constText) {
        // goalId and isDownloading are not effect keys, so changing only them does not trigger a
        // new fetch.
        viewModel.getCourseTagForSuperV2(goalId,isDownloading,constText)
    }
    LaunchedEffect(uiState) {
        if (uiState is GalraVelCourseV2UiState.GalraVelCourseV2SuccessState) {
            // The query is matched against language ids: if it equals a language's id, that
            // entry's titles become the label; otherwise the label resets to All Languages.
            selectedLanguage =(uiState as GalraVelCourseV2UiState.GalraVelCourseV2SuccessState).data.languageData.firstOrNull {
                it.id == constText
            }?.titles ?: "All Languages"
        }
    }

    Scaffold { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = paddingValues.calculateTopPadding(),
                    bottom = paddingValues.calculateBottomPadding()
                )
        ) {
            when (uiState) {
                is GalraVelCourseV2UiState.GalraVelCourseV2ErrorState -> {
                    // The error is turned into a message using the Android context before the
                    // snackbar is requested on the remembered host state.
                    showSnackBar((uiState as GalraVelCourseV2UiState.GalraVelCourseV2ErrorState).error
                        .let { NetworkUtils.getErrorMessage(context, it) }, stringResource(R.string.retry_caps), snackbarHostState)
                }

                is GalraVelCourseV2UiState.GalraVelCourseV2SuccessState -> {
                    // Each list and count comes from the success data. Grid cell clicks post the
                    // course id to the view model, and page changes request that page of all
                    // courses for this goal.
                    GalraVelCourseV2Page(
                        enrolledCourseId = enrolledCourseId ?: "",
                        mainTagData = (uiState as GalraVelCourseV2UiState.GalraVelCourseV2SuccessState).data.mainTagList,
                        goalId = goalId,
                        goalName = goalName,
                        customTags = (uiState as GalraVelCourseV2UiState.GalraVelCourseV2SuccessState).data.customTagList,
                        enrolledCourseData = (uiState as GalraVelCourseV2UiState.GalraVelCourseV2SuccessState).data.enrolledCourseData,
                        forYouData = (uiState as GalraVelCourseV2UiState.GalraVelCourseV2SuccessState).data.forYou,
                        selectedIndex = selectedIndex,
                        onCellClick = { index, _ -> selectedIndex = index },
                        onGriCellClick = { courseId ->
                            viewModel.postEnrollCourseId(courseId)
                        },
                        preferences = sharedViewModel.goalPreferences.value?.goalProperties?.preferences,
                        hasPreferences = sharedViewModel.hasPreferences,
                        allCoursesCount = (uiState as GalraVelCourseV2UiState.GalraVelCourseV2SuccessState).data.allCoursesCount,
                        enrolledCoursesCount = (uiState as GalraVelCourseV2UiState.GalraVelCourseV2SuccessState).data.enrolledCoursesCount,
                        allCoursesData = (uiState as GalraVelCourseV2UiState.GalraVelCourseV2SuccessState).data.allCoursesData,
                        onPageChange = { page ->
                            if (!loadingState) viewModel.loadMoreAllCourses(goalId, page)
                        },
                        isLoadingMore = !loadingState && hasMoreCourses,
                        onLanguageClick = onLanguageClick,
                        selectedLanguage = selectedLanguage
                    )
                }

                else -> {
                    // matchParentSize sizes this box to the outer padded box without affecting its
                    // measurement, so the spinner is centred in that area.
                    Box(
                        modifier = Modifier.matchParentSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(color = MaterialTheme.colors.primary)
                    }
                }
            }
        }
    }
}
