// Adapter: the app's shortened names for kotlinx.coroutines' Dispatchers, CoroutineScope and launch, handing on to the library.
package tz0

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

object e1_2 {
    /** Dispatchers.IO */
    @JvmStatic
    fun b(): CoroutineDispatcher = Dispatchers.IO

    /** Dispatchers.Default */
    @JvmStatic
    fun c(): CoroutineDispatcher = Dispatchers.Default
}

object p0_2 {
    /** CoroutineScope(context) */
    @JvmStatic
    fun a(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** scope.cancel() */
    @JvmStatic
    fun d(scope: CoroutineScope) = scope.cancel()
}

object i_2 {
    /** scope.launch(block) */
    @JvmStatic
    fun d(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit): Job = scope.launch(block = block)
}
