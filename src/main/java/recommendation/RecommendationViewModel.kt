/*
 * Fetches the recommendations for a test through the repository and publishes each stage on one
 * LiveData, which screens observe through getResults.
 */
package recommendation

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard.RecommendationRepo
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

/**
 * Loads what is recommended after a test: Loading, then the sections as one ArrayList, or the
 * error.
 */
class RecommendationViewModel(private val repo: RecommendationRepo) : ViewModel() {

    private val results = MutableLiveData<RequestResult<Any>>()

    fun getResults(): LiveData<RequestResult<Any>> = results

    fun fetchRecommendations(testId: String, type: String) {
        // Loading is set on the calling thread before the coroutine starts, so observers see it
        // before any result.
        results.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                val items = repo.fetchRecommendations(testId, type)
                // The items are copied into a new ArrayList, and that list is the value observers
                // receive inside Success.
                results.value = RequestResult.Success(ArrayList(items))
            } catch (e: Exception) {
                results.value = RequestResult.Error(e)
            }
        }
    }
}
