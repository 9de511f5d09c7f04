/*
 * Keeps the Application passed to initialize and relays triples through a channel that emit feeds
 * from a new main-dispatcher coroutine, so callers of emit never suspend.
 */
package app.ralnera

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object RalneRaModule {

    private const val TAG = "RalneRaModule"

    lateinit var application: Application

    fun initialize(tbApplication: Application) {
        application = tbApplication
    }



    /**
     * Default rendezvous channel: each send waits until a receiver takes the triple.
     */
    var channel = Channel<Triple<Any, Any, Any>>()

    fun emit(triple: Triple<Any, Any, Any>) {
        CoroutineScope(Dispatchers.Main).launch {
            channel.send(triple)
        }
    }

    enum class RalneRaDestination {
        START_ZALTETIA_FRAGMENT,
    }
}
