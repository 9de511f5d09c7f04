/*
 * Process-wide singleton that holds the Application and relays untyped pairs to shared-flow
 * collectors; init must run before application is read.
 */
package masterclass

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

object MasterclassModule {
    @JvmField val instance = this

    val pairs = MutableSharedFlow<Pair<Any, Any>>()

    fun sendPair(pair: Pair<Any, Any>) {
        // With no replay or buffer, a pair emitted while nothing collects is dropped.
        CoroutineScope(Dispatchers.Main).launch {
            pairs.emit(pair)
        }
    }

    lateinit var application: Application

    val moduleName = "MasterclassModule"

    fun init(tbApplication: Application) {
        application = tbApplication
    }
}
