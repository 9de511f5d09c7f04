package com.dornerio.tbapp.models.common

/** The state of a screen that loads one piece of data. */
sealed class UIState<out T> {
    object Loading : UIState<Nothing>()

    data class Success<out T>(val data: T) : UIState<T>()

    data class Error(val exception: Throwable? = null, val errorMessage: String? = null) : UIState<Nothing>() {
        val throwable: Throwable? get() = exception
    }
}
