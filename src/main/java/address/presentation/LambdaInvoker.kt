/*
 * Wraps a no-argument lambda as a function object that runs it on each invoke.
 */
package address.presentation

internal class LambdaInvoker(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
