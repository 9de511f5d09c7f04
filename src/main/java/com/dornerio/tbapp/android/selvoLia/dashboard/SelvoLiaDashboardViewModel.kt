/*
 * Loads a course dashboard through repositories and hands each result to the screen as LiveData,
 * mostly wrapped in RequestResult Loading, Success or Error. Rx requests run on the io scheduler
 * and report on the main thread; coroutine work runs in viewModelScope. The class is also the
 * click listener for the dashboard's list items. Each callback stores the clicked bundle in a
 * field, then sets a LiveData or EventChannel value the screen reacts to. The field mainList holds
 * whichever loaded list arrived last, and later announcement edits build on it.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard

import app.weltario.listener.WeltaRioListener as AnalyticsTracker
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import announcement.AnnouncementItemListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.models.bundles.LessonSubModuleClickedBundle
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.bundles.activities.UpcomingLiveClassActivityDataBundle
import com.dornerio.tbapp.models.course.access.CourseAccessResponse
import com.dornerio.tbapp.models.course.demo.RegisterModuleBody
import com.dornerio.tbapp.models.courseResource.ResourceEntityModel
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItemViewType
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterItemViewType
import com.dornerio.tbapp.models.tb_super.postPurchase.AnnouncementItem
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.SelvoLiaDashboardRepo
import com.dornerio.tbapp.repo.repositories.SelvoLiaSelectDashboardRepo
import com.dornerio.tbapp.repo.repositories.StudentsRepo
import com.dornerio.tbapp.repo.repositories.WeldeZoRepository
import app.courseresource.listener.ResourceEntityClickListener
import app.common.Event2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import app.course.ui.LessonModuleClickListener
import app.mapping.EventChannel
import app.dashboard.resumemodule.ResumeModuleClickListener
import selvolia.ui.SectionClickListener
import status.model.StatusMessage

/**
 * The field is assigned before the LiveData is set, so code reacting to that value can read the
 * matching bundle from the field.
 */
