/*
 * Wraps a callback as a function object that forwards each invoke call to it.
 */
package app.settings.account

internal class InvokeCallback(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
