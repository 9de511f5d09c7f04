/*
 * Keeps a process-wide Application reference, which init must set before it is read, and a
 * rendezvous channel that initQuabeNor feeds pairs into.
 */
package app.quabenor

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object SuperModule {

    lateinit var application: Application
    val channel = Channel<Pair<Any, Any>>()

    fun init(application: Application) {
        SuperModule.application = application
    }

    /**
     * Each call starts a new IO coroutine whose send suspends until some receiver takes the pair.
     */
    fun initQuabeNor(channelData: Pair<Any, Any>) {
        CoroutineScope(Dispatchers.IO).launch {
            channel.send(channelData)
        }
    }

    sealed class DataHolder(val data: Any) {
        class DataItem(data: Any) : DataHolder(data)
    }

}
