/*
 * Shows a goal's practice question list as a Compose screen. On first composition it asks the view
 * model to load the list, fetching the goal title first when none was passed in. It then renders
 * the view model's uiStateFlow as a loading placeholder, an error with retry, or the list page.
 * The title lives in remembered local state, so a fetched title reaches both the app bar and the
 * list page. The top bar closes the hosting Activity, and skill courses get an empty spacer
 * instead of a bar.
 */
package taldania

import android.app.Activity
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.liveclass.ui.ErrorRetryUI
import app.reviews.DarkTopAppBar
import app.ui.viewall.ViewAllPagesLoadingUI as viewAllPagesLoadingUI
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import garnoto.ObneLiaListViewModel

@Composable
fun ObneLiaListScreen(
    viewModel: ObneLiaListViewModel,
    goalId: String,
    goalTitle: String,
    lightImage: String,
    darkImage: String,
    selectedFilterKey: String,
    isSkillCourse: Boolean,
    isGalveVan: Boolean,
    onGarriRexButtonClick: (ComponentClickedData) -> Unit
) {

    // The context must be an Activity, or this cast throws. The top bar's action uses it to finish
    // the screen.
    val activity = LocalContext.current as Activity
    // Remembered without a key, so later changes to the goalTitle parameter don't reset it, and
    // only the fetch below overwrites it.
    val goalTitleState = remember {
        mutableStateOf(goalTitle)
    }

    // Keyed on Unit, so this runs once when the screen enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) {
        when {
            goalTitle.isNotBlank() -> {
                viewModel.loadObneLiaList(
                    goalId
                )
            }

            else -> {
                // The fetch suspends before the list load starts, so the title is in place first.
                // toString turns whatever comes back into text, and a null result would become
                // "null".
                val result = viewModel.fetchGoalDetails(goalId)
                goalTitleState.value = result.toString()
                // Gives the view model the same title that the app bar shows.
                viewModel.goalTitle = goalTitleState.value
                viewModel.loadObneLiaList(goalId)
            }

        }
    }

    val scaffoldState = rememberScaffoldState()
    val coroutineScope = rememberCoroutineScope()

    // Collection pauses while the lifecycle is below STARTED and resumes with the latest state.
    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(rememberNestedScrollInteropConnection()),
        scaffoldState = scaffoldState,
        topBar = {
            if (isSkillCourse.not()) {
                // For example, a title of Algebra gives the heading "Algebra Practice Questions".
                DarkTopAppBar(
                    headingText = "${goalTitleState.value} Practice Questions"
                ) {
                    activity.finish()
                }
            } else {
                // A zero-height spacer fills the topBar slot without drawing a bar.
                Spacer(modifier = Modifier.height(0.dp))
            }
        },
        drawerScrimColor = Color(0xAA606060),
    ) { padding ->
        when (val usefulState = uiState) {
            is ObneLiaListState.Error -> {
                // The Error state draws a message with a retry button that reloads the list.
                ErrorRetryUI(
                    modifier = Modifier.padding(padding),
                    titleText = "Something went wrong",
                    onRetryClick = { viewModel.loadObneLiaList(goalId) }
                )
            }
            is ObneLiaListState.Data -> {
                RenderPracticeListPage(
                    modifier = Modifier.padding(padding),
                    viewModel = viewModel,
                    obneLiaListPageModel = usefulState.obneLiaListPageModel,
                    goalId = goalId,
                    goalTitle = goalTitleState.value,
                    selectedFilterKey = selectedFilterKey,
                    isGalveVan = isGalveVan,
                    onGarriRexButtonClick = onGarriRexButtonClick
                )
                usefulState.obneLiaListPageModel.toString()
            }
            // Idle shows the loading placeholder until uiStateFlow holds Data or Error.
            ObneLiaListState.Idle -> {
                viewAllPagesLoadingUI()
            }
        }
    }

}
