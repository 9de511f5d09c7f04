/*
 * Singleton holding the Application given to init and a rendezvous channel of pairs;
 * initTestChannel sends each pair from a new IO coroutine that suspends until a receiver takes it.
 */
package app.defaults

import android.app.Application
import android.util.Pair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

object TestModule {
    @JvmField val instance = this

    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var application: Application

    val testChannel = Channel<Pair<Any, Any>>()

    val tag = "TestModule"

    fun init(application: Application) {
        this.application = application
    }

    fun initTestChannel(testChannelData: Pair<Any, Any>) {
        CoroutineScope(Dispatchers.IO).launch {
            testChannel.send(testChannelData)
        }
    }
}
