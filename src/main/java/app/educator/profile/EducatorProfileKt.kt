/*
 * Builds an educator's profile screen, whose top bar changes colour as the list scrolls and whose
 * share button sends analytics and then opens a share sheet. EducatorProfile asks the view model
 * to load the educator once, then draws the list from its collected UI state. A nested-scroll
 * observer and the bar share two remembered colour states: the observer writes them and the bar
 * and share icon read them. Sharing runs two analytics calls, then builds the share text and image
 * and passes them to ShareIntentLauncher.
 */
package app.educator.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.analytics.ScreenClickAttributes
import app.analytics.events.ScreenClickEvent
import app.analytics.events.SubjectChangedEvent
import app.animation.RequestCallbackViewModel
import app.educator.individual.IndividualEducatorViewModel
import app.educator.state.IndividualEducatorPageUiState
import app.extensions.withHttpScheme
import app.ui.components.ShareIntentLauncher
import app.theme.appBarIconColor
import app.theme.appBarIconColorLight
import app.theme.appBarScrolledBackground
import app.ui.components.TbAppTopAppBar
import com.dornerio.tbapp.analytics.AnalyticsTracker

@OptIn(ExperimentalFoundationApi::class)
@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun EducatorProfile(
    viewModel: IndividualEducatorViewModel,
    parentId: String?,
    parentType: String?,
    from: String,
    requestCallbackViewModel: RequestCallbackViewModel,
    onClickWatchIntro: (String) -> Unit,
    onBuyNowClick: (String, String) -> Unit,
    onPayInEmiClicked: (String, String, String) -> Unit
) {
    // The hosting context must be an Activity, or this cast throws; the activity serves both the
    // back button, which finishes it, and the share launcher.
    val activity = LocalContext.current as Activity
    val scaffoldState = rememberScaffoldState()

    // Keyed on Unit, so loading runs once when the screen enters composition and is not repeated
    // if parentId or parentType change later; with either one null nothing is requested.
    LaunchedEffect(key1 = Unit) {
        if (parentId != null && parentType != null) {
            viewModel.getIndividualEducator(parentId, parentType)
        }
    }
    val isDarkTheme = !MaterialTheme.colors.isLight
    // Unspecified leaves the bar without a set background until the list is scrolled past the
    // threshold below.
    var topBarColor by remember { mutableStateOf(Color.Unspecified) }
    var titleColor by remember {
        mutableStateOf(if (isDarkTheme) appBarIconColor else appBarIconColorLight)
    }
    val listState = rememberLazyListState()
    // Remembered without keys, so the observer keeps the isDarkTheme value from the first
    // composition even if the theme changes afterwards.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            /**
             * Runs before each scroll delta is applied, so it judges the position before that
             * delta: index 0 at offset 100 px keeps the initial colours, index 0 at 200 px or any
             * offset on index 1 switches to the scrolled background with appBarIconColor.
             */
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // The top bar keeps its initial colours while the start of the list is in view
                if (listState.firstVisibleItemScrollOffset < 150 && listState.firstVisibleItemIndex == 0) {
                    topBarColor = Color.Unspecified
                    titleColor = if (isDarkTheme) appBarIconColor else appBarIconColorLight
                } else {
                    topBarColor = appBarScrolledBackground
                    titleColor = appBarIconColor
                }
                // Consumes nothing, so the list still receives the full scroll; this connection
                // only watches positions.
                return Offset.Zero
            }
        }
    }
    Scaffold(
        modifier = Modifier.nestedScroll(nestedScrollConnection),
        scaffoldState = scaffoldState,
        snackbarHost = { scaffoldState.snackbarHostState }
    ) {
        // Collection is lifecycle-aware, so state updates stop while the screen is below the
        // started state.
        val uiState = viewModel.uiStateFlow.collectAsStateWithLifecycle().value
        Box {
            // showLoading is nullable; null counts as not loading.
            if (uiState.showLoading == true) LoadingUI()
            if (parentId != null && parentType != null) {
                // Providing null turns off the overscroll effect for the list.
                CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
                    // The trailing lambda loads further courses for one educator, passing its id,
                    // the list index and this screen's parentType to the view model.
                    RenderList(
                        viewModel,
                        uiState,
                        uiState.educatorCourses,
                        parentId,
                        parentType,
                        listState,
                        from,
                        requestCallbackViewModel,
                        onClickWatchIntro,
                        onBuyNowClick,
                        onPayInEmiClicked
                    ) { educatorId, index ->
                        viewModel.viewMoreCourses(educatorId, parentType, index)
                    }
                }
            }
            // Declared last in the Box, so the bar draws over the list, which scrolls beneath it.
            TbAppTopAppBar(
                title = "",
                modifier = Modifier.align(Alignment.TopCenter),
                containerColor = topBarColor,
                elevation = 0.dp,
                titleColor = titleColor,
                actions = {
                    IconButton(onClick = {
                        shareEducatorProfile(
                            parentType ?: "",
                            uiState,
                            activity,
                            "ExternalShareClicked",
                            "share",
                            parentId
                        )
                    }) {
                        Icon(
                            imageVector = Icons.Default.Share,
                            contentDescription = null,
                            modifier = Modifier.padding(16.dp),
                            tint = titleColor
                        )
                    }
                },
                onBackClick = { activity.finish() }
            )
        }
    }

}

