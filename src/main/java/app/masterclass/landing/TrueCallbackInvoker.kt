/*
 * Wraps a Boolean callback as a no-argument callback that always passes true.
 */
package app.masterclass.landing

private class TrueCallbackInvoker(
    private val callback: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() = callback(true)
}
