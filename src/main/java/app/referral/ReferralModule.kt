/*
 * Hands referral pairs from posters to whoever receives from the shared referralEvents channel.
 */
package app.referral

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Relays referral event pairs through a shared channel
 */
object ReferralModule {

    var referralEvents = Channel<Pair<Any,Any>>()
        private set

    fun postReferralPair(pair:Pair<Any,Any>){
        // Channel() is rendezvous, so send suspends until received; a fresh coroutine keeps
        // callers from waiting.
        CoroutineScope(Dispatchers.Default).launch{
            referralEvents.send(pair)
        }
    }

}
