/*
 * Forwards each call straight to the wrapped no-argument callback.
 */
package app.masterclass.landing

private class UnitCallbackInvoker(
    private val callback: () -> Unit,
) : () -> Unit {
    override fun invoke() = callback()
}
