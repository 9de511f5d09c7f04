// Adapter: another shortened name for the greenrobot EventBus (2.x); getDefault() is the library's default bus and b() the app's short form of it.
package tw0

class EventBus private constructor() {
    companion object {
        @JvmStatic
        fun getDefault(): de.greenrobot.event.EventBus = de.greenrobot.event.EventBus.getDefault()

        @JvmStatic
        fun b(): c_2 = c_2.b()
    }
}
