/*
 * Feeds a paged list of popular test series, calling the repository once per page on its own
 * coroutine scope, with each page keyed by item offset. loadInitial asks for offset 0 and
 * loadAfter asks for the key that paging hands back; each posts a Success or Error state to
 * loadState. A failed load stores itself so retry can re-issue it, and invalidate cancels the job
 * so pending loads stop.
 */
package app.welnolor

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.paging.PageKeyedDataSource
import app.dashboard.ExploreTestSeriesRepo
import com.dornerio.tbapp.models.testSeries.popularTests.PopularTestSeries
import com.dornerio.tbapp.network.RequestResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class WelnoLorDataSource(
    coroutineContext: CoroutineContext,
    resources: Resources
) : PageKeyedDataSource<Long, PopularTestSeries>() {

    private val repository = ExploreTestSeriesRepo(resources)
    /**
     * SupervisorJob keeps one failed child from cancelling the other loads, while cancelling it in
     * invalidate ends them all.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(coroutineContext + job)

    // Re-runs the load that last failed, if any
    private var retryAction: (() -> Unit)? = null

    val loadState = MutableLiveData<RequestResult<Any>>()

    override fun invalidate() {
        super.invalidate()
        job.cancel()
    }

    override fun loadAfter(
        params: LoadParams<Long>,
        callback: LoadCallback<Long, PopularTestSeries>
    ) {
        scope.launch {
            try {
                val posts = repository.getPopularTests("", (params.key).toString(), "10", "enrolledCourses")
                // The next key is the current offset plus the count received; for example, key 10
                // with 10 items gives 20.
                callback.onResult(posts, params.key.plus(posts.size))
                retryAction = null
                postState(RequestResult.Success(posts))
            } catch (exception: CancellationException) {
                // Rethrown so that cancellation from invalidate is neither reported as an Error
                // nor stored for retry.
                throw exception
            } catch (exception: Exception) {
                retryAction = {
                    loadAfter(params, callback)
                }
                postState(RequestResult.Error(exception))
            }
        }
    }

    override fun loadInitial(
        params: LoadInitialParams<Long>,
        callback: LoadInitialCallback<Long, PopularTestSeries>
    ) {
        postState(RequestResult.Loading(""))
        scope.launch {
            try {
                val posts = repository.getPopularTests("", "0", "10", "enrolledCourses")
                // The previous key is null, so loadBefore is never asked for, and the next key is
                // the number of items fetched.
                callback.onResult(posts, null, posts.size.toLong())
                retryAction = null
                postState(RequestResult.Success(posts))
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                retryAction = {
                    loadInitial(params, callback)
                }
                postState(RequestResult.Error(exception))
            }
        }
    }

    fun retry() {
        retryAction?.invoke()
    }

    override fun loadBefore(
        params: LoadParams<Long>,
        callback: LoadCallback<Long, PopularTestSeries>
    ) {
    }

    private fun postState(state: RequestResult<Any>) {
        loadState.postValue(state)
    }

    companion object {
        const val PAGE_SIZE = 8
    }
}
