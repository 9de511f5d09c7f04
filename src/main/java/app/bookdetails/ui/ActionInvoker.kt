/*
 * Adapts a plain lambda into a Function0 whose invoke just runs it.
 */
package app.bookdetails.ui

private class ActionInvoker(
    private val action: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        action()
    }
}
