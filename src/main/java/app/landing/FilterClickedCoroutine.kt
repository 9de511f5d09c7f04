/*
 * Applies a filter click to the landing data held by the shared view model, choosing the work by
 * the filter type string. For "master_series" the repository's result goes straight to
 * landingResponseLiveData2; for "classes" it replaces the stored landing response, and its items
 * are published as a success on saveResultLiveData. Any other type does nothing.
 */
package app.landing

import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.network.RequestResult

class FilterClickedCoroutine(
    private val filterType: String,
    private val viewModel: SyriLinSharedViewModel,
    private val stats: TagStats,
    private val sortKey: String,
) {
    suspend fun run() {
        try {
            if (filterType == "master_series") {
                val repository = getRepositoryFrom(viewModel)
                // If no landing response is stored, this throws and the catch below swallows it,
                // so nothing is published.
                val apiResponse = getLandingResponseFrom(viewModel)!!
                val response = repository.onMasterSeriesFilterClicked(apiResponse, stats)
                viewModel.landingResponseLiveData2.value = response
            } else if (filterType == "classes") {
                val repository = getRepositoryFrom(viewModel)
                val apiResponse = getLandingResponseFrom(viewModel)!!

                val response = repository.onClassesFilterClicked(
                    apiResponse, stats, sortKey, viewModel.goalId
                )
                setLandingResponseFrom(viewModel, response)
                viewModel.saveResultLiveData.value =
                    RequestResult.Success(response.itemsList.toList())
            }
        } catch (e: Exception) {
            // failures are ignored
        }
    }

}
