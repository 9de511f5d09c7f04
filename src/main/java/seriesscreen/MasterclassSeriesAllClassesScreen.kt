/*
 * Compose screen that loads a series and its lessons from the view model and pages in more lessons
 * as the list reaches either end. Its state comes from two sources: the UI state flow (lessons,
 * paging flags, scroll target) and the lessons LiveData for progress. The list edges are derived
 * from one LazyListState. A LaunchedEffect keyed on those edges issues the page requests, and
 * loadingPage tells the content where loading is shown. The jump button and the content share that
 * list state and one coroutine scope.
 */
package seriesscreen

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExtendedFloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.compose.loading.SeriesScreenContent
import app.masterclass.landing2.MasterclassSeriesAllClassesViewModel
import app.masterclass.model.ProgressState
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.resource_module.R
import kotlinx.coroutines.launch

/**
 * The all-classes page of a masterclass series: a top bar with the series' title, back and share,
 * and the series' classes (SeriesScreenContent), oldest first, scrolled to the first live or coming
 * class. Scrolling to the top loads older classes ("past"), to the bottom newer ones ("upcoming");
 * "Jump to today" scrolls back to the first live or coming class. With no classes yet, the empty
 * page's button opens the goal's daily timeline (onNavigateToGoalClicked).
 */
@Composable
fun MasterclassSeriesAllClassesScreen(
    seriesID: String,
    categoryId: String,
    categoryName: String,
    viewModel: MasterclassSeriesAllClassesViewModel,
    onBackPressed: () -> Unit,
    onShareClicked: () -> Unit,
    onItemClicked: (MasterclassUILessonItem) -> Unit,
    onNavigateToGoalClicked: () -> Unit,
) {
    val context = LocalContext.current
    val state by viewModel.getUiState().collectAsState()
    // Until the LiveData emits, progress reads ProgressState.NA. The later ?: at the content call
    // also covers a null emission.
    val progress by viewModel.getLessonsState().observeAsState(ProgressState.NA)
    val listState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Which page is loading ("all", "past" or "upcoming"): the list shows its spinner at that end.
    val loadingPage = remember { mutableStateOf("all") }

    // Keyed on seriesID, so both loads run on first composition and again only when a different
    // series is passed; plain recomposition does not refetch.
    LaunchedEffect(seriesID) {
        viewModel.getMasterclassSeriesDetailsByID(seriesID)
        viewModel.getLessonsBySeriesID(seriesID, "all")
    }

    // derivedStateOf limits recomposition to changes of the boolean rather than every scroll
    // offset. The item-count check keeps an empty list, whose first index is also 0, from counting
    // as the top.
    val atTop by remember { derivedStateOf { listState.firstVisibleItemIndex == 0 && listState.layoutInfo.totalItemsCount > 0 } }
    val atBottom by remember {
        derivedStateOf {
            // With nothing laid out lastVisible is -1, so atBottom stays false. Example: with 20
            // items and index 19 visible, 19 >= 19 gives true.
            val lastVisible = listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            listState.layoutInfo.totalItemsCount > 0 && lastVisible >= listState.layoutInfo.totalItemsCount - 1
        }
    }
    // Restarts when an edge flag or the lesson list changes. If the user is still at an edge after
    // a page arrives, the next page is requested as long as its paging flag allows it.
    LaunchedEffect(atTop, atBottom, state.lessons) {
        // Paging needs a first page; with no lessons yet, neither request is made.
        if (state.lessons.isNullOrEmpty()) return@LaunchedEffect
        // The top wins when a short list touches both ends at once. Upcoming lessons are requested
        // only after no more past ones remain or the top has been left.
        if (atTop && state.hasMorePast) {
            // Set before the request, so the content shows loading at the top while it is pending.
            loadingPage.value = "past"
            viewModel.getLessonsBySeriesID(seriesID, "past")
        } else if (atBottom && state.hasMoreUpcoming) {
            loadingPage.value = "upcoming"
            viewModel.getLessonsBySeriesID(seriesID, "upcoming")
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = state.seriesDetails?.title ?: "",
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                },
                navigationIcon = {
                    IconButton(onClick = onBackPressed) {
                        Icon(painter = painterResource(R.drawable.ic_chevron_left_16dp), contentDescription = null)
                    }
                },
                actions = {
                    IconButton(onClick = onShareClicked) {
                        Icon(painter = painterResource(R.drawable.ic_share_svg), contentDescription = null)
                    }
                },
                backgroundColor = MaterialTheme.colors.surface
            )
        },
        floatingActionButton = {
            val todayIndex = state.scrollPosition
            val todayVisible = listState.layoutInfo.visibleItemsInfo.any { it.index == todayIndex }
            if (!state.lessons.isNullOrEmpty() && !todayVisible) {
                ExtendedFloatingActionButton(
                    text = { Text(text = stringResource(R.string.jump_to_today)) },
                    icon = {
                        Icon(
                            painter = painterResource(R.drawable.ic_jump_to_today_16dp),
                            contentDescription = "Jump to today"
                        )
                    },
                    onClick = { scope.launch { listState.animateScrollToItem(todayIndex) } }
                )
            }
        }
    ) { padding ->
        SeriesScreenContent(
            state = state,
            context = context,
            onRetry = onNavigateToGoalClicked,
            dateFormatMode = 0,
            viewModel = viewModel,
            screenTitle = seriesID,
            scope = scope,
            seriesFlag = state.scrollPosition,
            lazyState = listState,
            lessonClick = onItemClicked,
            progress = progress ?: ProgressState.NA,
            shapeSource = loadingPage
        )(padding)
    }
}