private fun shareEducatorProfile(
    parentType: String,
    state: IndividualEducatorPageUiState,
    context: Context,
    openedFrom: String,
    educatorName: String,
    parentId: String?
) {
    // Both analytics events are sent before the share sheet opens, in this order.
    trackShareEvent(parentType, state, context, openedFrom, educatorName)
    trackExploreEvent(state, context, openedFrom, educatorName)
    // Missing values are interpolated as the text "null": with no facultyBio the name reads
    // "null", and a null parentId ends the deep link path with "null".
    val shareUrl =
        "Learn from the Best Super Teachers like ${state.facultyBio?.name} on Super Coaching by LearnHub. " +
            "Click the link :- https://link.learnhub.example/cGEYVDHEdpb?\$deeplink_path=learnhub://app/faculty/${
                parentType
            }/" +
            "${parentId}"
    // The image address is normalised by withHttpScheme, with an empty string when there is no bio
    // or image.
    val imageUrl = state.facultyBio?.imageUrl?.withHttpScheme() ?: ""
    ShareIntentLauncher(context, imageUrl, shareUrl)
}

private fun trackShareEvent(
    parentType: String,
    state: IndividualEducatorPageUiState,
    context: Context,
    openedFrom: String,
    educatorName: String
) {
    val facultyBioName = state.facultyBio?.name
    val goalName = state.goalMeta?.goalName
    // The same name string is built in trackExploreEvent, but only this event records parentType
    // as itemId and wraps it in SubjectChangedEvent.
    AnalyticsTracker.track(
        SubjectChangedEvent(
            ScreenClickAttributes().apply {
                bundle = openedFrom
                itemId = parentType
                // This has the shape "ZalteTiaEducator~<name>~<goal>". For example, name "A"
                // and goal "B" give "ZalteTiaEducator~A~B".
                eventName = "ZalteTiaEducator~${facultyBioName}~${goalName}"
                // The single caller passes the literal "share" here and "ExternalShareClicked" as
                // openedFrom, so both events carry those values.
                eventTag = educatorName
            }, "specific_superteacher_explore_activity"
        ),
        context
    )
}

private fun trackExploreEvent(
    state: IndividualEducatorPageUiState,
    context: Context,
    openedFrom: String,
    educatorName: String
) {
    val facultyBioName = state.facultyBio?.name
    val goalName = state.goalMeta?.goalName
    // Sent as a ScreenClickEvent with no itemId; without a bio or goal, eventName becomes
    // "ZalteTiaEducator~null~null".
    AnalyticsTracker.track(
        ScreenClickEvent(
            attributes = ScreenClickAttributes().apply {
                bundle = openedFrom
                eventName = "ZalteTiaEducator~${facultyBioName}~${goalName}"
                eventTag = educatorName
            },
            eName = "specific_superteacher_explore_activity"
        ),
        context
    )
}
