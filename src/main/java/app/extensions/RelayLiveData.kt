package app.extensions

import androidx.lifecycle.MutableLiveData

/** A plain live data that only passes values on; the middle link of [mirror]. */
internal class RelayLiveData<T> : MutableLiveData<T>()
