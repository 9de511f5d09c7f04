/*
 * Loads bucket data for a test and module, then shows a loading spinner, an error snackbar, or a
 * scrollable list of bucket cards with a bottom bar, all inside a section-selection bottom sheet.
 * GarleLinScreen reads the view model's uiState and owns both the sheet state and the picked
 * bucket id. Tapping a card stores the id and opens the sheet. The sheet's add callback asks the
 * view model to refresh that bucket's sections, then resets the id and hides the sheet, while
 * optional-bucket toggles go straight to setSectionSelected.
 */
package app.garlelin.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui.components.isDarkMode
import app.reviews.showSnackBar
import app.reviews.showShortSnackBar
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.test.testInstructions.garleLin.domain.usecases.models.MyBucket
import theme.BaseColors
import ui.garlelin.GarleLinViewModel
import kotlinx.coroutines.launch

@Composable
fun GarleLinScreen(
    viewModel: GarleLinViewModel,
    testId: String,
    moduleId: Int,
    scaffoldState: ScaffoldState,
    snackbarWithRetryHostState: SnackbarHostState,
    onSaveAndProceedClick: () -> Unit,
) {
    val context = LocalContext.current
    rememberLazyListState()
    // Keyed on Unit, so the fetch runs once when the screen enters composition and not on each
    // recomposition; a new testId or moduleId does not refetch while the screen stays composed.
    LaunchedEffect(Unit) {
        viewModel.getGarleLinData(testId, moduleId)
    }
    // Reading the value here makes every new uiState recompose this function, and collection
    // pauses while the lifecycle is below started.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle().value
    val error = uiState.error
    val postError = uiState.postError
    val modalBottomSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // Survives recomposition; null means no bucket is picked, and this value is what the sheet
    // receives as its bucket id.
    val bucketId: MutableState<String?> = remember { mutableStateOf(null) }
    // Needed because show and hide are suspend functions and cannot run directly inside click
    // callbacks.
    val coroutineScope = rememberCoroutineScope()

    BoxWithConstraints(content = {
        SectionSelectionBottomSheet(
            bucketId.value,
            modalBottomSheetState,
            viewModel,
            scaffoldState,
            onAddClick = { id ->
                viewModel.refreshBucketSections(id)
                coroutineScope.launch {
                    // Clears the bucket picked from the list, so picking it again re-selects it,
                    // and closes the sheet once its sections are saved into the bucket.
                    bucketId.value = null
                    modalBottomSheetState.hide()
                }
            },
            content = {
                if(uiState.isLoading){
                    ScreenLoading()
                }else if(error != null) {
                    // Goes to the retry host state, unlike the post error below, which uses the
                    // scaffold's own snackbar host.
                    showSnackBar(
                        NetworkUtils.getErrorMessage(context, error),
                        "Retry",
                        snackbarWithRetryHostState
                    )
                }
                else {
                    // A post error does not hide the content; the list still renders beneath a
                    // short snackbar with an empty action label.
                    if (postError != null) {
                        showShortSnackBar(
                            NetworkUtils.getErrorMessage(context, postError),
                            "",
                            scaffoldState.snackbarHostState
                        )
                    }
                    // Null buckets are dropped before rendering, so ScreenContent never sees a
                    // null element.
                    ScreenContent(
                        bucketSections = uiState.buckets.filterNotNull(),
                        onSaveAndProceedClick = onSaveAndProceedClick,
                        onClickBucket = {
                            bucketId.value = it
                            coroutineScope.launch {
                                // Picking a bucket from the list opens the sheet; the chosen id is
                                // kept in bucketId and passed to the bottom sheet on the next
                                // recomposition.
                                modalBottomSheetState.show()
                            }
                        },
                        onOptionalBucketClick = { bucketId, isSelected ->
                            viewModel.setSectionSelected(bucketId, isSelected)
                        }
                    )
                }
            })
    })
}

@Composable
fun ScreenContent(
    bucketSections: List<Any>?,
    onSaveAndProceedClick: () -> Unit,
    onClickBucket: (String) -> Unit,
    onOptionalBucketClick: (String, isOptional: Boolean) -> Unit
) {
    rememberCoroutineScope()
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                if (isDarkMode()) {
                    BaseColors.pageBackgroundDark()
                } else {
                    BaseColors.pageBackground()
                }
            )
    ) {
        // The 140dp bottom padding lets the last cards scroll clear of the bottom bar drawn over
        // the list.
        LazyColumn(
            contentPadding = PaddingValues(bottom = 140.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item(content = ComposableSingletonsScreen.titleContent)
            item(content = ComposableSingletonsScreen.patternContent)
            // Only MyBucket elements get a card and any other element is skipped, while the bottom
            // bar still receives the whole list.
            bucketSections?.forEach { bucket ->
                if (bucket is MyBucket) {
                    item {
                        SubjectSelectionCard(bucket, onClickBucket, onOptionalBucketClick)
                    }
                }
            }
        }
        // Drawn after the LazyColumn in the same Box, so it sits on top of the list at the bottom
        // edge.
        Box(modifier = Modifier.align(Alignment.BottomCenter)) {
            GarleLinBottomBar(bucketSections, onSaveAndProceedClick = onSaveAndProceedClick)
        }
    }
}

@Composable
fun ScreenLoading() {
    // Fills the screen with the dark or light page background chosen by isDarkMode, with the
    // spinner centered.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                if (isDarkMode()) {
                    BaseColors.pageBackgroundDark()
                } else {
                    BaseColors.pageBackground()
                }
            )
    ) {
        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
    }
}
