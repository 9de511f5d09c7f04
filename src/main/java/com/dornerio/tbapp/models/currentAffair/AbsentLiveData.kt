package com.dornerio.tbapp.models.currentAffair

import androidx.lifecycle.LiveData

/** A LiveData that holds null from the start and never changes: the answer to a request not made. */
class AbsentLiveData<T> private constructor() : LiveData<T>() {
    init {
        postValue(null)
    }

    companion object {
        fun <T> create(): LiveData<T> = AbsentLiveData()
    }
}
