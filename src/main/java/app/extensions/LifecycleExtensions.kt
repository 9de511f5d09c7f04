package app.extensions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.LinearLayoutManager

// Whether the visible range reaches within five items of the end of the list.
fun LinearLayoutManager.isNearEnd(): Boolean {
    // The threshold of 5 means the check turns true once the end of the list is within five items.
    return findFirstVisibleItemPosition() + childCount >= itemCount - 5
}

/**
 * Relays this LiveData through an intermediate live data into a MediatorLiveData.
 *
 * @return a mirror to this LiveData.
 */
fun <T> LiveData<T>.mirror(): LiveData<T> {
    // Each mirror call creates its own relay, so separate mirrors never share state.
    // The relay replays no value it already holds, so an observer gets only the changes made after
    // it subscribes.
    val mirror = OwnerScopedLiveData<T>()
    return MediatorLiveData<T>().apply {
        // Both observers are FunctionObserver instances with different lambdas, so equals keeps
        // them distinct as sources.
        addSource(this@mirror, FunctionObserver<T> { mirror.setValue(it) })
        addSource(mirror, FunctionObserver<T> { value = it })
    }
}
