// Adapter: the app's shortened name for kotlinx.coroutines' Dispatchers as AppNavigator uses it, handing on to the library.
package tz0

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

object e1 {
    /** Dispatchers.Main */
    @JvmStatic
    fun c(): CoroutineDispatcher = Dispatchers.Main
}
