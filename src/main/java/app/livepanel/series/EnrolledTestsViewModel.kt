/*
 * Exposes the enrolled test series for one stateId as LiveData. Creation posts Loading and
 * launches a repository fetch in viewModelScope, and the fetch's outcome becomes Success with the
 * list or Error with the exception. retry repeats that first load, while loadEnrolledTests fetches
 * again using the count of series already held.
 */
package app.livepanel.series

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dashboard.ExploreTestSeriesRepo
import com.dornerio.tbapp.models.livePanel.model.TestSeries
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class EnrolledTestsViewModel(private val enrolledTestRepo: ExploreTestSeriesRepo, private val stateId: String) : ViewModel() {

    private val result = MutableLiveData<RequestResult<Any>>()
    /**
     * Never reassigned, so the first load and each retry request id "0".
     */
    private val requestId: Long = 0

    init {
        startLoading(requestId, stateId)
    }

    private fun startLoading(id: Long, stateId: String) {
        result.value = RequestResult.Loading(Any())
        fetchEnrolledTests(id, stateId)
    }

    private fun fetchEnrolledTests(id: Long, stateId: String) {
        viewModelScope.launch {
            try {
                val testSeriesList = enrolledTestRepo.getEnrolledTestSeries(id.toString(), stateId)
                onLoadSuccess(testSeriesList)
            } catch (exception: Exception) {
                onLoadError(exception)
            }
        }
    }

    /**
     * Loads enrolled tests again, using the number of test series loaded so far as the request id
     */
    fun loadEnrolledTests(stateId: String = this.stateId) {
        // No Loading value is posted before this fetch, unlike startLoading, so observers keep the
        // old list until the new result arrives.
        fetchEnrolledTests(countEnrolledTests(), stateId)
    }

    /**
     * Requires the current value to be a Success holding a list; with three loaded series, the
     * next request id is 3.
     */
    private fun countEnrolledTests() = ((result.value as RequestResult.Success).data as List<TestSeries>).filterIsInstance<TestSeries>().size.toLong()

    fun getResult(): MutableLiveData<RequestResult<Any>> = result

    fun retry() {
        startLoading(requestId, stateId)
    }

    // The functions below are called for results
    private fun onLoadSuccess(testSeries: List<TestSeries>) {
        result.value = RequestResult.Success(testSeries)
    }

    private fun onLoadError(e: Exception) {
        result.value = RequestResult.Error(e)
    }
}
