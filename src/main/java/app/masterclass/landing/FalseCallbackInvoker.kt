/*
 * Wraps a Boolean callback as a no-argument callback that always passes false.
 */
package app.masterclass.landing

private class FalseCallbackInvoker(
    private val callback: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() = callback(false)
}
