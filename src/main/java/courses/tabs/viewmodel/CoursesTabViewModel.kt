/*
 * Loads the course category list for a courses tab and exposes the result and the loading status
 * to the UI. loadCourses first posts a loading state, then subscribes to the repository on the io
 * scheduler and delivers results on the main thread. There, emitCourses or emitError updates the
 * LiveData. All subscriptions are held in one CompositeDisposable that onCleared disposes, so no
 * callback reaches the view model after it is cleared.
 */
package courses.tabs.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.dashboard.CoursesTabRepo
import app.mapping.EventChannel
import com.dornerio.tbapp.models.course.CategoryData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import status.model.StatusMessage
import java.net.UnknownHostException

class CoursesTabViewModel(
    private val application: Application,
    private val repository: CoursesTabRepo
) : AndroidViewModel(application) {

    val coursesLiveData = MutableLiveData<ArrayList<CategoryData>>()
    val stateLiveData = EventChannel<StatusMessage>()
    val countLiveData = EventChannel<Int>()
    private val disposables by lazy { CompositeDisposable() }

    private fun emitError(e: Throwable?) {
        val errorMessage = e?.message
        // Errors are matched in order. An UnknownHostException becomes a network failure with no
        // message. Any other error that has a message becomes a request failure carrying that
        // message. An error without a message falls back to the localized no-internet text as a
        // network failure.
        when {
            (e is UnknownHostException) -> stateLiveData.value = StatusMessage("network_failed_state")
            else -> when {
                errorMessage != null -> {
                    stateLiveData.value = StatusMessage(errorMessage, "request_failed_state")
                }

                else -> {
                    val noInternetMsg = getApplication<Application>().getString(com.dornerio.tbapp.resource_module.R.string.no_internet_connection)
                    stateLiveData.value = StatusMessage(noInternetMsg, "network_failed_state")
                }
            }
        }
    }

    private fun emitCourses(list: ArrayList<CategoryData>) {
        // The loaded state is posted before the list, so state observers update first.
        stateLiveData.value = StatusMessage(state = "loaded")
        coursesLiveData.value = list
    }

    fun loadCourses() {
        stateLiveData.value = StatusMessage("loading")
        val disposable = repository.getCategoryList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::emitCourses, ::emitError)
        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
