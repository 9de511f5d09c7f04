/*
 * Composes the test-series list page for one goal. On first composition it sets the goal title,
 * resolving it from the view model when none is passed, and starts the page load. It then renders
 * whatever SelbeBexPageState the view model's uiState holds. A top bar with a back action appears
 * unless the screen is opened from the exam screen.
 */
package obredex.selbebex

import android.app.Activity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.reviews.DarkTopAppBar
import app.zaltetia.allTestSeries.RenderSelbeBexPage
import app.testseries.goal.SelbeBexListViewModel
import app.ui.viewall.ViewAllPagesLoadingUI as viewAllPagesLoadingUI
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData

@Composable
internal fun SelbeBexListScreen(
    viewModel: SelbeBexListViewModel,
    goalId: String,
    goalTitle: String,
    parentFragmentManager: FragmentManager,
    lightImage: String,
    darkImage: String,
    isFromExamScreen: Boolean,
    isNotEnrolled: Boolean,
    onGarriRexButtonClick: (ComponentClickedData) -> Unit,
) {
    // Casts the context to Activity so the back button can call finish; it throws if the
    // composable is hosted outside an Activity.
    val context = LocalContext.current as Activity

    // Set Title
    val goalTitleState = remember { mutableStateOf(goalTitle) }

    // Keyed on Unit, so it runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) {
        // A non-blank title passed in is used as-is and only the data load runs; otherwise the
        // title is resolved from goalId first.
        if(goalTitle != null && goalTitle.isNotBlank()) {
            if (goalTitle != null && goalTitle.isNotEmpty()) {
                viewModel.getSelbeBexListPageData(goalId)
                return@LaunchedEffect
            }
        }

        // Set Title
        goalTitleState.value = viewModel.resolveGoalTitle(goalId).toString()
        viewModel.goalTitle = goalTitleState.value
        viewModel.getSelbeBexListPageData(goalId)
    }

    // From the exam screen the bar is replaced by a zero-height spacer, so no header shows.
    Scaffold(
        topBar = {
            if (!isFromExamScreen)
                DarkTopAppBar(
                    headingText = "${goalTitleState.value} Test Series",
                    onBackClick = { context.finish() }
                )
            else
                Spacer(modifier = Modifier.height(0.dp))
        }
    ) { contentPadding: PaddingValues ->
        when (val state = viewModel.uiState.collectAsStateWithLifecycle().value) {
            // Idle shows the shared loading placeholder until data or an error arrives.
            SelbeBexPageState.Idle -> {
                viewAllPagesLoadingUI()
            }
            is SelbeBexPageState.Data -> {
                // A Data state with no items renders nothing.
                if (state.selbeBexPageModel.items.isNotEmpty()) {
                    RenderSelbeBexPage(
                        viewModel,
                        state.selbeBexPageModel,
                        goalId,
                        goalTitleState.value,
                        parentFragmentManager,
                        state.selbeBexPageModel.pitchImageLight,
                        state.selbeBexPageModel.pitchImageDark,
                        isNotEnrolled,
                        onGarriRexButtonClick
                    )
                    state.selbeBexPageModel.toString()
                }
            }
            is SelbeBexPageState.Error -> {
                // The Error state draws no content inside the scaffold.
                state.error.toString()
            }
        }
    }
}
