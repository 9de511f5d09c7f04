/*
 * Holds the module's Application and a rendezvous channel of untyped pairs. initialize must run
 * before application is read. Each send waits in its own Default-dispatcher coroutine until a
 * receiver takes it.
 */
package app.study

import android.app.Application

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object StudyModule {
    val moduleName = "StudyModule"
    lateinit var application: Application
    val caChannelFlow: Channel<Pair<Any, Any>> =
        Channel()

    fun initialize(application: Application) {
        this.application = application
    }

    fun sendCaChannelData(caChannelData: Pair<Any, Any>) {
        CoroutineScope(Dispatchers.Default).launch {
            caChannelFlow.send(caChannelData)
        }
    }
}
