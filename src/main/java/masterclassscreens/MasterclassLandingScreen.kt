package masterclassscreens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntOffset
import app.masterclass.landing.CloseBottomSheetAction
import app.masterclass.landing.JoinUnjoinClickAction
import app.masterclass.landing.LandingScreenContent
import app.masterclass.landing.LandingSheetContent
import app.masterclass.landing.MasterclassLandingContent
import app.masterclass.landing2.MasterclassLandingSharedViewModel
import app.masterclass.landing2.MasterclassLandingViewModel
import com.dornerio.tbapp.masterclass.v2.models.MasterclassJoinUnjoinData
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection.MasterclassGroupingTag
import com.dornerio.tbapp.models.params.NorveRaDeeplinkParams
import kotlinx.coroutines.launch
import masterclass.series.bottomsheet.MasterclassSeriesUnjoinedConfirmBottomSheet
import java.util.Date

/**
 * The masterclass landing (daily timeline) page, made of the landing folder's own pieces
 * (app.masterclass.landing): LandingScreenContent's top bar (the day with the day switcher and the
 * calendar sheet, the selected group tag: a tap opens the tag sheet, onCancel; "For You", "My
 * series", the app banners: onDeeplink; back unless opened from the dashboard) and
 * MasterclassLandingContent's body (loading, offline, error, empty with the suggested classes,
 * the day's classes with the recommended group tags, onGroupTag, and "show more"). A class card
 * opens the class (onLessonClick); its action joins a series, asks before leaving a joined one
 * (the sheet below), or for a course class opens the course (onLessonJoin). With a goal (goalId),
 * the goal's classes are loaded here; without one the fragment loads them when the selected tag
 * arrives.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun renderMasterclassLandingScreen(
    viewModel: MasterclassLandingViewModel,
    sharedViewModel: MasterclassLandingSharedViewModel,
    isFromDashboard: Boolean,
    groupTagId: String,
    goalId: String,
    withMySeries: Boolean,
    selectedDate: Date,
    onBack: () -> Unit,
    onCancel: () -> Unit,
    onDeeplink: (NorveRaDeeplinkParams) -> Unit,
    onLessonClick: (MasterclassUILessonItem) -> Unit,
    onLessonJoin: (MasterclassUILessonItem) -> Unit,
    onGroupTag: (MasterclassGroupingTag) -> Unit,
) {
    val uiState by viewModel.uiState.collectAsState()
    val day by viewModel.selectedDate.collectAsState()
    val selectedTagState = viewModel.selectedGroupTagLiveData.observeAsState()
    val selectedTag = selectedTagState.value
    val bannerState = viewModel.appBannersLiveData.observeAsState()
    val enrolledCount = viewModel.enrolledCount.observeAsState()
    val forYouEnabled = viewModel.isForYouEnabled.collectAsState()
    val isCalendarOpen = remember { mutableStateOf(false) }
    val calendarTag = remember { derivedStateOf { selectedTagState.value ?: MasterclassGroupingTag() } }
    val forYouPosition = remember { mutableStateOf(IntOffset.Zero) }
    val switchPosition = remember { mutableStateOf(IntOffset.Zero) }
    val upcomingSeriesCount = remember { mutableStateOf<Int?>(null) }
    val listState = rememberLazyListState()
    val scrollState = rememberLazyListState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val joinResult = remember { mutableStateOf<MasterclassJoinUnjoinData?>(null) }

    LaunchedEffect(selectedDate, goalId) {
        viewModel.setSelectedDate(selectedDate)
        if (withMySeries) viewModel.setForYouEnabled(true)
        if (goalId.isNotEmpty()) viewModel.loadLessonsByDate(groupTagId, goalId, selectedDate)
    }

    // A joined series' class asks before leaving the series (the landing list opens this sheet).
    ModalBottomSheetLayout(
        sheetState = sheetState,
        sheetContent = {
            val closeSheet = { scope.launch { CloseBottomSheetAction(sheetState)() } }
            MasterclassSeriesUnjoinedConfirmBottomSheet(
                seriesTitle = joinResult.value?.seriesTitle.orEmpty(),
                onCrossClick = { closeSheet() },
                onKeepClick = { closeSheet() },
                onRemoveClick = JoinUnjoinClickAction(closeSheet, joinResult, context, viewModel)
            )
        }
    ) {
    Scaffold(
        topBar = {
            // The landing folder's own top bar: back (when opened for a tag), the day switcher and
            // calendar, the tag (opens the tag sheet), "For You", "My series" and the banners.
            LandingScreenContent(
                date = day,
                isEnrolled = forYouEnabled.value,
                count = enrolledCount.value,
                tag = if (isFromDashboard) null else selectedTag,
                groupingTagState = selectedTagState,
                bannerState = bannerState,
                countState = enrolledCount,
                lessons = uiState.lessons,
                enrolledState = forYouEnabled,
                previousLessons = uiState.suggestedLessons,
                previousEnrolledState = forYouEnabled,
                title = selectedTag?.title ?: sharedViewModel.getSelectedTag().value?.title.orEmpty(),
                isGalveVan = withMySeries,
                onBackClick = onBack,
                onSearchClick = onCancel,
                sizeState = switchPosition,
                positionState = forYouPosition,
                tabCountState = upcomingSeriesCount,
                viewModel = viewModel,
                onGroupingTagSelected = onGroupTag,
                onDeeplinkSelected = onDeeplink,
                joinState = isCalendarOpen,
            ).invoke()
        }
    ) { padding ->
        Box(modifier = Modifier.padding(padding).fillMaxSize()) {
            // The landing folder's own body: loading / offline / error / empty with suggestions /
            // the day's classes with the recommended goals under them.
            MasterclassLandingContent(
                state = uiState,
                context = context,
                lessons = uiState.lessons,
                goalTitle = if (goalId.isNotEmpty()) selectedTag?.title else null,
                suggestedLessons = uiState.suggestedLessons,
                selectedDate = day,
                recommendedGroupingTags = uiState.recommendedGroupingTags,
                viewModel = viewModel,
                selectedTag = selectedTagState,
                onExploreOtherGoals = onCancel,
                listState = listState,
                onLessonClick = onLessonClick,
                scope = scope,
                joinResult = joinResult,
                updateScope = sheetState,
                onGroupingTagClick = onGroupTag,
                scrollState = scrollState,
                onSuggestedLessonClick = onLessonJoin
            ).invoke(PaddingValues())
            // The calendar sheet over the list, opened from the top bar's day.
            AnimatedVisibility(visible = isCalendarOpen.value, enter = fadeIn(), exit = fadeOut()) {
                LandingSheetContent(
                    isVisible = isCalendarOpen,
                    date = day,
                    viewModel = viewModel,
                    selectedTag = calendarTag,
                    goalTitle = selectedTag?.title.orEmpty()
                )
            }
        }
    }
    }
}
