/*
 * Hands pairs from any caller to a shared channel: each emitPair launches its own
 * Default-dispatcher coroutine that suspends in send until a receiver of getPairFlow takes the
 * pair.
 */
package app.norreren

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object NorrerenModule {
    // Rendezvous channel carrying pairs sent through emitPair
    private var pairFlow: Channel<Pair<Any,Any>> = Channel()

    fun getPairFlow(): Channel<Pair<Any,Any>> {
        return pairFlow
    }

    fun emitPair(pair:Pair<Any,Any>){
        val scope = CoroutineScope(Dispatchers.Default)
        scope.launch {
            getPairFlow().send(pair)
        }
    }
}
