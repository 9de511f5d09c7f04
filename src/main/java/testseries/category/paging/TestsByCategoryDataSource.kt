/*
 * Pages a category's tests from ExploreTestSeriesRepo for the Paging library, keyed by Long
 * offsets. loadInitial fetches the first block at offset 0 and loadAfter fetches the next block at
 * its key. Both run inside the supplied scope and report Loading, Success or Error through
 * resultLiveData. A failed load keeps a closure that retry reruns with the same params and
 * callback. loadBefore is empty, so pages only extend forward.
 */
package testseries.category.paging

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import androidx.paging.PageKeyedDataSource.LoadCallback
import androidx.paging.PageKeyedDataSource.LoadInitialCallback
import androidx.paging.PageKeyedDataSource.LoadInitialParams
import androidx.paging.PageKeyedDataSource.LoadParams
import app.dashboard.ExploreTestSeriesRepo
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class TestsByCategoryDataSource(
    private val categoryId: String,
    private val coroutineScope: CoroutineScope,
    private val resources: Resources
) : PageKeyedDataSource<Long, Any>() {

    private val testSeriesService: ExploreTestSeriesRepo = ExploreTestSeriesRepo(resources)
    /**
     * Set to a failed load's rerun closure and cleared on success, so retry only acts after an
     * error.
     */
    private var retryAction: (() -> Unit)? = null


    val resultLiveData = MutableLiveData<RequestResult<Any>>()
    /**
     * postValue lets background coroutines publish state without switching to the main thread.
     */
    private fun postResult(result: RequestResult<Any>) {
        resultLiveData.postValue(result)
    }

    companion object {
        const val PAGE_SIZE = 8
    }

    override fun loadBefore(params: LoadParams<Long>, callback: LoadCallback<Long, Any>) {
    }

    override fun loadAfter(params: LoadParams<Long>, callback: LoadCallback<Long, Any>) {
        this.coroutineScope.launch {
            try {
                val response: MutableList<Any>? =
                    testSeriesService.getTestsByCategory(
                        categoryId,
                        params.key.toString(),
                        "10"
                    ) as MutableList<Any>?
                val nextKey = params.key + response!!.size
                callback.onResult(
                    response,
                    nextKey
                )
                retryAction = null
                postResult(RequestResult.Success(response))
            } catch (exception: Exception) {
                retryAction = { loadAfter(params, callback) }
                postResult(RequestResult.Error(exception))
            }
        }


    }

    override fun loadInitial(
        params: LoadInitialParams<Long>,
        callback: LoadInitialCallback<Long, Any>
    ) {
        postResult(RequestResult.Loading(""))

        this.coroutineScope.launch {
            try {
                val response =
                    testSeriesService.getCategoryDetailResponse(categoryId, "0", "10") as List<Any>

                // The next key is the number of PopularTestSeries items, e.g. 10 items with 7 of
                // them PopularTestSeries make the first loadAfter start at 7.
                callback.onResult(
                    response,
                    null,
                    (response?.filterIsInstance<PopularTestSeries>()?.size ?: 0).toString().toLong()
                )


                retryAction = null
                postResult(RequestResult.Success(response))
            } catch (exception: Exception) {
                retryAction = { loadInitial(params, callback) }
                postResult(RequestResult.Error(exception))
            }
        }

    }

    fun retry() {
        retryAction?.invoke()
    }

}
