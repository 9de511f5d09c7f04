/*
 * Loads a course's module list from VideoDownloadRepo and responds to module clicks.
 * loadCourseModules subscribes on the IO scheduler, delivers on the main thread, and wraps each
 * emission or error as a RequestResult in resultLiveData. The subscription is kept in disposables
 * until onCleared. onModuleClicked stores the clicked bundle before it publishes its clickTag, so
 * a clickTag observer can read the matching selvoLiaLiveData.
 */
package app.ixbeVex

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.weltario.listener.WeltaRioListener
import app.course.ui.LessonModuleClickListener
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.VideoDownloadRepo
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class IxbeVexViewModel(application: Application, private val repo: VideoDownloadRepo) :
    AndroidViewModel(application), WeltaRioListener, LessonModuleClickListener {

    val clickTag = MutableLiveData<String>()

    private fun postError(e: Throwable) {
        // postValue works from any thread, and it merges rapid updates so that observers see only
        // the latest one.
        resultLiveData.postValue(RequestResult.Error(e))
    }

    private fun postSuccess(o: Any) {
        resultLiveData.postValue(RequestResult.Success(o))
    }

    /**
     * This is a plain property, not observable, and it holds a default bundle until a click
     * replaces it.
     */
    var selvoLiaLiveData = SelvoLiaModuleBundle()
        private set

    val resultLiveData = MutableLiveData<RequestResult<Any>>()

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // clear disposes the running subscription but leaves the container usable.
        disposables.clear()
        super.onCleared()
    }

    fun loadCourseModules(courseId: String) {
        // The subscription is disposed when this view model is cleared.
        disposables.add(repo.observeModuleList(courseId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                postSuccess(it)
            }, {
                postError(it)
            }))

    }

    override fun onModuleClicked(selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle?) {
        // A null bundle is ignored, which keeps the previous selection and tag.
        selvoLiaDashboardModuleBundle ?: return
        this.selvoLiaLiveData = selvoLiaDashboardModuleBundle
        // Setting value directly requires the main thread, which is where click callbacks arrive.
        clickTag.value = selvoLiaDashboardModuleBundle.clickTag
    }

    override fun onPostStreakSeen(type: String) {
        // Only delegates to the interface's default behaviour.
        super.onPostStreakSeen(type)
    }

    override fun onViewMoreItemViewTypeClicked() {
    }

    override fun onScheduleCtaClicked() {
    }

    override fun onLessonModuleClicked(lessonSubModuleClickedBundle: LessonSubModuleClickedBundle) {
    }
}
