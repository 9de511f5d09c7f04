/*
 * Wraps a no-argument callback so that invoking it simply runs that callback.
 */
package app.bookdetails.ui

internal class InvokeCallback (private val callback: () -> Unit) : () -> Unit {
    override operator fun invoke() {
        callback.invoke()
    }
}
