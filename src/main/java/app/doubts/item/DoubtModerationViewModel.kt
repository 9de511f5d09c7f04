/*
 * Sends moderation requests and answer comments for doubts and reports each outcome as a
 * RequestResult on its own LiveData. Moderation goes through an RxJava Single that runs on the IO
 * scheduler and is observed on the main thread. Comments run in a coroutine in viewModelScope.
 * Both paths write LiveData values on the main thread. Subscriptions are collected in disposables
 * and disposed in onCleared.
 */
package app.doubts.item

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.misc.AppPostNetworkResponse
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import kotlinx.coroutines.launch
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

class DoubtModerationViewModel(
    val repo: DoubtRepository
) : ViewModel() {
    val moderationResult = MutableLiveData<RequestResult<Any>>()
    val commentResult = MutableLiveData<RequestResult<Any>>()
    private val disposables = mutableListOf<Disposable>()

    /**
     * Disposes every pending moderation request and empties the list before the base cleanup runs.
     */
    override fun onCleared() {
        disposables.forEach { it.dispose() }
        disposables.clear()
        super.onCleared()
    }

    /**
     * A null Single is skipped entirely, so no moderationResult is posted for it.
     */
    private fun Single<AppPostNetworkResponse>?.observeModeration() {
        this?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(object : SingleObserver<Any> {
                // The disposable is kept, so the request is cancelled when the ViewModel
                // is cleared.
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
                override fun onSuccess(t: Any) {
                    moderationResult.value = RequestResult.Success(t)
                }

                override fun onError(e: Throwable) {
                    moderationResult.value = RequestResult.Error(e)
                }
            })
    }

    /**
     * The third argument is the literal string "true"; the outcome arrives through
     * moderationResult.
     */
    fun moderateDoubt(doubt: DoubtItemViewType, reason: String?) {
        repo.requestAnswerReview(
            doubt,
            reason,
            "true"
        ).observeModeration()
    }

    /**
     * viewModelScope runs on the main dispatcher, so the result is set with value rather than
     * postValue.
     */
    fun postComment(feedBack: String, answerId: String) {
        viewModelScope.launch {
            try {
                val postCommentResponse = repo.postReply(
                    feedBack,
                    answerId
                )
                // Success is posted here; on an exception an error result is posted instead.
                commentResult.value = RequestResult.Success(postCommentResponse)
            } catch (e: Exception) {
                commentResult.value = RequestResult.Error(e)
            }
        }
    }
}
