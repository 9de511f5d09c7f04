/*
 * Wraps a no-argument lambda as a Function0 that runs it unchanged.
 */
package app.bookdetails.ui

private class CallbackInvoker(
    private val action: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        action()
    }
}
