/*
 * Shows the course list for one goal inside a bottom-sheet scaffold, with a top bar and a "talk to
 * expert" button for users who are not enrolled. Courses are requested from
 * GoalAllCoursesViewModel once per goal, and again whenever the course language from the shared
 * view model changes. The view model's allCoursesUiState flow picks what the body shows. The
 * content collapses the floating button through a callback that writes state held here. The bottom
 * sheet has zero peek height, so it stays hidden unless scaffoldState expands it.
 */
package app.obredex.allcourses

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetScaffold
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.landing.SyriLinSharedViewModel
import app.ui.components.ExtendableFAB
import app.ui.viewall.ViewAllPagesLoadingUI as viewAllPagesLoadingUI
import app.reviews.DarkTopAppBar
import theme.titleTextStyle
import courses.ui.GoalAllCoursesViewModel
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.ComponentClickedData
import com.dornerio.tbapp.resource_module.R

@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun GoalAllCoursesScreen(
    viewModel: GoalAllCoursesViewModel,
    sharedViewModel: SyriLinSharedViewModel,
    goalId: String,
    goalTitle: String,
    parentFragmentManager: FragmentManager,
    lightImage: String,
    darkImage: String,
    selectedFilterKey: String,
    from: String,
    isDalteViaFlag: Boolean,
    isNotEnrolled: Boolean = false,
    onFABClick: () -> Unit,
    onGarriRexButtonClick: (ComponentClickedData) -> Unit,
    courseName: String = "",
    productName: String = "",
) {
    // The cast throws ClassCastException if the composition's context is not an Activity; the back
    // button needs the Activity to call finish().
    val context = LocalContext.current as Activity

    // observeAsState is called with no initial value, so this stays null until the LiveData holds
    // a pair.
    val selectedLanguage = sharedViewModel.getCourseLanguageLiveData()
        .observeAsState().value

    // Only the first element of the pair, the language, is used. The effect is keyed on the whole
    // pair, so any new pair re-requests courses, adding the "Live Class" filter only for users who
    // are not enrolled.
    selectedLanguage?.let { (courseLanguage, firstKey) ->
        LaunchedEffect(selectedLanguage) {
            viewModel.getAllCourses(
                goalId,
                courseLanguage.id,
                selectedFilterKey,
                courseName,
                if (isNotEnrolled) "Live Class" else null,
            )
        }
    }

    // Holds the MutableState itself and is read through .value. remember has no key, so a later
    // goalTitle from the caller does not replace the stored title.
    var goalName = remember { mutableStateOf(goalTitle) }
    // The button starts expanded, and the content turns it off or on through onFabExpandedChange.
    var isFabExpanded by remember { mutableStateOf(true) }

    // Runs on first composition and whenever goalId changes. If the language pair is already
    // present at that point, both effects start, so getAllCourses is called twice, and only the
    // other call passes the live-class filter.
    LaunchedEffect(goalId) {
        // Without a title from the caller, the title is fetched for the goal
        if (goalTitle.isEmpty()) {
            // A null title falls back to an empty string, which then shows in the app bar
            // and is stored on the view model.
            goalName.value = viewModel.fetchGoalTitle(goalId) ?: ""
            viewModel.goalTitle = goalName.value
        }
        viewModel.setLiveClass(isNotEnrolled)
        // Before the language LiveData has a value, the language id sent here is an empty string.
        viewModel.getAllCourses(
            goalId,
            selectedLanguage?.first?.id ?: "",
            selectedFilterKey,
            courseName,
        )
        viewModel.loadBuyNowStripData(goalId)
    }

    val scaffoldState = rememberBottomSheetScaffoldState()
    val coroutineScope = rememberCoroutineScope()

    // The sheet has no peek height and no trigger in this screen, so it opens only if
    // scaffoldState is expanded from elsewhere.
    BottomSheetScaffold(
        sheetContent = { BottomSheetContent() },
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(rememberNestedScrollInteropConnection()),
        scaffoldState = scaffoldState,
        topBar = {
            if (!isDalteViaFlag) {
                // A blank productName gives a heading built from the goal, for example "Physics
                // Live Courses" when goalName is "Physics" and the user is not enrolled. A
                // non-blank productName replaces the whole heading.
                DarkTopAppBar(
                    headingText = if (productName.isBlank()) {
                        "${goalName.value} ${if (isNotEnrolled) "Live" else ""} Courses"
                    } else {
                        productName
                    },
                    onBackClick = {
                        context.finish()
                    }
                )
            } else Spacer(modifier = Modifier.width(0.dp))
        },
        floatingActionButton = {
            if (isNotEnrolled) {
                // Shown only when isNotEnrolled is true, and it shrinks or grows as isFabExpanded
                // changes.
                ExtendableFAB(
                    modifier = Modifier.offset(y = (-80).dp),
                    buttonText = stringResource(R.string.talk_to_expert),
                    iconPainter = painterResource(R.drawable.ic_headphone),
                    expanded = isFabExpanded,
                    onClick = onFABClick
                )
            } else Spacer(modifier = Modifier.height(0.dp))
        },
        sheetGesturesEnabled = true,
        sheetShape = RoundedCornerShape(
            topStart = 20.dp,
            topEnd = 20.dp,
            bottomEnd = 0.dp,
            bottomStart = 0.dp
        ),
        sheetElevation = 8.dp,
        sheetPeekHeight = 0.dp,
    ) {
        // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED.
        // Error, and Data whose tags list is null or empty, both render a zero-size spacer.
        when (val uiState = viewModel.allCoursesUiState.collectAsStateWithLifecycle().value) {
            is AllCoursesUiState.Data -> {
                if (!uiState.allCoursesPageModel.tagsList.isNullOrEmpty()) {
                    // Images passed by the caller win over the ones from the response
                    val (goalLightImage, goalDarkImage) =
                        if (lightImage.isNotBlank() && darkImage.isNotEmpty()) {
                            lightImage to darkImage
                        } else {
                            uiState.allCoursesPageModel.imgUrlLight to uiState.allCoursesPageModel.imgUrlDark
                        }
                    // Passing goalName.value lets a fetched title reach the content once the
                    // effect sets it.
                    GoalAllCoursesContent(
                        alnoLia = sharedViewModel.getAlnoLia(),
                        data = uiState.allCoursesPageModel,
                        goalTitle = goalName.value,
                        selectedLanguage = selectedLanguage?.first,
                        isGoalPurchased = sharedViewModel.isGoalPurchased(),
                        viewModel = viewModel,
                        goalId = goalId,
                        parentFragmentManager = parentFragmentManager,
                        lightImage = goalLightImage,
                        darkImage = goalDarkImage,
                        selectedFilterKey = selectedFilterKey,
                        isDalteViaFlag = isDalteViaFlag,
                        onFabExpandedChange = { isFabExpanded = it },
                        onGarriRexButtonClick = onGarriRexButtonClick,
                        courseName = courseName,
                        productName = productName,
                    )
                } else Spacer(modifier = Modifier.size(0.dp))
            }
            is AllCoursesUiState.Error -> Spacer(modifier = Modifier.size(0.dp))
            is AllCoursesUiState.Loading -> viewAllPagesLoadingUI()
            else -> {}
        }
    }
}

/**
 * Bottom Sheet Content
 */
@Composable
fun BottomSheetContent() {
    // Fixed header with a close icon and divider, followed by empty space.
    Column(modifier = Modifier) {
        Row(modifier = Modifier.padding(16.dp)) {
            Text(text = "Subjects", style = titleTextStyle)
            // No click handler is attached, so the icon does not close the sheet.
            Image(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = "",
                modifier = Modifier
                    .background(Color.White)
                    .size(18.dp, 18.dp)
                    .padding(5.dp)
            )
        }
        Divider(modifier = Modifier.padding(top = 16.dp))
        // This spacer sets the sheet's height below the divider at 500dp.
        Spacer(modifier = Modifier.height(500.dp))
    }
}
