/*
 * A composable function object that draws MasterclassLandingLazyList from the given list and
 * scroll state and turns its callbacks into view model calls. Join clicks first store the clicked
 * series in joinUnjoinState. Then a plain join goes straight to the view model, and a click with
 * the favourite flag set launches scopeUpdate.m() on the supplied scope instead. Grouping tag and
 * show-more clicks log a category event carrying the currently selected tag id before they act.
 */
package app.masterclass.landing

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.masterclass.landing2.MasterclassLandingViewModel
import com.dornerio.tbapp.masterclass.v2.models.MasterclassJoinUnjoinData
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUILessonItem
import com.dornerio.tbapp.models.masterclassmodule.v2.groupingTagSelection.MasterclassGroupingTag
import d0.m
import d0.r1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.foundation.lazy.LazyListState

/**
 * The landing list of a day's classes: joins a series straight away, or opens the leave sheet
 * (scopeUpdate) for a joined one.
 */
class GroupingTagContentLambda(private val selectedGroupTag: State<MasterclassGroupingTag?>, private val list: List<Any>, private val listState: LazyListState, private val onLessonItemClick: (MasterclassUILessonItem) -> Unit, private val onLessonItemOpen: (MasterclassUILessonItem) -> Unit, private val viewModel: MasterclassLandingViewModel, private val scope: CoroutineScope, private val joinUnjoinState: MutableState<MasterclassJoinUnjoinData?>, private val scopeUpdate: r1_2, private val onGroupingTagSelected: (MasterclassGroupingTag) -> Unit) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // isEnrolled is true only when the selected tag's title contains "For You"; a null tag or
        // null title gives false.
        MasterclassLandingLazyList(list, listState,
                isEnrolled = selectedGroupTag.value?.title?.contains("For You") == true,
                onLessonClick = remember(onLessonItemClick) { { item: MasterclassUILessonItem -> onLessonItemClick(item) } },
                onJoinClick = {item: MasterclassUILessonItem, position: Int, isFavouriteClicked: Boolean->
                    if (item.mcSeriesId != null && item.mcSeriesName != null) {
                        joinUnjoinState.value = MasterclassJoinUnjoinData(item.mcSeriesId, position, item.mcSeriesName, isFavouriteClicked)
                    }

                    if (isFavouriteClicked.not()) {
                        viewModel.joinUnjoinSeries(true, item.mcSeriesId ?: "")
                        viewModel.trackSeriesJoined(item)
                    } else {
                        // With the flag set, no join call is made here; the call runs in a
                        // coroutine on the supplied scope rather than in the click handler.
                        scope.launch {
                            scopeUpdate.m()
                        }
                    }
                }, onViewCourseClick = remember(onLessonItemOpen) { { item: MasterclassUILessonItem -> onLessonItemOpen(item) } }, onGroupingTagClick = {
                    viewModel.trackCategoryClick("RecommendedGoalsClicked-${it.id}", selectedGroupTag.value?.id ?: "")
                    onGroupingTagSelected(it)
                }, onShowMoreClick = {
                    viewModel.trackCategoryClick("showMoreGoalsClicked", selectedGroupTag.value?.id  ?: "")
                    viewModel.showMoreGoals()
                })
    }
}
