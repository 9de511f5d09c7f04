/*
 * Exposes a coroutine Job as a ListenableFuture by delegating to a SettableFuture: setResult must
 * run before the job finishes normally, and job cancellation or failure is copied onto the future.
 */
package app.work.futures

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

internal class JobListenableFuture<R>(
    private val job: Job,
    private val underlying: SettableFuture<R?> = SettableFuture.create<R?>()
) : ListenableFuture<R?> by underlying {

    init {
        job.invokeOnCompletion {
            when (it) {
                null -> {
                    // Throws if the job completed without setResult.
                    require(underlying.isDone)
                }
                is CancellationException -> {
                    underlying.cancel(true)
                }
                else -> {
                    underlying.setException(it.cause ?: it)
                }
            }
        }
    }

    fun setResult(result: R) {
        underlying.set(result)
    }
}
