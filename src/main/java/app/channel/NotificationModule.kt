/*
 * Passes deeplink data from any module to whoever receives from channelFlow. Callers hand a triple
 * to initNotificationChannel, which sends it from a new main-thread coroutine; init must store the
 * Application before application is read.
 */
package app.channel

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Used to receive deeplink from any modules & start
 * RouterActivity with the help of channel flow
 */
object NotificationModule {
    val TAG = "NotificationModule"
    val tag get() = TAG
    lateinit var application: Application
    val channelFlow = Channel<Triple<Any, Any, ChannelType>>()

    fun init(app: Application) {
        application = app
    }

    enum class ChannelType {
        START_DEEPLINK_VIA_ROUTER_ACTIVITY
    }

    fun initNotificationChannel(channelData : Triple<Any, Any, ChannelType>) {
        CoroutineScope(Dispatchers.Main).launch {
            // Channel() has no buffer, so this send waits until a receiver takes the triple.
            channelFlow.send(channelData)
        }
    }
}
