/*
 * Holds the state of a module list for a course that has not been purchased. fetchModuleList loads
 * the list with RxJava on the io scheduler and publishes Loading, then Success or Error, to
 * getModuleList on the main thread. registerModule and postGoalCurriculumClick run as coroutines
 * in viewModelScope. CourseDemoEventListener callbacks either publish a bundle to bundleLiveData
 * or replace the current bundle, and replacing the bundle also pushes its clickTag to clickTag.
 */
package unpurchased.modulelist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dornerio.tbapp.android.modulelist.ModuleListRepo
import com.dornerio.tbapp.models.course.demo.RegisterModuleBody
import com.dornerio.tbapp.models.course.demo.RegisterModuleResponse
import com.dornerio.tbapp.models.unpurchasedModuleList.UnpurchasedCourseModuleListBundle
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.StudentsRepo
import course.lesson.viewholder.CourseDemoEventListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class UnpurchasedModuleListViewModel(private val moduleListRepo: ModuleListRepo) : ViewModel(), CourseDemoEventListener {

    var bundleLiveData = MutableLiveData<UnpurchasedCourseModuleListBundle>()
        private set
    /**
     * Created on first use, so onCleared creates it if no fetch ever ran.
     */
    private val disposables by lazy { CompositeDisposable() }
    val getModuleList = MutableLiveData<RequestResult<Any>>()
    val clickTag = MutableLiveData<String>()
    private var moduleListBundle: UnpurchasedCourseModuleListBundle = UnpurchasedCourseModuleListBundle()
        set(value) {
            field = value
            clickTag.value = value.clickTag
        }
    val currentBundle: UnpurchasedCourseModuleListBundle
        get() = moduleListBundle
    val registerModuleResponseMLD = MutableLiveData<RequestResult<Any>>()

    /**
     * Only publishes to bundleLiveData; unlike onModuleBundleChanged it leaves currentBundle unchanged.
     */
    override fun onBundleLoaded(bundle: UnpurchasedCourseModuleListBundle) {
        bundleLiveData.value = bundle
    }

    override fun onModuleBundleChanged(bundle: UnpurchasedCourseModuleListBundle) {
        moduleListBundle = bundle
    }

    override fun onLoginRequired() {
    }

    private fun onGetModuleListError(e: Throwable) {
        // Receives errors emitted by the stream as well as exceptions caught while building the
        // chain.
        getModuleList.value = RequestResult.Error(e)
    }

    private fun onGetModuleListSuccess(o: Any) {
        getModuleList.value = RequestResult.Success(o)
    }

    fun fetchModuleList(courseId: String, sectionId: String) {
        // setValue must run on the main thread, so callers must call this method from the main
        // thread.
        getModuleList.value = RequestResult.Loading("")
        try {
            val c = moduleListRepo.getUnpurchasedModuleList(courseId, sectionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { o ->
                        onGetModuleListSuccess(o)
                    },
                    this::onGetModuleListError
                )
            disposables.add(c)
        } catch (e: Exception) {
            onGetModuleListError(e)
        }
    }

    fun postGoalCurriculumClick(goalId: String) {
        // Runs without waiting for a result and publishes no result or error.
        viewModelScope.launch {
            try {
                moduleListRepo.postGoalCurriculumClickedLead(goalId)
            } catch (e: Exception) {
                // Failures are ignored
            }
        }
    }


    fun registerModule(registerModuleBody: RegisterModuleBody) {
        viewModelScope.launch {
            try {
                registerModuleResponseMLD.value = RequestResult.Loading("Registering...")
                // If the response is not a RegisterModuleResponse, the cast throws and the result
                // becomes Error.
                val response = StudentsRepo().postRegisterModule(registerModuleBody) as RegisterModuleResponse
                // Copies the module id from the request so observers can tell which module was
                // registered.
                response.moduleId = registerModuleBody.mid
                registerModuleResponseMLD.value = RequestResult.Success(response)
            } catch (e: Exception) {
                registerModuleResponseMLD.value = RequestResult.Error(e)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes pending Rx loads; coroutines launched here are cancelled through
        // viewModelScope.
        disposables.clear()
    }
}
