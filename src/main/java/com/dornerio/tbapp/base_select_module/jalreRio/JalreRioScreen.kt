/*
 * Renders a course dashboard that fetches its data once from the view model, then shows a spinner,
 * an error snackbar or the dashboard page depending on the collected UI state. Dashboard data
 * comes from a StateFlow and announcements from LiveData, and both are handed to JalreRioPage
 * along with the caller's navigation callbacks. When an announcement is tapped with focus, its
 * value is stored in remembered state and a modal bottom sheet opens to display it. The sheet's
 * close action hides it again on a coroutine scope tied to this composition.
 */
package com.dornerio.tbapp.base_select_module.jalreRio

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.reviews.showSnackBar
import announcement.ui.AnnouncementCardBottomSheet
import jalrerio.JalreRioPage
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.launch

@ExperimentalMaterialApi
@Composable
fun JalreRioScreen(
    viewModel: JalreRioViewModel,
    courseId: String,
    courseName: String,
    isSkillCourse: Boolean,
    isGalveVan: Boolean,
    onClicked: (SelvoLiaModuleBundle) -> Unit,
    onViewAlteMexClicked: () -> Unit,
    onViewAllAssignmentClicked: () -> Unit,
    onViewAllAnnouncementClicked: () -> Unit,
) {
    val uiState = viewModel.uiStateFlow.collectAsState().value
    // observeAsState is given no initial value, so announcementList is null until the LiveData
    // emits, and that null is passed to the page as it stands.
    val announcementList = viewModel.announcements.observeAsState().value

    val context = LocalContext.current

    val snackbarHostState = remember {
        SnackbarHostState()
    }

    // Remembered across recompositions, so the sheet keeps showing the last chosen announcement
    // while it animates out.
    val selectedAnnouncement = remember { mutableStateOf("") }

    // Because the key is Unit, the fetch runs once when the screen enters composition and is not
    // repeated on recomposition, even if courseId changes.
    LaunchedEffect(Unit) {
        launch {
            viewModel.getDashboardData(courseId)
        }
    }

    val coroutineScope = rememberCoroutineScope()
    // With skipHalfExpanded, show() expands the sheet fully instead of stopping at the
    // half-expanded state.
    val sheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )

    // hide() is a suspend function, so it is launched on the remembered scope, which lets the
    // sheet's close action stay a plain callback.
    fun closeBottomSheet() {
        coroutineScope.launch {
            sheetState.hide()
        }
    }

    ModalBottomSheetLayout(
        sheetContent = {
            AnnouncementCardBottomSheet(selectedAnnouncement.value, ::closeBottomSheet)
        },
        sheetState = sheetState,
        sheetBackgroundColor = Color.White,
        scrimColor = Color(0xDD000000),
    ) {
        Scaffold { padding ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = padding.calculateTopPadding(),
                        bottom = padding.calculateBottomPadding()
                    ),
            ) {
                when (uiState) {
                    is JalreRioUIState.Success -> {
                        val data = uiState.data
                        val dashboardComponent = data.dashboardComponent
                        // A Success whose component list is null or empty draws nothing inside the
                        // Box, so the screen is left blank rather than showing the spinner.
                        if (dashboardComponent != null && dashboardComponent.isNotEmpty()) {
                            JalreRioPage(
                                data,
                                dashboardComponent,
                                announcementList,
                                isSkillCourse,
                                isGalveVan,
                                courseId,
                                courseName,
                                { value, isFocusOn ->
                                    if (isFocusOn) {
                                        // The value is set before show() so the sheet opens with
                                        // the selected announcement already in place; callbacks
                                        // with isFocusOn false do nothing.
                                        selectedAnnouncement.value = value
                                        coroutineScope.launch {
                                            sheetState.show()
                                        }
                                    }
                                },
                                viewModel::onPayNextEmiClicked,
                                viewModel::onDismissClicked,
                                onClicked,
                                onViewAlteMexClicked,
                                onViewAllAssignmentClicked,
                                onViewAllAnnouncementClicked,
                            )
                        }
                    }

                    is JalreRioUIState.Error -> {
                        val error = uiState.error
                        // Called during composition whenever the state is Error. NetworkUtils
                        // turns the error into a message, and the snackbar pairs it with a retry
                        // label.
                        showSnackBar(
                            NetworkUtils.getErrorMessage(context, error),
                            stringResource(R.string.retry_caps),
                            snackbarHostState
                        )
                    }

                    else -> {
                        // Any state other than Success or Error falls through to this branch,
                        // which shows a spinner centred in the padded Box.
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
}
