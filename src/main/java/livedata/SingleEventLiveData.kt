package livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * This live data as one-off events: each value set on it after this call is delivered once, to
 * one observer. The value it already holds is not replayed, so a screen that observes again (a new
 * view, a rotation) does not act on an old event.
 */
fun <T> LiveData<T>.asSingleEvent(): LiveData<T> = SingleEventRelay(this)

private class SingleEventRelay<T>(source: LiveData<T>) : MediatorLiveData<T>() {

    private val pending = AtomicBoolean(false)
    private var skipCurrent = source.value != null

    init {
        addSource(source) { value ->
            if (skipCurrent) {
                skipCurrent = false
            } else {
                pending.set(true)
                setValue(value)
            }
        }
    }

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) observer.onChanged(value)
        }
    }
}
