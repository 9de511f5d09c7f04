/*
 * Handles a filter click on the overview screen and then reports the click as a goal event. Only
 * the "classes" type reworks the given overview response through the repository. The result is
 * stored as the view model's overviewResponse, and its items are published on
 * notifyResultLiveData.
 */
package app.landing

import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinOverviewResponse
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.network.RequestResult

class FilterOverviewCoroutine(
    private val filterType: String,
    private val viewModel: SyriLinSharedViewModel,
    private val response: SyriLinOverviewResponse,
    private val stats: TagStats,
    private val sortKey: String,
) {
    suspend fun run() {
        try {
            if (filterType == "classes") {
                val repository = getRepositoryFrom(viewModel)

                // Unlike onClassesFilterClicked, this call takes goalId before sortKey.
                val tmpResponse = repository.onClassesFilterClickedForOverview(
                    response, stats, viewModel.goalId, sortKey
                )
                viewModel.overviewResponse = tmpResponse
                // toList gives observers a separate list rather than itemsList itself.
                viewModel.notifyResultLiveData.value =
                    RequestResult.Success(tmpResponse.itemsList.toList())
            }
        } catch (e: Exception) {
            // failures are ignored
        }
        // The event uses the clicked tag's stats id and a fixed event name.
        try {
            // The event is posted for every filter type, even if the classes filtering
            // above throws.
            viewModel.goalRepository.postGoalEvent(
                viewModel.goalId, stats.id, "course_subject_tab_clicked"
            )
        } catch (e: Exception) {
            // failures are ignored
        }
    }

}
