package lifecycleobservers

import androidx.lifecycle.Observer
import app.common.Event2

/** Observes one-time events: hands each event's content on once, and skips events already handled. */
class DefaultObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event2<T>> {
    override fun onChanged(value: Event2<T>) {
        value.getContentIfNotHandled()?.let(onEventUnhandledContent)
    }
}
