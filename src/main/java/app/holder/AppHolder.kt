/*
 * Keeps an Application reference that init must set before any read, since reading a lateinit
 * property earlier throws, plus one shared rendezvous event Channel.
 */
package app.holder

import android.app.Application
import kotlinx.coroutines.channels.Channel

object AppHolder {
     lateinit var application: Application

    fun init(application: Application) {
       this@AppHolder.application = application
    }

    val eventChannel = Channel<Triple<Any, Any, Any>>()


    val moduleName = "LegacyHolderModule"
}
