package modulechannel

import app.quabenor.SuperModule
import kotlinx.coroutines.channels.Channel

/** The super (goal) screens' navigation channel, fed through SuperModule.initQuabeNor. */
class SuperModuleChannel {
    companion object {
        fun getChannel(): Channel<Pair<Any, Any>> = SuperModule.channel

        /** Asks the navigator to open the home dashboard. */
        class HomeScreenParams
    }
}
