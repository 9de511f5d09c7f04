/*
 * Holds the state for a course study plan screen and exposes it through LiveData. Loads go through
 * SelvoLiaScheduleRepo: the full schedule and next activity use coroutines in viewModelScope, and
 * the filtered schedule uses an RxJava chain whose subscription lives in a CompositeDisposable
 * that is cleared in onCleared. Each load sets taskState to "loaded" on success or to a failure
 * status mapped by onSelvoLiaScheduleError. Filter and section clicks from the list are turned
 * into onFilterClicked and onSectionClicked values for the view to observe.
 */
package com.dornerio.tbapp.android.selvoLia.schedule

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.Event2
import app.testpopup.FilterListener
import com.dornerio.tbapp.android.selvoLia.subjectFilter.SubjectFilterBundle
import com.dornerio.tbapp.models.selvoLia.currentActivity.CurrentActivityData
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItem
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaScheduleItemViewType
import com.dornerio.tbapp.models.selvoLia.schedule.SelvoLiaSectionBundle
import com.dornerio.tbapp.models.selvoLia.subjectFilter.SubjectFilterItemViewType
import com.dornerio.tbapp.repo.repositories.SelvoLiaScheduleRepo
import com.dornerio.tbapp.resource_module.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import selvolia.ui.SectionClickListener
import status.model.StatusMessage
import java.net.UnknownHostException
import java.util.ArrayList

open class SelvoLiaScheduleViewModel(val resources: Resources, val repo: SelvoLiaScheduleRepo) :
        ViewModel(), SectionClickListener, FilterListener {

    var selvoLiaScheduleItems = MutableLiveData<SelvoLiaScheduleItemViewType>()
    var selvoLiaScheduleFilteredItems = MutableLiveData<SelvoLiaScheduleItemViewType>()
    var taskState = MutableLiveData<StatusMessage>()
    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    private val exceptionHandler = CoroutineExceptionHandler { context, exception ->
        "$context: $exception"
    }
    var nextActivityData = MutableLiveData<CurrentActivityData>()
    var onSectionClicked = MutableLiveData<Event2<Int>>()
    /**
     * Keeps the last non-null bundle passed to onSectionClicked, so the view can read it when
     * onSectionClicked fires.
     */
    var sectionBundle = SelvoLiaSectionBundle()
    var onFilterClicked = MutableLiveData<SubjectFilterBundle>()
    var scheduleModulesListMLD =  MutableLiveData<ArrayList<SelvoLiaScheduleItem>>()

    private fun onSelvoLiaFilteredSchedule(it: SelvoLiaScheduleItemViewType) {
        taskState.value = StatusMessage("loaded")
        selvoLiaScheduleFilteredItems.postValue(it)
    }


    /**
     * Order matters: an UnknownHostException gives network_failed_state with no text, any other
     * error with a message gives that message with request_failed_state, and a null error, or one
     * with no message, gives the no_internet_connection string with network_failed_state.
     */
    private fun onSelvoLiaScheduleError(e: Throwable?) {
        when {
            e is UnknownHostException -> taskState.value = StatusMessage("network_failed_state")
            e?.message != null -> taskState.value = StatusMessage(e.message!!, "request_failed_state")
            else -> {
                taskState.value = StatusMessage(
                        resources.getString(R.string.no_internet_connection),
                        "network_failed_state"
                )
            }
        }
    }

    private fun onSelvoLiaScheduleSuccess(it: SelvoLiaScheduleItemViewType) {
        taskState.value = StatusMessage("loaded")
        selvoLiaScheduleItems.value = it
    }

    fun getFilteredSchedule(courseId: String, filterId: String) {
        // If the repo returns a null Observable, the safe calls mean nothing is subscribed and
        // nothing is added to disposables. Null items are skipped, and results arrive on the main
        // thread.
        val disposable = repo.getSelvoLiaFilteredSchedule(courseId, filterId)
            ?.subscribeOn(Schedulers.io())?.observeOn(
                AndroidSchedulers.mainThread()
            )
            ?.subscribe(
                { it?.let { it -> onSelvoLiaFilteredSchedule(it) } },
                { e -> onSelvoLiaScheduleError(e) })

        disposable?.let { disposables.add(it) }
    }

    fun getNewfilters (filterId: String) : ArrayList<SubjectFilterItemViewType> {
        return repo.getUpdatedFilters(filterId)
    }

    /**
     * viewModelScope runs on the main dispatcher, so setting value directly is allowed. A failure
     * is only printed and leaves nextActivityData unchanged.
     */
    fun getNextActivity(courseId: String) {
        viewModelScope.launch {
            try {
                val body = repo.getNextActivityData(courseId)
                nextActivityData.value = body
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * A null response sets no LiveData, so taskState keeps its previous value. By default the repo
     * is asked to use the cache without forcing a refresh.
     */
    fun getSelvoLiaSchedule(courseId: String, subjectId: String?, isFree: Boolean, useCache: Boolean = true, forceRefresh : Boolean = false) {

        viewModelScope.launch(exceptionHandler) {

            try {
                // A null subjectId is passed to the repo through orEmpty.
                val response = repo.getSelvoLiaStudyPlan(courseId, subjectId.orEmpty(), isFree,useCache,forceRefresh)
                if (response != null) {
                    onSelvoLiaScheduleSuccess(response)
                }
            } catch (e: java.lang.Exception) {
                onSelvoLiaScheduleError(e)
            }
        }
    }

    fun getScheduleModulesList(){
        scheduleModulesListMLD.value = repo.getScheduleModules()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Emits only when the tapped filter was not already selected: with isSelected true nothing is
     * posted, and with false a bundle carrying the course and filter ids is posted.
     */
    override fun onFilterClicked(isSelected: Boolean, filterId: String, courseId: String) {
        if (!isSelected) {
            val bundle = SubjectFilterBundle()
            bundle.courseId =  courseId
            bundle.filterId = filterId
            onFilterClicked.value = bundle
        }
    }

    /**
     * With a null bundle, sectionBundle keeps its previous value, but the position is still
     * emitted.
     */
    override fun onSectionClicked(selvoLiaSectionBundle: SelvoLiaSectionBundle?, position: Int) {
        selvoLiaSectionBundle?.let { sectionBundle = it }
        onSectionClicked.value = Event2(position)
    }
}
