/*
 * Builds the analytics screen for one goal from the state that the view model publishes. It starts
 * the load for goalId once and forwards each new selected tab to the deeplink callback. The body
 * switches on the current state: an Error shows a snackbar with a retry label, a Success renders
 * JalvoZaAnalyticsPage with the data and the same view model, and any other state shows a centred
 * progress spinner.
 */
package goal.analytics.ui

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
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.reviews.showSnackBar
import app.ui.components.TbAppTopAppBar
import com.dornerio.tbapp.base_tb_super.analytics.models.JalvoZaAnalyticsAndLeaderboardUiState
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.resource_module.R
import jalvoza.analytics.viewmodel.JalvoZaAnalyticsAndLeaderboardViewModel

@Composable
fun JalvoZaAnalyticsAndLeaderBoardScreen(
    goalId: String,
    viewModel: JalvoZaAnalyticsAndLeaderboardViewModel,
    onBackPress: () -> Unit,
    openSuperFragmentThroughDeeplink: (String) -> Unit
) {
    // collectAsState makes the screen recompose on every emission, so the when block below always
    // sees the latest state.
    val analyticsAndLeaderboardUiState = viewModel.uiStateFlow.collectAsState().value

    val context = LocalContext.current

    // remember keeps one SnackbarHostState across recompositions, so a new state does not create a
    // fresh host.
    val snackBarHostState = remember {
        SnackbarHostState()
    }

    // The value is null until the LiveData has emitted; null causes no navigation below.
    val selectedTab = viewModel.selectedTab.observeAsState().value

    // Keyed on Unit, the load runs once when the screen enters composition, so a later change of
    // goalId does not reload.
    LaunchedEffect(Unit) {
        viewModel.loadJalvoZaAnalytics(goalId)
    }

    // This restarts only when selectedTab changes, so an unchanged value does not fire the
    // callback again.
    LaunchedEffect(selectedTab) {
        selectedTab?.let {
            openSuperFragmentThroughDeeplink.invoke(it)
        }
    }

    Scaffold(topBar = {
        TbAppTopAppBar(headerText = stringResource(R.string.action_analytics),
            onBackPressed = onBackPress)
    }, content = { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = paddingValues.calculateTopPadding(),
                    bottom = paddingValues.calculateBottomPadding()
                )
        ) {
            when (analyticsAndLeaderboardUiState) {
                is JalvoZaAnalyticsAndLeaderboardUiState.Error -> {
                    // NetworkUtils turns the error into user-facing text, and the label comes from
                    // the retry_caps string.
                    showSnackBar(
                        NetworkUtils.getErrorMessage(
                            context, analyticsAndLeaderboardUiState.error
                        ), stringResource(R.string.retry_caps), snackBarHostState
                    )
                }

                is JalvoZaAnalyticsAndLeaderboardUiState.Success -> {
                    JalvoZaAnalyticsPage(
                        analyticsAndLeaderboardUiState.data, viewModel
                    )
                }

                else -> {
                    // matchParentSize fills the outer padded Box, which centres the spinner in the
                    // content area.
                    Box(
                        modifier = Modifier.matchParentSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator(
                            color = MaterialTheme.colors.primary
                        )
                    }
                }
            }
        }
    })


}
