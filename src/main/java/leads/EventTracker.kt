package leads

import de.greenrobot.event.EventBus

/** Posts lead events on the app's event bus for the screens and services subscribed to them. */
object EventTracker {

    val instance: EventTracker get() = this

    @JvmStatic
    fun post(event: Any) = EventBus.getDefault().post(event)

    @JvmStatic
    fun track(event: Any) = post(event)

    @JvmStatic
    fun postEvent(event: Any) = post(event)
}
