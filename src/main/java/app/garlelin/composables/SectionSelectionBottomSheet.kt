/*
 * Wraps a screen in a modal bottom sheet that lists the sections of one bucket as checkbox cards
 * and limits how many can be picked. When bucketId changes, the code asks the GarleLinViewModel to
 * load that bucket. It then collects the view model's bucketSections state and redraws from each
 * new value. Each checkbox click goes through one shared callback. That callback either shows a
 * snackbar once the limit is reached or passes the change to the view model. The caller owns
 * sheetState, so opening and closing the sheet happens outside, and the bottom card hands the
 * bucket id back through onAddClick.
 */
package app.garlelin.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ScaffoldState
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.R
import theme.AppTypography
import com.dornerio.tbapp.models.tests.garleLin.Buckets.BucketSection
import ui.garlelin.GarleLinViewModel
import theme.BaseColors
import app.ui.components.isDarkMode
import kotlinx.coroutines.launch

/**
 * Composable function that displays a bottom sheet for selecting sections within a bucket.
 *
 * @param bucketId The ID of the bucket for which sections are being selected.
 * @param sheetState The modal bottom sheet state.
 * @param viewModel The ViewModel for managing pre-instruction data.
 * @param scaffoldState The state of the scaffold layout.
 * @param onAddClick Callback function to handle the "Add" button click.
 * @param content The composable content of the screen.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SectionSelectionBottomSheet(
    bucketId: String?,
    sheetState: ModalBottomSheetState,
    viewModel: GarleLinViewModel,
    scaffoldState: ScaffoldState,
    onAddClick: (String) -> Unit,
    content: @Composable () -> Unit
) {
    val context = LocalContext.current

    // Fetch list of sections
    LaunchedEffect(bucketId) {
        // The effect reruns only when bucketId changes. A null id skips the request, so whatever
        // bucket state the view model already holds stays on screen.
        bucketId?.let { viewModel.selectBucket(it) }
    }
    // The scope is tied to this composition and is cancelled when it leaves. The snackbar needs a
    // coroutine because showSnackbar suspends, and a click handler cannot suspend.
    val scope = rememberCoroutineScope()
    // Collection pauses while the lifecycle is below STARTED. Reading .value here makes each
    // emission trigger a recomposition. The value can be null before the view model emits, which
    // is why later reads use safe calls.
    val bucketUiState = viewModel.bucketSections.collectAsStateWithLifecycle().value

    // List of sections
    val sections = bucketUiState?.sections

    // Background color for the bottom sheet
    val sheetBackgroundColor = if (isDarkMode()) {
        BaseColors.sheetBackgroundDark()
    } else {
        BaseColors.surfaceLight()
    }

    // Color for the overlay
    val overlayColor = Color(0xCC000000)

    // Callback when a section is selected or deselected
    val onSectionSelected: (BucketSection, String, Boolean) -> Unit = { selectedSection, bucketId, isSelected ->
        // Check for max section count
        if (isSelected && bucketUiState != null && bucketUiState.selectedCount >= bucketUiState.maxSections) {
            // Show max section count message
            scope.launch {
                // The limit applies only when a box is being checked; unchecking always reaches
                // the view model. For example, with maxSections 3 and selectedCount 3, a fourth
                // check shows this message and changes nothing, while at selectedCount 2 it goes
                // through. A null state also goes straight to the view model. showSnackbar
                // suspends until the snackbar is dismissed or times out.
                scaffoldState.snackbarHostState.showSnackbar(
                    message = "You can choose maximum of only ${bucketUiState.maxSections} subjects in this section!",
                    duration = SnackbarDuration.Short,
                    actionLabel = "Dismiss"
                )
            }
        } else {
            // Update the selected section in the ViewModel
            viewModel.updateSelectedSection(selectedSectionData = selectedSection, bucketId = bucketId)
        }
    }

    // The sheet is drawn over the content passed in by the caller. The scrim is black at 0xCC
    // alpha, so roughly 80% opaque.
    ModalBottomSheetLayout(
        sheetContent = {
            // Display the content of the bottom sheet
            if (bucketUiState?.message.isNullOrEmpty()) {
                // A null state or an empty message gives the sheet only a blank Text, so no
                // header, list or add button is shown. The message therefore decides whether any
                // bucket data is displayed.
                Text(text = "")
            } else {
                // sheetContent runs in a ColumnScope, which is what makes
                // align(CenterHorizontally) available on this header card.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .align(Alignment.CenterHorizontally),
                    backgroundColor = if (isDarkMode()) {
                        BaseColors.surfaceDark()
                    } else {
                        BaseColors.surfaceLight()
                    },
                    elevation = 10.dp
                ) {
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Drag handle
                        Box(
                            modifier = Modifier
                                .padding(top = 12.dp)
                                .size(width = 48.dp, height = 4.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(BaseColors.dragHandle())
                        )

                        // Header text
                        Text(
                            text = "Select Subjects in ${bucketUiState?.bucketName}",
                            color = if (isDarkMode()) BaseColors.titleTextDark() else BaseColors.titleTextLight(), // Adjust color based on theme
                            style = AppTypography.bodySmall,
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(top = 24.dp),
                            textAlign = TextAlign.Center
                        )

                        // The "clockImg" key must match the id given to appendInlineContent below,
                        // or the placeholder stays empty. The placeholder is sized in sp, so the
                        // icon scales with the user's font size.
                        val inlineContent = mapOf(
                            "clockImg" to InlineTextContent(
                                Placeholder(
                                    width = 12.sp,
                                    height = 12.sp,
                                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                                )
                            ) {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_clock),
                                    contentDescription = null
                                )
                            }
                        )
                        // With maxSections 3 and minutesPerSection 20, this builds "Choose max 3
                        // subjects  [clock] 20 min per subject". With a null state, the
                        // interpolations print "null".
                        val annotatedString = buildAnnotatedString {
                            append("Choose max ${bucketUiState?.maxSections} subjects  ")
                            appendInlineContent(id = "clockImg")
                            append(
                                " ${bucketUiState?.minutesPerSection} min per subject"
                            )
                        }

                        // Additional information text
                        Text(
                            text = annotatedString,
                            inlineContent = inlineContent,
                            style = AppTypography.titleLarge,
                            color = if (isDarkMode()) Color(0xFFC6CCDA) else BaseColors.subtitleTextLight(),
                            modifier = Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(bottom = 16.dp),
                            textAlign = TextAlign.Center
                        )
                    }
                }
                // The Box stacks the add card on top of the list, aligned to the bottom. The
                // list's 64dp bottom padding lets its last rows scroll up from under that card.
                Box {
                    LazyColumn(
                        contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 64.dp)
                    ) {
                        // List of section cards
                        sections?.forEach { section ->
                            section?.let {
                                // Null entries in sections are skipped, and each non-null one
                                // becomes its own lazy item. No keys are given, so items are
                                // identified by position.
                                item {
                                    // With a null bucketId the item renders nothing. Every card
                                    // gets onSectionSelected, so the maximum check runs on each
                                    // click from any card.
                                    bucketId?.let { buckId ->
                                        SectionCheckBoxCard(
                                            sectionsData = section,
                                            bucketId = buckId,
                                            onCheckBoxClicked = onSectionSelected
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // This is the clickable Card overload from ExperimentalMaterialApi. With a
                    // null bucketId a tap does nothing; otherwise the bucket id goes back to the
                    // caller.
                    Card(
                        onClick = { bucketId?.let { onAddClick(it) } },
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth(),
                        shape = RoundedCornerShape(0.dp),
                        backgroundColor = if (isDarkMode()) {
                            BaseColors.surfaceDark()
                        } else {
                            BaseColors.surfaceLight()
                        }
                    ) {
                        Column {
                            // Color.Unspecified keeps the drawable's own colours instead of
                            // tinting the plus icon with the content colour.
                            Icon(
                                painter = painterResource(id = R.drawable.ic_plus),
                                contentDescription = null,
                                tint = Color.Unspecified,
                                modifier = Modifier
                                    .align(Alignment.CenterHorizontally)
                            )
                            Spacer(modifier = Modifier.height(12.dp))
                            Text(
                                text = "Subjects",
                                color = if (isDarkMode()) BaseColors.titleTextDark() else BaseColors.titleTextLight(), // Adjust color based on theme
                                style = AppTypography.bodySmall,
                                textAlign = TextAlign.Center
                            )
                        }
                    }
                }
            }
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(
            topStart = 8.dp,
            topEnd = 8.dp
        ),
        sheetBackgroundColor = sheetBackgroundColor,
        scrimColor = overlayColor,
        content = content
    )
}
