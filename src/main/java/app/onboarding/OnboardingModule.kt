package app.onboarding

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * An application wide Singleton class to access Onboarding related
 * information
 */
object OnboardingModule {
    @JvmField val instance = this
    /**
     * Channel used to transmit Context
     */
    val onboardingChannel: Channel<Context?> = Channel()

    /**
     * Launch a coroutine on Main dispatcher to send
     * Context to channel
     *
     * @param onBoardingChannelData data to be sent to channel
     */
    fun initOnboardingChannel(onBoardingChannelData: Context) {
        // The channel is unbuffered, so each launched coroutine stays suspended until a receiver
        // takes the value; calls with no receiver pile up as pending senders.
        CoroutineScope(Dispatchers.Main).launch {
            onboardingChannel.send(onBoardingChannelData)
        }
    }
}