class SelvoLiaDashboardViewModel(
    val resources: Resources,
    var repo: SelvoLiaDashboardRepo
) : ViewModel(),
    AnalyticsTracker,
    SectionClickListener,
    ResumeModuleClickListener,
    SelvoLiaDashboardLearningPassListener,
    LessonModuleClickListener,
    AnnouncementItemListener,
    ResourceEntityClickListener {

    // Store disposables (Subscriptions) in a local CompositeDisposable var for cancelling later, if required.
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }

    // Channels
    var onLearningPassClicked = EventChannel<Boolean>()
    /**
     * Holds the result of getSelvoLiaDashboard. updateModuleDownloadState reads its Success
     * payload, so that method only works after a load has succeeded.
     */
    var selvoLiaDashboardItems: MutableLiveData<RequestResult<Any>> = MutableLiveData()
    /**
     * Carries edited lists after announcement or EMI removals, so the screen can redraw without
     * going through a Loading state.
     */
    var onUpdateItemMLD = MutableLiveData<List<Any>>()
    var nextActivityData = MutableLiveData<CurrentActivityData>()
    val expiredLicenseExist: MutableLiveData<Boolean> = MutableLiveData()
    var taskState = MutableLiveData<StatusMessage>()
    /**
     * Written by both onSelvoLiaDashboardSuccess and initGetData, so the loader that finishes last
     * wins. It starts empty, not null.
     */
    private var mainList: List<Any>? = ArrayList()
    var clickTag = MutableLiveData<String>()
    var showComingSoonToast = MutableLiveData<Boolean>()
    /**
     * Set just before clickTag changes, so whatever reacts to clickTag can read the bundle that
     * was clicked.
     */
    var selvoLiaLiveData: SelvoLiaModuleBundle = SelvoLiaModuleBundle()
    var onSectionClicked = MutableLiveData<Boolean>()
    var sectionBundle: SelvoLiaSectionBundle = SelvoLiaSectionBundle()
    var onScheduleCtaClicked = MutableLiveData<Boolean>()
    var updatedModuleList = MutableLiveData<RequestResult<Any>>()
    val onGetSkillCourseDashboardMLD = MutableLiveData<RequestResult<Any>>()
    var selvoLiaScheduleFilteredItems = MutableLiveData<SelvoLiaScheduleItemViewType>()
    /**
     * Built from resources when the view model is constructed, unlike repo, which is passed in.
     */
    private val selvoLiaSelectDashboardRepo = SelvoLiaSelectDashboardRepo(resources)
    var selvoLiaSelectDashboardData = MutableLiveData<RequestResult<Any>>()
    /**
     * Starts as null, so no popup data exists until postRegisterModule posts a triple.
     */
    val showPopUp = MutableLiveData<WhatsappTextTriple?>(null)
    private val weldeZoRepo: WeldeZoRepository by lazy { WeldeZoRepository() }
    var registerModuleResponseMLD = MutableLiveData<RequestResult<Any>>()
    val announcementOnReadMoreClicked = MutableLiveData<Event2<AnnouncementItem>>()
    var resourceEntityClick = EventChannel<ResourceEntityModel>()
    var onOpenUpcomingLiveClassActivity = MutableLiveData<UpcomingLiveClassActivityDataBundle>()

    private fun onGetUpdatedModuleListSuccess(list: Any) {
        updatedModuleList.value = RequestResult.Success(list)
    }

    private fun onSelvoLiaDashboardError(it: Throwable) {
        selvoLiaDashboardItems.value = RequestResult.Error(it)
    }

    private fun onSelvoLiaDashboardSuccess(list: ArrayList<Any>) {
        selvoLiaDashboardItems.value = RequestResult.Success(list)
        // toMutableList makes a separate copy, so later changes to mainList do not touch the list
        // already handed to the LiveData.
        mainList = list.toMutableList()
    }

    private fun onSelvoLiaFilteredSchedule(selvoLiaScheduleItemViewType: SelvoLiaScheduleItemViewType) {
        taskState.value = StatusMessage("loaded")
        // setValue above reaches observers at once, while postValue queues delivery, so observers
        // see the "loaded" status before the schedule arrives.
        selvoLiaScheduleFilteredItems.postValue(selvoLiaScheduleItemViewType)
    }

    private fun updateList(list: List<Any>?) {
        // A null list becomes an empty one, so observers never receive null.
        onUpdateItemMLD.value = list ?: ArrayList()
    }

    private fun updateWeldeZo(isOptedIn: Boolean) {
        // Nothing observes the result, and a failure here is not caught in this method.
        viewModelScope.launch {
            weldeZoRepo.updateWeldeZo(isOptedIn)
        }
    }

    fun doesExpiredLicenseExist() {
        viewModelScope.launch {
            // viewModelScope runs on the main dispatcher, so assigning value directly is allowed
            // here.
            expiredLicenseExist.value = repo.getDoesExpiredLicenseExist()
        }
    }

    @Suppress("SwallowedException")
    fun getDashboardForSkillCourses(courseId: String) {
        viewModelScope.launch {
            try {
                // Loading is set before the repository call; any exception from the call turns
                // into Error instead of a Success.
                onGetSkillCourseDashboardMLD.value = RequestResult.Loading("loading")
                val list = repo.getSkillCoursesDashboard(courseId, null)
                onGetSkillCourseDashboardMLD.value = RequestResult.Success(list)
            } catch (e: Exception) {
                onGetSkillCourseDashboardMLD.value = RequestResult.Error(e)
            }
        }
    }

    @Suppress("SwallowedException")
    fun getFilteredSchedule(courseId: String, filterId: String) {
        // If the repository returns null, nothing subscribes and no state changes. An error goes
        // to the empty handler, so the schedule and taskState keep their previous values.
        repo.getSelvoLiaFilteredSchedule(courseId, filterId)
            ?.subscribeOn(Schedulers.io())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({
                // A null emission is skipped, so taskState is only updated when there is a
                // schedule to show.
                it?.let {
                    onSelvoLiaFilteredSchedule(it)
                }
            }) {
            }?.let { disposables.add(it) }
    }

    @Suppress("SwallowedException")
    fun getNewfilters(filterId: String): ArrayList<SubjectFilterItemViewType> {
        // Runs synchronously on the caller's thread and returns the repository's list as is.
        return repo.getUpdatedFilters(filterId)
    }

    fun getNextActivity(courseId: String) {
        viewModelScope.launch {
            try {
                // On failure the exception is only printed, and nextActivityData keeps its
                // previous value.
                nextActivityData.value = repo.getNextActivityData(courseId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    @Suppress("LongParameterList")
    fun getSelvoLiaDashboard(
        courseId: String,
        courseName: String,
        isOngoing: Boolean,
        selvoLiaDashboard: CourseAccessResponse?,
        useCache: Boolean = false,
        isSkillCourse: Boolean = true
    ) {
        // setValue means this must be called on the main thread. Loading is shown before either
        // request starts.
        selvoLiaDashboardItems.value = RequestResult.Loading("")
        // isSkillCourse picks the repository method and defaults to true, so callers that omit it
        // get the super live classes path. Both branches share the same success and error
        // handlers.
        val disposable: Disposable = if (isSkillCourse) {
            repo.getSelvoLiaDashboardForSuperLiveClasses(
                courseId,
                courseName,
                isOngoing,
                selvoLiaDashboard
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    onSelvoLiaDashboardSuccess(list)
                }) { e ->
                    onSelvoLiaDashboardError(e)
                }
        } else {
            repo.getSelvoLiaDashboard(
                courseId,
                courseName,
                isOngoing,
                selvoLiaDashboard
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    onSelvoLiaDashboardSuccess(list)
                }) { e ->
                    onSelvoLiaDashboardError(e)
                }
        }

        // Adding the subscription lets onCleared cancel it. A second call does not cancel the
        // first, so both may finish, and the later result overwrites the earlier one.
        disposables.add(disposable)
    }

    @Suppress("LongParameterList", "TooGenericExceptionCaught")
    fun initGetData(
        classId: String,
        className: String,
        isOngoing: Boolean,
        classFrom: String,
        recordedClassesExist: Boolean,
        onDemandExist: Boolean,
        fromDashboard: Boolean = false,
        isProLive: Boolean = false,
        superLive: Boolean = false
    ) {
        // isOngoing picks the loader. The ongoing path uses recordedClassesExist, onDemandExist
        // and isProLive; the upcoming path uses classFrom. superLive is only used in the crash
        // report.
        viewModelScope.launch {
            try {
                selvoLiaSelectDashboardData.value = RequestResult.Loading("")
                var list: List<Any> = ArrayList()
                if (isOngoing) {
                    list = selvoLiaSelectDashboardRepo.getSelectDashboardDataForOngoingClasses(
                        classId, className, recordedClassesExist,
                        onDemandExist, fromDashboard, isProLive
                    )
                } else {
                    list = selvoLiaSelectDashboardRepo.loadUpcomingClassesDashboard(
                        classId,
                        className,
                        classFrom,
                        fromDashboard
                    )
                }
                selvoLiaSelectDashboardData.value = RequestResult.Success(list)
                // Unlike onSelvoLiaDashboardSuccess, this stores the same list instance that was
                // handed to the LiveData, not a copy.
                mainList = list
            } catch (e: Exception) {
                e.printStackTrace()
                // The custom keys describe the screen state for this report. Note that
                // fromDashboard is recorded under the key isSkillCourse.
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.setCustomKey("page", "SelvoLiaDashboard")
                crashlytics.setCustomKey("isSkillCourse", fromDashboard)
                crashlytics.setCustomKey("isSuperIxbeVex", superLive)
                // Crashlytics logs the message only when there is one; the exception is recorded
                // either way and still reaches the Error state below.
                e.message?.let {
                    crashlytics.log(it)
                }
                crashlytics.recordException(e)
                selvoLiaSelectDashboardData.value = RequestResult.Error(e)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Only the Rx subscriptions need disposing here; ViewModel cancels the coroutines in
        // viewModelScope on its own.
        disposables.dispose()
    }

    override fun onDismissClicked(announcementItem: AnnouncementItem) {
        viewModelScope.launch {
            // The repository receives the current list and returns the new one, which replaces
            // mainList. updateList is then given a copy of it.
            mainList =
                selvoLiaSelectDashboardRepo.appendAnnouncements(announcementItem, mainList)
            updateList(mainList?.toMutableList())
        }
    }

    override fun onLearningPassClickListener() {
        onLearningPassClicked.value = true
    }

    override fun onModuleClicked(selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle?) {
        // A null click is ignored, and the stored bundle stays as it was.
        selvoLiaDashboardModuleBundle ?: return
        selvoLiaLiveData = selvoLiaDashboardModuleBundle
        // A coming-soon module only triggers the toast; clickTag is left unchanged, so no
        // navigation signal fires.
        if (selvoLiaDashboardModuleBundle.isComingSoon) showComingSoonToast.value = true
        else clickTag.value = selvoLiaDashboardModuleBundle.clickTag
    }

    override fun onPostStreakSeen(type: String) {
        // Delegates to the interface's default implementation and adds nothing.
        super.onPostStreakSeen(type)
    }

    override fun onReadMoreClicked(announcementItem: AnnouncementItem) {
        announcementOnReadMoreClicked.value = Event2(announcementItem)
    }

    override fun onResumeModuleClicked(selvoLiaDashboardModuleBundle: SelvoLiaModuleBundle) {
        selvoLiaLiveData = selvoLiaDashboardModuleBundle
        clickTag.value = selvoLiaDashboardModuleBundle.clickTag
    }

    override fun onScheduleCtaClicked() {
        onScheduleCtaClicked.value = true
    }

    override fun onSectionClicked(
        selvoLiaSectionBundle: SelvoLiaSectionBundle?,
        position: Int
    ) {
        // A null bundle keeps the previous sectionBundle, but onSectionClicked still fires with
        // true.
        selvoLiaSectionBundle?.let { sectionBundle = it }
        onSectionClicked.value = true
    }

    fun onViewAllUpcomingLiveClassClicked(bundle: UpcomingLiveClassActivityDataBundle) {
        onOpenUpcomingLiveClassActivity.value = bundle
    }

    /**
     * Intentionally does nothing for this screen.
     */
    override fun onViewMoreItemViewTypeClicked() {
    }

    @Suppress("SwallowedException")
    fun postRegisterModule(registerModuleBody: RegisterModuleBody, text: String?) {
        viewModelScope.launch {
            try {
                registerModuleResponseMLD.value = RequestResult.Loading("Registering...")
                // The opt-in status, the popup flag and mobile verification are all read before
                // registering. An exception in any of these reads skips registration and yields
                // Error.
                val weldeZoStatus = weldeZoRepo.getGlobalWaOptIn()
                val shouldShowWAPopup = weldeZoRepo.getMasterclassWaPopUpStatus()
                val isMobileVerified = weldeZoRepo.getMobileVerified()

                // This local repo shadows the constructor's repo; registration goes through a new
                // StudentsRepo.
                val repo = StudentsRepo()
                val result = repo.postRegisterModule(registerModuleBody)
                if (result.success) {
                    // Example: popup flag true, not opted in, verified true gives input view true,
                    // third value false, and an opt-in update. With popup flag false, not opted
                    // in, verified true, the result is input false, third true, and the opt-in
                    // update still runs.
                    val shouldShowWAInputView = shouldShowWAPopup && !weldeZoStatus && isMobileVerified
                    // postValue queues delivery, so the popup data may reach observers after the
                    // Success state set below.
                    showPopUp.postValue(
                        WhatsappTextTriple(
                            shouldShowWAInputView,
                            text,
                            if (shouldShowWAPopup && !weldeZoStatus) {
                                false
                            } else {
                                isMobileVerified
                            }
                        )
                    )
                    if (!weldeZoStatus && isMobileVerified) {
                        updateWeldeZo(true)
                    }
                }
                // The module id is copied and Success is emitted even when result.success is
                // false; callers must check the flag inside the result.
                result.moduleId = registerModuleBody.mid
                registerModuleResponseMLD.value = RequestResult.Success(result)
            } catch (e: Exception) {
                registerModuleResponseMLD.value = RequestResult.Error(e)
            }
        }
    }

    @Suppress("FunctionNaming")
    fun removeAnnouncement(id: String, data: Boolean) {
        // data picks the source. true asks the select-dashboard repo for its read announcements;
        // false removes the item through repo.
        if (data) {
            val announcementNewList: List<Any> = selvoLiaSelectDashboardRepo.readAnnouncements(id)
            // A non-ArrayList result becomes an empty list.
            onUpdateItemMLD.value = (announcementNewList as? ArrayList<Any>) ?: ArrayList()
        } else {
            // This local mainList shadows the property, so the stored mainList is not changed.
            val mainList = repo.removeAnnouncement(id)
            onUpdateItemMLD.value = mainList
        }
    }

    fun removeEmiElement(id: String, isPro: Boolean) {
        // isPro picks the repository: non-pro lists go through the select-dashboard repo, pro
        // lists through repo.
        if (!isPro) {
            val announcementNewList: List<Any> = selvoLiaSelectDashboardRepo.removeEMI(id)
            onUpdateItemMLD.value = (announcementNewList as? ArrayList<Any>) ?: ArrayList()
        } else {
            val mainList = repo.removeEmiElement(id)
            onUpdateItemMLD.value = mainList
        }
    }

    override fun resourceEntityClicked(resourceEntityModel: ResourceEntityModel) {
        resourceEntityClick.value = resourceEntityModel
    }

    override fun scrollToAnalytics() {
        super.scrollToAnalytics()
    }

    fun updateModuleDownloadState() {
        // Only runs when the dashboard list is loaded; in Loading or Error state the call does
        // nothing. The cast assumes the success payload is an ArrayList, as
        // onSelvoLiaDashboardSuccess stores.
        if (selvoLiaDashboardItems.value is RequestResult.Success<*>) {
            val selvoLiaDashboardItemList = (selvoLiaDashboardItems.value as RequestResult.Success<*>).data as ArrayList<Any>
            // This subscription is added to disposables, so onCleared cancels it.
            disposables.add(repo.updateModuleDownloadState(selvoLiaDashboardItemList)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // The updated list goes to updatedModuleList, not selvoLiaDashboardItems, so
                    // mainList and the dashboard state stay as loaded.
                    onGetUpdatedModuleListSuccess(it)
                }) {
                })
        }
    }

    /**
     * Lesson module clicks are ignored on this screen.
     */
    override fun onLessonModuleClicked(lessonSubModuleClickedBundle: LessonSubModuleClickedBundle) {
    }
}
