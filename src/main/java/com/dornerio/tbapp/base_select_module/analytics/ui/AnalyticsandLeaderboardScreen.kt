/*
 * Renders the analytics screen for one course by asking the view model to fetch data and then
 * drawing whatever state its flow holds. The view model owns the state and this composable only
 * reads it, so each new emission redraws the body. Below a top bar with a back action, the content
 * shows a centred spinner while loading, a snack bar on error, and the leaderboard page on
 * success.
 */
package com.dornerio.tbapp.base_select_module.analytics.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import analytics.ui.AnalyticsLeaderboardPage
import app.analytics.viewmodel.AnalyticsLeaderboardViewModel
import app.reviews.showSnackBar
import app.ui.components.TbAppTopAppBar
import com.dornerio.tbapp.base_select_module.analytics.ui.AnalyticsandLeaderboardUIState.Error
import com.dornerio.tbapp.base_select_module.analytics.ui.AnalyticsandLeaderboardUIState.AnalyticsandLeaderboardLoadingState
import com.dornerio.tbapp.base_select_module.analytics.ui.AnalyticsandLeaderboardUIState.Success
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.resource_module.R

@Composable
fun AnalyticsandLeaderboardScreen(
    viewModel: AnalyticsLeaderboardViewModel,
    courseId: String,
    isFromLesson: Boolean,
    onBackPress: () -> Unit
) {

    // Reading the collected value subscribes this composable to the flow, so every new state from
    // the view model causes a recomposition.
    val state = viewModel.uiStateFlow.collectAsState().value
    val context = LocalContext.current
    // Remembered so that the same snack bar host is kept across recompositions.
    val snackBarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, so the fetch runs once when the screen enters composition and not on each
    // recomposition; a later change to courseId or isFromLesson does not start another fetch.
    LaunchedEffect(Unit) {
        viewModel.fetchAnalyticsData(
            classId = courseId,
            isSkillCourse = true,
            isGalveVan = true,
            isFromLesson = isFromLesson
        )
    }

    // Only the scaffold's top and bottom padding is applied, which keeps the content clear of the
    // top bar.
    Scaffold(
        topBar = {
            TbAppTopAppBar(
                title = stringResource(id = R.string.action_analytics),
                onBackPress = onBackPress
            )
        }
    ) { paddingValues ->
        Box(
            Modifier.fillMaxWidth().padding(
                top = paddingValues.calculateTopPadding(),
                bottom = paddingValues.calculateBottomPadding()
            )
        ) {
            when (state) {
                is Error -> {
                    showSnackBar(NetworkUtils.getErrorMessage(context, state.error), stringResource(id = R.string.retry_caps), snackBarHostState)
                }
                is AnalyticsandLeaderboardLoadingState -> {
                    Box(Modifier.matchParentSize(), contentAlignment = Alignment.Center) {
                        CircularProgressIndicator(color = MaterialTheme.colors.primary)
                    }
                }
                is Success -> {
                    // A success whose classAnalysis is null draws nothing below the top bar;
                    // minCompleteData may still be null and is passed on unchanged.
                    if (state.data.classAnalysis != null) {
                        AnalyticsLeaderboardPage(data = state.data.classAnalysis, minimumCompletionData = state.data.minCompleteData)
                    }
                }
            }
        }
    }
}
