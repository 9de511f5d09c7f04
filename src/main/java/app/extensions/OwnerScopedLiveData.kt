/*
 * A MutableLiveData that registers a single wrapper per lifecycle owner with the base class, and
 * fans each value out to every observer that owner added. setValue and postValue raise a pending
 * flag on every existing wrapper before passing the value on. A wrapper forwards a value only if
 * it can clear that flag. Each set is therefore delivered at most once per owner, and an owner
 * that starts observing after the latest set is not sent that current value. observeForever
 * observers are grouped under the process lifecycle owner. The owner map is concurrent, but each
 * wrapper's observer set is a plain mutable set.
 */
package app.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ProcessLifecycleOwner
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class OwnerScopedLiveData<T> : MutableLiveData<T>() {

    /**
     * Maps each owner to its wrapper. Observers added with observeForever are stored under
     * ProcessLifecycleOwner.get().
     */
    private val observersByOwner = ConcurrentHashMap<LifecycleOwner, OwnerObserverWrapper>()

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val existing = observersByOwner[owner]

        // The first observer for an owner registers a wrapper with the base class. Later observers
        // only join that wrapper's set, so the base class sees one observer per owner.
        if (existing == null) {
            val wrapper = OwnerObserverWrapper(observer)
            super.observe(owner, wrapper)
            observersByOwner[owner] = wrapper
        } else {
            existing.addObserver(observer)
        }
    }

    override fun observeForever(observer: Observer<in T>) {
        // Shares a map key with observe() called with the process owner, so a forever observer can
        // join a lifecycle-bound wrapper, and the other way round.
        val existing = observersByOwner[ProcessLifecycleOwner.get()]

        if (existing == null) {
            val owner = ProcessLifecycleOwner.get()
            val wrapper = OwnerObserverWrapper(observer)
            super.observeForever(wrapper)
            observersByOwner[owner] = wrapper
        } else {
            existing.addObserver(observer)
        }
    }

    /**
     * Flags are raised on the caller's thread before the base class hands the value to the main
     * thread, so the wrapper finds its flag set when the value arrives.
     */
    override fun postValue(value: T) {
        observersByOwner.forEach { (_, wrapper) ->
            wrapper.markPending()
        }
        super.postValue(value)
    }

    /**
     * Drops the observer from every wrapper. A wrapper left empty is unregistered and forgotten.
     * The ConcurrentHashMap allows removal while iterating.
     */
    override fun removeObserver(observer: Observer<in T>) {
        observersByOwner.forEach { (owner, wrapper) ->
            wrapper.removeObserver(observer)
            if (wrapper === observer || wrapper.isEmpty()) {
                observersByOwner.remove(owner)
                super.removeObserver(wrapper)
            }
        }
        super.removeObserver(observer)
    }

    override fun removeObservers(owner: LifecycleOwner) {
        observersByOwner.remove(owner)
        super.removeObservers(owner)
    }

    /**
     * Marking must come before super.setValue, because the base class calls onChanged
     * synchronously for active owners.
     */
    override fun setValue(value: T) {
        observersByOwner.forEach { (_, wrapper) ->
            wrapper.markPending()
        }
        super.setValue(value)
    }

    inner class OwnerObserverWrapper(observer: Observer<in T>) : Observer<T> {

        private val observers = mutableSetOf(observer)
        private val pendingFlag = AtomicBoolean()

        fun addObserver(observer: Observer<in T>) = observers.add(observer)

        fun removeObserver(observer: Observer<in T>) = observers.remove(observer)

        fun isEmpty() = observers.isEmpty()

        fun markPending() {
            pendingFlag.set(true)
        }

        override fun onChanged(value: T) {
            // compareAndSet clears the flag as it reads it, so a redelivery of the same value
            // without a new set passes nothing to the observers.
            if (pendingFlag.compareAndSet(true, false)) {
                for (observer in observers) {
                    observer.onChanged(value)
                }
            }
        }
    }

}
