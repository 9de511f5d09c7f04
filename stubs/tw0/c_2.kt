// Adapter: the app's shortened name for the greenrobot EventBus (2.x, onEvent*/onEventMainThread subscribers); every call hands on to the library's default bus.
package tw0

import de.greenrobot.event.EventBus as GreenrobotBus

class c_2 private constructor(private val bus: GreenrobotBus) {
    /** post */
    fun j(event: Any?) = bus.post(event)

    /** postSticky: also delivered to the subscribers registered now */
    fun m(event: Any?) = bus.postSticky(event)

    /** register */
    fun o(subscriber: Any) = bus.register(subscriber)

    /** registerSticky: the subscriber also gets the last sticky event of each type it handles */
    fun q(subscriber: Any) = bus.registerSticky(subscriber)

    /** unregister */
    fun t(subscriber: Any) = bus.unregister(subscriber)

    /** isRegistered */
    fun h(subscriber: Any): Boolean = bus.isRegistered(subscriber)

    companion object {
        private val default by lazy { c_2(GreenrobotBus.getDefault()) }

        /** getDefault */
        @JvmStatic
        fun b(): c_2 = default
    }
}

typealias c = c_2
