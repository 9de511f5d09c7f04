/*
 * Renders a dimmed full-width overlay holding a month-navigation calendar bottom sheet inside an
 * AnimatedVisibility scope. The shared isVisible flag ties the pieces together. Tapping the
 * overlay sets it to false, and the dismiss action is built from it. The date handler also
 * receives it, along with the view model, the selected tag and the goal title.
 */
package app.masterclass.landing

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.masterclass.landing2.MasterclassLandingViewModel
import app.ui.components.CalendarOnlyMonthNavigationBottomSheet
import theme.BaseColors
import com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection.MasterclassGroupingTag
import java.util.Date

@OptIn(ExperimentalAnimationApi::class)
@Composable
internal fun AnimatedVisibilityScope.LandingSheetContent(
    isVisible: MutableState<Boolean>,
    date: Date,
    viewModel: MasterclassLandingViewModel,
    selectedTag: State<MasterclassGroupingTag>,
    goalTitle: String
) {
    // The backdrop is 70% opaque and takes the full width. Its click lambda is remembered against
    // isVisible, so the same lambda survives recompositions until a different state object is
    // passed in.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 0.dp)
            .background(BaseColors.overlayColor().copy(alpha = 0.7f))
            .clickable(
                onClick = remember(isVisible) {
                    { isVisible.value = false }
                }
            ),
        contentAlignment = Alignment.BottomCenter
    ) {
        // The Box's BottomCenter alignment keeps the sheet at the bottom. slideInVertically { it }
        // starts the sheet one full own height below its resting place, and the exit moves it down
        // by that height. DismissFlagAction is remembered, but DateSelectedHandler is built anew
        // on every recomposition.
        CalendarOnlyMonthNavigationBottomSheet(
            currSelectedDate = date,
            // The sheet slides in and out on its own while the overlay animates with the scope
            modifier = Modifier
                .padding(0.dp)
                .animateEnterExit(
                    enter = slideInVertically { it },
                    exit = slideOutVertically { it }
                ),
            onDateSelected = DateSelectedHandler(
                viewModel = viewModel,
                selectedTag = selectedTag,
                goalTitle = goalTitle,
                sharedFlag = isVisible
            ),
            onDismissRequest = remember(isVisible) { DismissFlagAction(isVisible) }
        )
    }
}
