package app.extensions

import androidx.lifecycle.LiveData

/** This live data, read-only. */
fun <T> LiveData<T>.toLiveData(): LiveData<T> = this

/** Lets a `when` over a sealed type be checked for all its cases. */
val <T> T.exhaustive: T
    get() = this

fun Any.getClassName(): String = javaClass.simpleName

@JvmName("classNameOf")
fun getClassName(any: Any): String = any.getClassName()

@JvmName("toLiveDataOf")
fun <T> toLiveData(liveData: LiveData<T>): LiveData<T> = liveData

/** A live data is already observable as it is; lets callers treat flows and live data alike. */
fun <T> LiveData<T>.asLiveData(): LiveData<T> = this
