/*
 * Passes arbitrary key-value pairs to whoever receives from one shared unbuffered channel.
 */
package solmeren

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object SolmeRenModule {
    val channel = Channel<Pair<Any, Any>>()

    fun publishChannelData(solmeRenModuleChannelData: Pair<Any, Any>){
        // An unbuffered send suspends until a receiver takes it, so each publish runs in its own
        // IO coroutine to keep the caller from blocking.
        CoroutineScope(Dispatchers.IO).launch {
            channel.send(solmeRenModuleChannelData)
        }
    }
}
