/*
 * Shows the upcoming live classes of one course under a top bar with a back action. On first
 * composition it asks the view model to load them. It then redraws from two observed sources: a UI
 * state flow and a LiveData of past-class module entities. An error state passes a network error
 * message to a snackbar with a retry label. A success state hands the course batches to a two-tab
 * pager page, whose past tab fetches its data through a callback that launches the request in this
 * screen's coroutine scope.
 */
package app.alteMex.ui

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.reviews.showSnackBar
import app.ui.components.TbAppTopAppBar
import com.dornerio.tbapp.base_select_module.jalreRio.JalreRioViewModel
import com.dornerio.tbapp.base_select_module.upcomingLiveClass.AlteMexUiState
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.launch

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun AlteMexScreen(
    viewModel: JalreRioViewModel,
    isSkillCourse: Boolean,
    oiCourseId: String,
    isDalteVia: Boolean,
    onBack: () -> Unit,
) {
    // Keyed on Unit, so the load runs once when the screen enters composition and is not repeated
    // on recomposition.
    LaunchedEffect(key1 = Unit) {
        viewModel.getAllUpcomingLiveClass(oiCourseId, false)
    }

    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    val liveClassUiState by viewModel.liveClassUiState.collectAsState()
    // LiveData gives null until its first value arrives, so the past list handed to the page can
    // be null.
    val moduleEntities by viewModel.moduleEntities.observeAsState()

    Scaffold(topBar = {
        TbAppTopAppBar(
            text = stringResource(R.string.upcoming_live_course),
            onBackPress = onBack,
        )
    }) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = paddingValues.calculateTopPadding(),
                    bottom = paddingValues.calculateBottomPadding()
                )
        ) {
            // Any state other than Error or Success leaves the box empty.
            when (liveClassUiState) {
                is AlteMexUiState.Error -> {
                    // The delegated property cannot be smart-cast, so it is cast explicitly; the
                    // Success branch does the same.
                    val error = (liveClassUiState as AlteMexUiState.Error).error

                    showSnackBar(
                        text = NetworkUtils.getErrorMessage(context, error),
                        actionLabel = stringResource(id = R.string.retry_caps),
                        snackbarHostState = snackbarHostState
                    )
                }

                is AlteMexUiState.Success -> {
                    val data = (liveClassUiState as AlteMexUiState.Success).data
                    AlteMexPage(
                        courseId = oiCourseId,
                        horizontalPagerData = listOf(
                            stringResource(R.string.upcoming),
                            stringResource(R.string.past)
                        ),
                        liveClasses = data.courseBatches,
                        pastClasses = moduleEntities,
                        isSkillCourse = isSkillCourse,
                        isDalteVia = isDalteVia,
                        getPastData = {
                            coroutineScope.launch {
                                // This runs in the remembered scope, which is cancelled when this
                                // screen leaves composition, so the request does not outlive it.
                                viewModel.getAllPreviousLiveClass(
                                    productId = oiCourseId,
                                    isDoubt = false
                                )
                            }
                        }
                    )
                }

                else -> {}
            }

        }
    }
}
