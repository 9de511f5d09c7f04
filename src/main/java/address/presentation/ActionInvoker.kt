/*
 * Wraps a no-argument action as a function object that runs it on each invoke.
 */
package address.presentation

internal class ActionInvoker(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
