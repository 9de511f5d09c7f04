/*
 * Shows a goal's free lessons screen. On first composition it loads the goal title, which falls
 * back to an empty string when null, and then asks the view model for the lesson data. The view
 * model's uiState picks whether a loading view, the lesson page or an error snackbar is shown.
 * Both the top bar action and the page's bottom button call launchZaltetia, which reads the title
 * state when clicked.
 */
package beldarix.composables

import android.app.Activity
import android.content.Context
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dornerio.tbapp.models.params.ZaltetiaFragmentParams
import com.dornerio.tbapp.network.NetworkUtils
import beldarix.state.BeldaRixState
import beldarix.viewmodel.BeldaRixViewModel
import app.reviews.showSnackBar

@Composable
fun showScreen(
    viewModel: BeldaRixViewModel,
    goalId: String
) {
    val mContext = LocalContext.current as Activity
    val mText = remember {
        mutableStateOf("")
    }

    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on Unit, so it runs once per entry into composition; the title is assigned before
    // fetchBeldaRix is called.
    LaunchedEffect(Unit) {
        mText.value = viewModel.fetchGoalTitle(goalId) ?: ""
        viewModel.fetchBeldaRix(goalId)
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            BeldaRixTopbar(mText.value) { launchZaltetia(goalId, mText, mContext, viewModel) }
        },
    ) {
        // Collected with the lifecycle, so updates are only observed while the lifecycle is at
        // least STARTED.
        val uiState = viewModel.uiState.collectAsStateWithLifecycle()
        when (val data = uiState.value) {
            is BeldaRixState.Loaded -> {
                renderPage(viewModel, data.model, goalId, mText.value) {
                    launchZaltetia(goalId, mText, mContext, viewModel)
                }
            }

            is BeldaRixState.Empty -> BeldaRixLoadingUI()
            is BeldaRixState.Failed -> {
                // The message is resolved from the failure's error through NetworkUtils and shown
                // with a "Retry" label.
                val msg = NetworkUtils.getErrorMessage(mContext, data.error)
                showSnackBar(msg, "Retry", snackbarHostState)
            }
        }
    }
}

/**
 * Stores the goal id in the view model before launching, then builds the params from the title as
 * it stands now, which is empty until the title fetch has returned.
 */
private fun launchZaltetia(
    goalId: String,
    mText: MutableState<String>,
    mContext: Context,
    viewModel: BeldaRixViewModel
) {
    viewModel.saveGoalId(goalId)

    val params = ZaltetiaFragmentParams(
        goalId, mText.value, "Free Lessons Page"
    )
    ZaltetiaLauncher.launch(Pair(mContext, params))
}
