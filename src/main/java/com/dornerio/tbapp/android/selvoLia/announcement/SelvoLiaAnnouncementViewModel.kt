/*
 * Loads a course's announcements from SelvoLiaAnnouncementRepo on the io scheduler and publishes
 * them on the main thread through two LiveData fields: the item list, and a status message the
 * fragment dispatches on. Each request's subscription joins a shared CompositeDisposable that is
 * disposed when the view model is cleared.
 */
package com.dornerio.tbapp.android.selvoLia.announcement

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dornerio.tbapp.repo.repositories.SelvoLiaAnnouncementRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import status.model.StatusMessage
import java.net.UnknownHostException

class SelvoLiaAnnouncementViewModel(val resources: Resources, var repo: SelvoLiaAnnouncementRepo) : ViewModel(){

    private val disposables: CompositeDisposable by lazy { CompositeDisposable() }
    var selvoLiaAnnouncementItems = MutableLiveData<ArrayList<Any>>()
    var taskState =
        MutableLiveData<StatusMessage>()

    /**
     * UnknownHostException gives network_failed_state, any other error with a message gives
     * request_failed_state carrying that message, and an error without a message falls back to
     * network_failed_state with the no_internet_connection string.
     */
    private fun onSelvoLiaAnnouncementError(it: Throwable) {
        val message = it.message
        if (it is UnknownHostException) {
            taskState.value =
                StatusMessage("network_failed_state")
        } else if (message != null) {
            taskState.value =
                StatusMessage(message, "request_failed_state")
        } else {
            taskState.value =
                StatusMessage(
                    resources.getString(com.dornerio.tbapp.resource_module.R.string.no_internet_connection),
                    "network_failed_state"
                )
        }
    }

    private fun onSelvoLiaAnnouncementSuccess(it: ArrayList<Any>?) {
        selvoLiaAnnouncementItems.value = it
        // Only a non-empty list marks the task loaded; a null or empty list just updates the
        // items.
        if (it != null && it.size > 0) taskState.value =
            StatusMessage("loaded")
    }

    fun getSelvoLiaAnnouncement(courseId : String){
        val disposable = repo.getSelvoLiaAnnouncements(courseId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                onSelvoLiaAnnouncementSuccess(it)
            }, {
                onSelvoLiaAnnouncementError(it)
            })
        disposables.add(disposable)
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }
}
