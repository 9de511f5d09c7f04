/*
 * Sends doubt submissions and follow-answer requests through DoubtRepository and publishes each
 * outcome as a RequestResult in one LiveData, which the UI reads through getDoubtResult. Both
 * public calls go through subscribeResult, so their results share that stream, and whichever
 * request finishes last sets the current value.
 */
package doubts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.models.misc.AppPostNetworkResponse
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class PostDoubtViewModel(private val repository: DoubtRepository) : ViewModel() {
    private val doubtResult = MutableLiveData<RequestResult<Any>>()

    fun getDoubtResult(): MutableLiveData<RequestResult<Any>> = doubtResult

    fun submitDoubt(doubt: DoubtItemViewType, title: String?, requireReview: String) {
        subscribeResult(repository.submitDoubt(doubt, title, requireReview))
    }

    fun submitDoubtItem(doubtItem: DoubtItemViewType) {
        subscribeResult(repository.followAnswer(doubtItem))
    }

    /**
     * Runs the repository Single on the io scheduler and delivers the result on the main thread,
     * because setting LiveData.value must happen there. A null Single posts nothing.
     */
    private fun subscribeResult(single: Single<AppPostNetworkResponse>?) {
        val observer = object : SingleObserver<Any> {
            override fun onSubscribe(d: Disposable) {}

            override fun onError(e: Throwable) {
                doubtResult.value = RequestResult.Error(e)
            }

            override fun onSuccess(t: Any) {
                doubtResult.value = RequestResult.Success(t)
            }
        }

        single?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(observer)
    }
}
