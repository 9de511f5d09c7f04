// Adapter: the app's shortened name for the greenrobot EventBus (2.x) as a static poster on the library's default bus.
package s50

object EventBus {
    @JvmStatic
    fun post(event: Any) = de.greenrobot.event.EventBus.getDefault().post(event)
}
