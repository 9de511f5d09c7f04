/*
 * Delivers each Event2's content to the callback once; null values and already-handled events are
 * skipped.
 */
package app.common

import androidx.lifecycle.Observer

class ConsumingEventObserver<T> (
    private val onEventUnhandledContent: (T) -> Unit
) : Observer<Event2<out T>?> {
    override fun onChanged(value: Event2<out T>?) {
        value?.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
