// Adapter: the app's shortened name for RxJava 2's RxJavaPlugins (global error handler), handing on to the library.
package plugins

import io.reactivex.plugins.RxJavaPlugins

object ErrorPlugins {
    @JvmStatic
    fun setErrorHandler(handler: (Throwable) -> Unit) = RxJavaPlugins.setErrorHandler { handler(it) }
}
