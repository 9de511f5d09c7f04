/*
 * Fetches the session from the repository on an IO thread and posts the result to sessionLiveData
 * on the main thread. A flag shared across all instances stops a second fetch from starting while
 * one is running. The flag is reset when the fetch ends either way, or when the view model is
 * cleared mid-fetch.
 */
package com.dornerio.tbapp.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.goal.state.AppPrefs
import com.dornerio.tbapp.repo.repositories.BaseSessionRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class SessionViewModel(
    private val baseSessionRepo: BaseSessionRepository
) : ViewModel() {
    var sessionLiveData: MutableLiveData<Any> = MutableLiveData()
        private set
    private val disposables = CompositeDisposable()
    private var sessionDisposable: Disposable? = null

    fun checkSession() {
        // A stored session token of "-1" skips the fetch entirely.
        if (!(checkInFlight) && AppPrefs.getSessionToken() != "-1") {
            checkInFlight = true
            val disposable = baseSessionRepo.getSession()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ value ->
                    sessionLiveData.value = value
                    updateCheckInFlight(false)
                },{t ->
                    sessionLiveData.value = t
                    updateCheckInFlight(false)
                })
            sessionDisposable = disposable
            disposables.add(disposable)
        }
    }

    override fun onCleared() {
        super.onCleared()
        if (sessionDisposable?.isDisposed == false) updateCheckInFlight(false)
        disposables.dispose()
    }

    companion object {
        // Shared by all instances so only one session check runs at a time
        private var checkInFlight = false

        fun updateCheckInFlight(value: Boolean) {
            checkInFlight = value
        }
    }
}
