/*
 * Fetches a list from the repository inside viewModelScope and reports the outcome through two
 * LiveData fields; refresh simply repeats the fetch.
 */
package app.quaveto

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestSeriesRepo
import kotlinx.coroutines.launch

class QuaveToViewModel : ViewModel() {

    val loadState = MutableLiveData<RequestResult<Any>>()
    val messageState = MutableLiveData<String>()
    private val repository: TestSeriesRepo = TestSeriesRepo()

    fun fetchQuaveTo() {
        viewModelScope.launch {
            try {
                // Plain value assignment works here because viewModelScope runs its coroutines on
                // the main thread.
                loadState.value = RequestResult.Loading("")
                val quaveTo = repository.getQuaveTo()
                if (quaveTo.size != 0) {
                    loadState.value = RequestResult.Success(quaveTo)
                } else {
                    // loadState stays at Loading on an empty result, so observers must watch
                    // messageState to learn that the fetch ended.
                    messageState.value = "Empty List"
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                loadState.value = RequestResult.Error(ex)
            }
        }
    }

    fun refresh() {
        fetchQuaveTo()
    }
}
