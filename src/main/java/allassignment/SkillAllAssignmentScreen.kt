/*
 * Shows a course's assignments under a top bar with a back action. On first composition it asks
 * the view model for upcoming assignments, then watches the view model's assignment UI state flow
 * and its previous-assignments LiveData. A Success state shows a two-page assignment view, an
 * Error state shows a snackbar with a retry label, and any other state leaves the scaffold body
 * empty.
 */
package allassignment

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.reviews.showSnackBar
import app.ui.components.TbAppTopAppBar
import com.dornerio.tbapp.base_select_module.jalreRio.JalreRioViewModel
import com.dornerio.tbapp.base_select_module.upcomingAssignments.AllAssignmentUiState
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.selvoLia.selectDashboard.assignments.Assignment
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.launch

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun SkillAllAssignmentScreen(
    viewModel: JalreRioViewModel,
    courseId: String,
    courseName: String,
    onBackPress: () -> Unit,
    onCardClick: (SelvoLiaModuleBundle) -> Unit
) {

    // The key is Unit, so the fetch runs once when the screen enters composition and not on
    // recomposition; a new courseId while the screen stays shown does not fetch again.
    LaunchedEffect(key1 = Unit) {
        viewModel.getAllUpcomingAssignment(courseId)
    }

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    // collectAsState recomposes the screen on each emission, and .value is the current state for
    // this pass.
    val state =
        viewModel.assignmentUiState.collectAsState().value

    // This is null until the LiveData holds a value, so the completed page gets null until
    // previous assignments arrive.
    val previousList: List<Assignment>? = viewModel.previousAssignments.observeAsState().value

    // Retry loads previous assignments, not upcoming ones, and is handed to the page as
    // getPastData. It runs in the remembered scope, so it is cancelled when the screen leaves
    // composition.
    val retry: () -> Unit = {
        scope.launch {
            viewModel.getAllPreviousAssignment(courseId)
        }
    }

    Scaffold(
        topBar = {
            TbAppTopAppBar(
                title = stringResource(id = R.string.upcoming_assignment),
                onBackPress = onBackPress
            )
        }
    ) {
        // The scaffold's top and bottom padding keep the content clear of the top bar.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = it.calculateTopPadding(), bottom = it.calculateBottomPadding())
        ) {

            when (state) {
                is AllAssignmentUiState.Success -> {
                    // Header titles for the pager, in page order.
                    val headerList = listOf(stringResource(R.string.assignments), stringResource(R.string.practice_completed))

                    // The Success payload holds the upcoming and the pending assignments; the
                    // completed page shows the previous list.
                    SkillAssignmentPage(
                        courseId = courseId,
                        courseName = courseName,
                        horizontalPagerData = headerList,
                        upcomingAssignments = state.data.allUpcomingAssignment,
                        pendingAssignments = state.data.allPendingAssignment,
                        completedAssignments = previousList,
                        getPastData = retry,
                        onCardClick = onCardClick
                    )
                }

                is AllAssignmentUiState.Error -> {
                    // The message text comes from NetworkUtils, which maps the state's error to a
                    // string using the current context.
                    showSnackBar(
                        text = NetworkUtils.getErrorMessage(context, state.error),
                        actionLabel = stringResource(R.string.retry_caps),
                        snackbarHostState = snackbarHostState
                    )
                }
                else -> Unit
            }

        }

    }

}
