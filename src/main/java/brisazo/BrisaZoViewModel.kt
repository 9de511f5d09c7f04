/*
 * Loads a feedback form and a generic feedback form and posts a feedback entity through the
 * repository, publishing each outcome as LiveData. The two RxJava calls run on the IO scheduler
 * and deliver on the main thread into LiveData typed Any, while the generic form is collected as a
 * Flow in viewModelScope and mapped to success or error states. Only the form-fetch subscription
 * is tracked, and onCleared disposes it.
 */
package brisazo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.models.brisaZo.FeedbackEntity
import com.dornerio.tbapp.models.brisaZo.Form
import com.dornerio.tbapp.models.brisaZo.generic.GenericFeedbackFormRequest
import com.dornerio.tbapp.models.feedback.FeedbackEntityRequestBody
import com.dornerio.tbapp.models.feedback.FeedbackFormRequestParams
import com.dornerio.tbapp.repo.repositories.BrisaZoRepository
import feedback.generic.GenericFeedbackState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class BrisaZoViewModel(val repository: BrisaZoRepository) : ViewModel() {

    /**
     * Holds either the fetched HashMap<Int, Form> or the Throwable that ended the fetch, so
     * observers must check each value's type.
     */
    var formResult = MutableLiveData<Any>()
        private set
    /**
     * Holds either the posted FeedbackEntity or the Throwable from the post.
     */
    var entityResult = MutableLiveData<Any>()
        private set
    
    /**
     * State of the generic feedback form
     */
    private val _genericState = MutableLiveData<GenericFeedbackState>()
    val genericState: LiveData<GenericFeedbackState> get() = _genericState

    private val disposables = CompositeDisposable()

    private fun setFormError(e: Throwable) {
        formResult.value = e
    }

    private fun setFormResult(data: HashMap<Int, Form>) {
        formResult.value = data
    }

    private fun setEntityError(e: Throwable) {
        entityResult.value = e
    }

    private fun setEntityResult(data: FeedbackEntity) {
        entityResult.value = data
    }

    fun fetchFeedbackForm(feedbackFormRequestParams: FeedbackFormRequestParams) {
        // retry(3) resubscribes after each error, so the request runs up to four times before the
        // last error reaches setFormError.
        repository.getFeedbackForm(feedbackFormRequestParams)
            .retry(3)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { result ->
                    setFormResult(result)
                },
                { error ->
                    setFormError(error)
                }
            )?.let { disposables.add(it) }
    }

    fun fetchGenericForm(request: GenericFeedbackFormRequest) {
        viewModelScope.launch {
            // catch only sees errors from the upstream flow; each emitted form becomes a new
            // Success, replacing the previous state.
            repository.getGenericFeedbackForm(request)
                .catch { error ->
                    _genericState.value = GenericFeedbackState.Error(error)
                }
                .collect { data ->
                    _genericState.value = GenericFeedbackState.Success(data)
                }
        }
    }

    /**
     * The subscription is not kept or disposed, so the submitted feedback still reaches the server
     * when the sheet closes its activity before the post completes.
     */
    fun submitFeedbackEntity(feedbackEntityRequestBody: FeedbackEntityRequestBody, sessionIdForMentorship : String) {
        repository.postFeedbackEntity(feedbackEntityRequestBody, sessionIdForMentorship)
            .retry(3)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ result ->
                setEntityResult(result)
            }, { error ->
                setEntityError(error)
            })
    }

    override fun onCleared() {
        // Disposes the form-fetch subscription so a late result is not written into formResult
        // after the ViewModel is cleared.
        disposables.clear()
        super.onCleared()
    }

}
