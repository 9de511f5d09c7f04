/*
 * Loads downloaded courses from VideoDownloadRepo and publishes Loading, then Success or Error, on
 * the results channel. Row clicks update selectedCourseId. A load starts only when
 * loadDownloadedCourses is called.
 */
package app.downloads.ui

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.functions.Consumer
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.VideoDownloadRepo
import app.mapping.EventChannel

class DownloadedCoursesViewModel(
    application: Application,
    private val repo: VideoDownloadRepo
) : ViewModel(), CourseClickListener {

    val results = EventChannel<RequestResult<Any>>()
    val selectedCourseId = MutableLiveData<String>()

    private fun setError(e: Throwable) {
        results.setValue(
            RequestResult.Error(e)
        )
    }

    private fun setSuccess(data: Any) {
        results.setValue(RequestResult.Success(data))
    }

    fun loadDownloadedCourses() {
        results.setValue(RequestResult.Loading(""))
        // Repository work runs on the IO scheduler and results are observed on the Android main
        // thread, so setSuccess and setError write to results from the main thread.
        repo.observeDownloadedCourses().subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(
                { setSuccess(it) },
                { setError(it) }
            )
    }

    override fun onCourseSelected(courseId: String) {
        selectedCourseId.value = courseId
    }
}
