// Adapter: the app's shortened name for the greenrobot EventBus (2.x); getDefault() is the library's default bus.
package bus

class EventBus private constructor() {
    companion object {
        @JvmStatic
        fun getDefault(): de.greenrobot.event.EventBus = de.greenrobot.event.EventBus.getDefault()
    }
}
