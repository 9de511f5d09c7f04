/*
 * Hosts the proficiency test screen inside a Scaffold whose top bar calls onBackPress. It collects
 * the view model's state, asks the view model once to load the tests, and then switches on that
 * state in the content area. Success passes the data to ProficiencyTestDetailPage. Error shows a
 * snackbar: a no-connection message when the network is down, and otherwise a message built from
 * the error. Any other state draws nothing in the content area.
 */
package app.proficiency.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.reviews.showSnackBar
import app.ui.components.TbAppTopAppBar
import com.dornerio.tbapp.models.tests.proficiencyTests.ui.ProficiencyTestUIData
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.resource_module.R
import proficiency.tests.ProficiencyTestDetailViewModel
import proficiency.tests.ProficiencyTestState

@Composable
fun ProficiencyTestDetailScreen(
    isEnabled: Boolean,
    viewModel: ProficiencyTestDetailViewModel,
    onTakeTest: (ProficiencyTestUIData) -> Unit,
    onBackPress: () -> Unit,
) {
    // collectAsState makes each new state value trigger a recomposition, and .value reads the
    // current value.
    val state = viewModel.state.collectAsState().value
    // Keying the effect on Unit runs the load only when the screen first enters composition, not
    // on each recomposition.
    LaunchedEffect(Unit) {
        viewModel.getProficiencyTests()
    }
    val context = LocalContext.current
    val snackBarHostState =
        remember {
            SnackbarHostState()
        }

    Scaffold(
        topBar = {
            TbAppTopAppBar(
                title = "Proficiency Tests",
                onBackPress = onBackPress,
            )
        },
    ) { paddingValues ->
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(
                        top = paddingValues.calculateTopPadding(),
                        bottom = paddingValues.calculateBottomPadding(),
                    ),
        ) {
            when (state) {
                is ProficiencyTestState.Error -> {
                    // Connectivity is checked when the Error state is drawn, so the message
                    // matches the network at that moment, not when the request failed.
                    if (!NetworkUtils.isNetworkAvailable(context)) {
                        showSnackBar(
                            text =
                                stringResource(
                                    id = R.string.no_internet_connection,
                                ),
                            actionLabel = stringResource(id = R.string.retry_caps),
                            snackbarHostState = snackBarHostState,
                        )
                    } else {
                        // When the network is up, the snackbar text comes from
                        // NetworkUtils.getErrorMessage applied to the error carried by the state.
                        showSnackBar(
                            text =
                                NetworkUtils.getErrorMessage(
                                    context,
                                    (state as ProficiencyTestState.Error).error,
                                ),
                            actionLabel = stringResource(id = R.string.retry_caps),
                            snackbarHostState = snackBarHostState,
                        )
                    }
                }

                is ProficiencyTestState.Success -> {
                    // The click is wrapped in a lambda that passes the chosen test on to the
                    // caller's onTakeTest.
                    ProficiencyTestDetailPage(
                        testDetailData = (state as ProficiencyTestState.Success).data,
                        onTakeTest = { onTakeTest(it) },
                    )
                }

                else -> {
                }
            }
        }
    }
}
