/*
 * Stores the app id, starts the Facebook SDK, and forwards pairs into one shared channel.
 */
package zaldazo

import android.app.Application
import com.facebook.FacebookSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.Dispatchers

object ZaldaZo {
    /**
     * init must run before this is read, or the lateinit access throws.
     */
    lateinit var applicationId: String

    val tag = "ZaldaZo"

    val caChannel = Channel<Pair<Any, Any>>()

    fun init(application: Application, applicationId: String) {
        this.applicationId = applicationId
        FacebookSdk.sdkInitialize(application)
    }

    /**
     * Each call launches its own coroutine, which suspends on the unbuffered channel until a
     * receiver takes the pair.
     */
    fun sendChannelData(caChannelData: Pair<Any, Any>) {
        CoroutineScope(Dispatchers.Default).launch {
            caChannel.send(caChannelData)
        }
    }
}
