/*
 * Loads transaction pages one after another, passing loadedCount as the skip, and publishes
 * Loading, then Success with the returned list or Error on exception, through results.
 */
package app.transactions

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.launch

class AllTransactionsViewModel : ViewModel() {

    private var allLoaded = false
    private var loadedCount = 0

    private var resultsLiveData = MutableLiveData<RequestResult<Any>>()
    val results: MutableLiveData<RequestResult<Any>> get() = resultsLiveData

    private val repo = AllTransactionsRepo()

    /**
     * The repository returns the accumulated list, so a size no larger than skip means no new
     * rows: with skip 20, size 20 sets allLoaded, while size 35 moves loadedCount to 35. An empty
     * first page leaves allLoaded false because loadedCount is still 0.
     */
    private fun recordPage(list: ArrayList<*>?, skip: Int) {
        if (list != null) {
            if (list.size <= skip) {
                if (loadedCount > 0) allLoaded = true
            } else {
                loadedCount = list.size
            }
        }
    }
    fun getAllTransactions(transactionsProjection: String, transactionType: String) {
        if (!allLoaded) {
            viewModelScope.launch {
                try {
                    resultsLiveData.value = RequestResult.Loading("Loading")
                    val data = repo.getTransactionDetail(loadedCount, transactionsProjection, transactionType)
                    recordPage(data as ArrayList<*>, loadedCount)
                    resultsLiveData.value = RequestResult.Success(data)
                } catch (e: Exception) {
                    e.printStackTrace()
                    resultsLiveData.value = RequestResult.Error(e)
                }
            }
        }
    }
}
