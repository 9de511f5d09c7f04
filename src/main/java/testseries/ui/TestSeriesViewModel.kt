/*
 * Holds the test tab's load result as LiveData and forwards priority-index lookups to
 * TestTabGetAllListUseCase.
 */
package testseries.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch
import usecase.TestTabGetAllListUseCase

class TestSeriesViewModel(private val testTabGetAllListUseCase: TestTabGetAllListUseCase) : ViewModel() {

    /**
     * Starts at null, so observers see null before the first load.
     */
    private var resultsLiveData: MutableLiveData<RequestResult<List<Any>>?>? = MutableLiveData(null)
    val results: LiveData<RequestResult<List<Any>>?>?
        get() = resultsLiveData

    fun loadTests(goalId: String) {
        viewModelScope.launch {
            // Observers first get a Loading state with an empty list. The use case's result
            // replaces it when getAllList returns, on viewModelScope's main dispatcher.
            resultsLiveData?.value = RequestResult.Loading(emptyList<Any>())
            resultsLiveData?.value = testTabGetAllListUseCase.getAllList(goalId)
        }
    }

    fun getTests(priorityIndex: Int): List<Any> {
        return testTabGetAllListUseCase.getTests(priorityIndex)
    }

    fun getTestsByType(priorityIndex: Int): List<Any> {
        return testTabGetAllListUseCase.getTestsByType(priorityIndex)
    }
}
