/*
 * Loads a course's module list and the student's pending EMI status through ModuleListRepo and
 * exposes each as RequestResult LiveData, moving from Loading to Success or Error. Click callbacks
 * from the list send a module bundle to one of three LiveData outputs. updateModuleDownloadState
 * hands the list held in a Success result back to the repo and writes the returned list into that
 * same view type object. It does nothing until getModuleList has succeeded. Coroutine work ends
 * with viewModelScope, and the Rx subscription is disposed in onCleared.
 */
package com.dornerio.tbapp.android.modulelist

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.weltario.listener.WeltaRioListener
import app.course.ui.LessonModuleClickListener
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.viewType.ModuleListViewType
import com.dornerio.tbapp.network.RequestResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch

class PurchasedModuleListViewModel(
    application: Application,
    private val moduleListRepo: ModuleListRepo
) : AndroidViewModel(application), WeltaRioListener, LessonModuleClickListener {

    var getModuleList: MutableLiveData<RequestResult<Any>> = MutableLiveData()

    private val disposables by lazy { CompositeDisposable() }

    var clickTag: MutableLiveData<String> = MutableLiveData()
    var selvoLiaLiveData = SelvoLiaModuleBundle()
    var showComingSoonToast: MutableLiveData<Boolean> = MutableLiveData()
    var rescheduleInfo: MutableLiveData<String?> = MutableLiveData()

    val doesExpiredLicenseExist = MutableLiveData<Boolean>()
    val lessonSubModuleClickedMLD = MutableLiveData<LessonSubModuleClickedBundle>()
    var pendingEmiResponse: MutableLiveData<RequestResult<Any>> = MutableLiveData()

    private fun onGetModuleListError(throwable: Throwable) {
        getModuleList.value = RequestResult.Error(throwable)
    }

    private fun onGetModuleListSuccess(moduleList: Any) {
        // postValue delivers the Success on a later main-thread pass, unlike the direct set used
        // for errors.
        getModuleList.postValue(RequestResult.Success(moduleList))
    }

    private fun onGetUpdatedModuleListSuccess(updatedModuleList: Any) {
        // The updated list is applied only while a Success is held; in the Loading or Error state
        // it is dropped.
        when (val value = getModuleList.value) {
            is RequestResult.Success<*> -> {
                val data = value.data as ModuleListViewType
                data.moduleList = updatedModuleList as ArrayList<Any?>?
                getModuleList.value = RequestResult.Success(data)
            }
            else -> {
            }
        }
    }

    /**
     * This overload takes the Rx error and replaces the whole list result with Error.
     */
    private fun onGetUpdatedModuleListSuccess(throwable: Throwable) {
        getModuleList.value = RequestResult.Error(throwable)
    }

    fun doesExpiredLicenseExist() {
        doesExpiredLicenseExist.value = moduleListRepo.getDoesExpiredLicenseExist()
    }

    fun getModuleList(courseId: String, sectionId: String, courseName: String, isSectionRestrictedAccess: Boolean) {
        // Loading is set before the coroutine starts, so observers see it at once.
        getModuleList.value = RequestResult.Loading("")
        viewModelScope.launch {
            try {
                val response = moduleListRepo.getModuleList(courseId, sectionId, courseName, isSectionRestrictedAccess)
                // A response that is not a ModuleListViewType throws inside the try and is
                // reported as Error.
                onGetModuleListSuccess(response as ModuleListViewType)
            } catch (e: Exception) {
                onGetModuleListError(e)
            }
        }
    }

    fun getStudentEmiAndAccess(courseId: String) {
        viewModelScope.launch {
            try {
                pendingEmiResponse.value = RequestResult.Loading("Loading")
                val studentPendingEmi = moduleListRepo.getPendingEmi(courseId)
                pendingEmiResponse.value = RequestResult.Success(studentPendingEmi as Any)
            } catch (e: Exception) {
                e.printStackTrace()
                pendingEmiResponse.value = RequestResult.Error(e)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * These callbacks are deliberately left without any action here.
     */
    override fun onScheduleCtaClicked() {}
    override fun onViewMoreItemViewTypeClicked() {}
    override fun onLessonModuleClicked(lessonSubModuleClickedBundle: LessonSubModuleClickedBundle) {
        lessonSubModuleClickedMLD.value = lessonSubModuleClickedBundle
    }

    override fun onModuleClicked(selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle?) {
        // A null bundle is ignored, and no output changes.
        selvoLiaDashboardModuleBundle ?: return
        // The last clicked bundle is kept even when the click only shows the coming-soon toast.
        selvoLiaLiveData = selvoLiaDashboardModuleBundle
        // The branches run in priority order: coming soon, then a non-empty reschedule message,
        // then the click tag; for example, a coming-soon bundle that also has reschedule info
        // shows only the toast.
        when {
            selvoLiaLiveData.isComingSoon -> showComingSoonToast.value = true
            !selvoLiaDashboardModuleBundle.rescheduleInfo.equals("") -> rescheduleInfo.value = selvoLiaDashboardModuleBundle.rescheduleInfo
            else -> clickTag.value = selvoLiaDashboardModuleBundle.clickTag
        }
    }

    fun updateModuleDownloadState() {
        val currentModuleList: ArrayList<Any?>? = when (val value = getModuleList.value) {
            is RequestResult.Success<*> -> (value.data as ModuleListViewType).moduleList
            else -> null
        }
        // Without a loaded list, no download-state update is started.
        if (currentModuleList != null) {
            disposables.add(
                moduleListRepo.updateModuleDownloadState(currentModuleList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onGetUpdatedModuleListSuccess, this::onGetUpdatedModuleListSuccess)
            )
        }
    }
}
