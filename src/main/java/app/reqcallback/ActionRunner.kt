/*
 * Wraps a no-argument callback in a function object; invoking it just calls onExitOrTimeout.
 */
package app.reqcallback

internal class ActionRunner(private val onExitOrTimeout: () -> Unit) : () -> Unit {
    override fun invoke() {
        onExitOrTimeout()
    }
}
