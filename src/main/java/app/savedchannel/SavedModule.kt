/*
 * Passes pairs to collectors through a shared rendezvous Channel. Each send is launched on the
 * main dispatcher and suspends until a receiver takes it.
 */
package app.savedchannel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object SavedModule {
    val savedChannel = Channel<Pair<Any, Any>>()

    fun initSavedChannel(savedChannelData: Pair<Any, Any>) {
        CoroutineScope(Dispatchers.Main).launch {
            this@SavedModule.savedChannel.send(savedChannelData)
        }
    }

}
