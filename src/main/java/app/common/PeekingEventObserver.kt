package app.common

import androidx.lifecycle.Observer

/**
 * Passes an event's content to the handler on every change,
 * whether or not the content was already handled.
 */
 class PeekingEventObserver<T>(
    private val onEventUnhandledContent: (T) -> Unit
    ) : Observer<Event2<out T>?> {
    /**
     * Uses peekContent, so a redelivered or already consumed event reaches the handler again.
     */
    override fun onChanged(value: Event2<out T>?) {
        value?.peekContent()?.let(onEventUnhandledContent)
    }
}
