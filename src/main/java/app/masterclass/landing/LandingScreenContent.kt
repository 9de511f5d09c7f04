/*
 * Composable content for the landing top bar: on each composition it turns the nullable inputs
 * into display values and passes them, together with freshly built click actions, to
 * renderTopAppBar. The date title, enrolment flag, join visibility and back arrow come from
 * constructor values. The selected tag, banner, archive inputs and tab count are read from Compose
 * State, so changes to them recompose this content. The size and position reporters are remembered
 * against their MutableState, so one instance of each survives recompositions.
 */
package app.masterclass.landing

import android.text.format.DateUtils
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection.MasterclassGroupingTag
import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.params.NorveRaDeeplinkParams
import com.dornerio.tbapp.resource_module.R
import app.masterclass.landing2.MasterclassLandingViewModel
import java.util.Calendar
import java.util.Date
import java.util.Locale

class LandingScreenContent(
    private val date: Date?,
    private val isEnrolled: Boolean?,
    private val count: Int?,
    private val tag: MasterclassGroupingTag?,
    private val groupingTagState: State<MasterclassGroupingTag?>,
    private val bannerState: State<AppBannerData?>,
    private val countState: State<Int?>,
    private val lessons: List<MasterclassUILessonItem>?,
    private val enrolledState: State<Boolean>,
    private val previousLessons: List<MasterclassUILessonItem>?,
    private val previousEnrolledState: State<Boolean>,
    private val title: String,
    private val isGalveVan: Boolean,
    private val onBackClick: () -> Unit,
    private val onSearchClick: () -> Unit,
    private val sizeState: MutableState<IntOffset>,
    private val positionState: MutableState<IntOffset>,
    private val tabCountState: MutableState<Int?>,
    private val viewModel: MasterclassLandingViewModel,
    private val onGroupingTagSelected: (MasterclassGroupingTag) -> Unit,
    private val onDeeplinkSelected: (NorveRaDeeplinkParams) -> Unit,
    private val joinState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        // A null date falls back to now, which always produces the today title.
        val currentDate = date ?: Date()
        val dateTitle = if (DateUtils.isToday(currentDate.time)) {
            stringResource(R.string.today)
        } else {
            // Other days render as the day of the month followed by the full month name in the
            // device locale.
            val calendar = Calendar.getInstance()
            calendar.time = currentDate
            "${calendar.get(Calendar.DAY_OF_MONTH)} ${calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())}"
        }

        // A null enrolment counts as not enrolled, and a null count hides the join button.
        val isEnrolled = isEnrolled ?: false
        val showJoinButton = (count ?: 0) > 0
        val showBackArrow = tag != null
        val tabCount = getTabCount(tabCountState)

        // Archive example: a count of 1 with 5 lessons and enrolledState true gives visible, but 3
        // lessons and 2 previousLessons give hidden even with both flags set, because neither list
        // passes its threshold. A null countState becomes -1, which always hides the archive. The
        // calendar action receives the raw nullable date rather than the now fallback. Every
        // action except the two reporters is rebuilt on each recomposition.
        renderTopAppBar(
            dateTitle = dateTitle,
            selectedGroupTag = groupingTagState.value,
            title = title,
            showMcForStudy = isGalveVan,
            upcomingSeries = tabCount,
            isUserEnrolled = isEnrolled,
            isJoinVisible = showJoinButton,
            showBackArrow = showBackArrow,
            bannerData = bannerState.value,
            // needs a positive count, a non-empty list whose flag is set, and a list above its size threshold
            isArchiveVisible = (countState.value ?: -1) > 0 &&
                    ((!lessons.isNullOrEmpty() && enrolledState.value) ||
                            (!previousLessons.isNullOrEmpty() && previousEnrolledState.value)) &&
                    (!(lessons.isNullOrEmpty() || lessons.size <= 4)
                            || !(previousLessons.isNullOrEmpty() || previousLessons.size <= 2)),
            onBackClick = onBackClick,
            onAct = GroupingTagSelectAction(viewModel, onGroupingTagSelected),
            onSearchClick = onSearchClick,
            onActionDeeplinkClick = DeeplinkSelectAction(viewModel, onDeeplinkSelected),
            onCalendarClick = DateSwitchAction(
                date,
                viewModel,
                groupingTagState,
                title,
                joinState
            ),
            onJoinMoreSeries = SeriesSwitchAction(viewModel, groupingTagState),
            onSizeChanged = remember(sizeState) { ContentSizeReporter(sizeState) },
            onPositioned = remember(positionState) { ContentPositionReporter(positionState) },
        )
    }
}
